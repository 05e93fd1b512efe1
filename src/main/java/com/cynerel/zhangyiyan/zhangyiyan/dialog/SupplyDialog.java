package com.cynerel.zhangyiyan.zhangyiyan.dialog;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cynerel.zhangyiyan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 补充信息的选择弹框（窑口、时期……）：标题加一列选项，点一项就关闭并把该项交给监听。
 */
public class SupplyDialog<T> extends BaseDialog {

    private final ListView lvSupply;
    private List<T> datas = new ArrayList<>();
    private OnItemSelectedListener<T> onItemSelectedListener;

    public SupplyDialog(Context context, String title) {
        super(context, R.layout.dialog_supply);
        TextView tvTitle = getView(R.id.tv_supply_title);
        tvTitle.setText(title);
        lvSupply = getView(R.id.lv_supply);
        lvSupply.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismiss();
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onItemCallback(datas.get(position));
                }
            }
        });
    }

    public void setDatas(List<T> datas, OnStringProvider<T> provider) {
        this.datas = datas;
        List<String> names = new ArrayList<>();
        for (T item : datas) {
            names.add(provider.getString(item));
        }
        lvSupply.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
    }

    public void setOnItemSelectedListener(OnItemSelectedListener<T> onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    public interface OnStringProvider<T> {
        String getString(T item);
    }

    public interface OnItemSelectedListener<T> {
        void onItemCallback(T item);
    }
}
