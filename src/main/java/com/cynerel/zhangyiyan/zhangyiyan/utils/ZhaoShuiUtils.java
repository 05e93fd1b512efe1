/*
 * Drives a paged list of users filtered by star level and type, shown in a ListView through the
 * inner MyAdapter and refreshed from a RefreshLayout. The constructor only stores the views and
 * registers the row-click handler; init() then requests the price list for tv_price, installs the
 * pull-to-refresh and load-more listeners, and posts the first page load. Every list response
 * either replaces list (refresh) or appends to it (load-more, flagged by isLoading), then switches
 * between the list and the empty image ivZanWu. A row click either opens the upload screen for a
 * new order or, when Word.evaluationid is set, asks the server to reassign that evaluation to the
 * chosen user.
 */
package com.cynerel.zhangyiyan.zhangyiyan.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.cynerel.zhangyiyan.MyApp;
import com.cynerel.zhangyiyan.R;
import com.cynerel.zhangyiyan.handongkeji.common.SystemHelper;
import com.cynerel.zhangyiyan.handongkeji.handler.RemoteDataHandler;
import com.cynerel.zhangyiyan.handongkeji.modle.ResponseData;
import com.cynerel.zhangyiyan.zhangyiyan.activity.LoginActivity;
import com.cynerel.zhangyiyan.zhangyiyan.activity.UpLoadPicAndVideoActivity;
import com.cynerel.zhangyiyan.zhangyiyan.activity.youcansee.OtherProfileActivity;
import com.cynerel.zhangyiyan.zhangyiyan.bean.JiaGeBean;
import com.cynerel.zhangyiyan.zhangyiyan.bean.ShanChangBean;
import com.cynerel.zhangyiyan.zhangyiyan.bean.ZhaoShuiBean;
import com.cynerel.zhangyiyan.zhangyiyan.common.Word;
import com.cynerel.zhangyiyan.zhangyiyan.ui.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ZhaoShuiUtils {
  private Context context;

  /**
   * Page index sent as currentPage; refresh resets it to 0 and load-more skips 1, so pages go 0,
   * 2, 3 (0+1=1 becomes 2, then 3).
   */
  private int currentpage = 0;
  /**
   * Rows requested per page; a load-more reply with fewer rows than this triggers the no-more-data
   * toast.
   */
  private int pageSize = 5;
  /**
   * Set by load-more and cleared when its response arrives; it decides whether the response
   * appends to list or replaces it.
   */
  private boolean isLoading = false;
  private MyAdapter myAdapter = new MyAdapter();
  /**
   * Rows read by MyAdapter and the click handler; a refresh replaces this reference, and it can
   * become null if the server sends no data.
   */
  private List<ZhaoShuiBean.DataEntity> list = new ArrayList<>();
  /**
   * Sent as the type parameter on every list request and passed on to the upload screen; it is
   * read when each request is built.
   */
  private int type = 1;

  /**
   * Separator placed between skill names by fromatKillNames.
   */
  String spaceChar = "  ";
  /**
   * Star level: chooses the price tier in setPrice and is sent as starnum.
   */
  private int startNum;
  private RefreshLayout swipe_layout;
  private ImageView ivZanWu;

  /**
   * 上拉加载更多footer
   */
  private View mListViewFooter;
  private ListView listView;
  private TextView tv_price;
  private List<JiaGeBean.DataEntity> jiaGeList;

  /**
   * Nothing is fetched here; data loading starts only when init() is called.
   */
  public ZhaoShuiUtils(Context context, ListView listView, int startNum, RefreshLayout swipe_layout,
                       TextView tv_price, ImageView ivZanWu) {
    this.context = context;
    this.listView = listView;
    this.startNum = startNum;
    this.swipe_layout = swipe_layout;
    this.tv_price = tv_price;
    this.ivZanWu = ivZanWu;


    // Inflated once without a parent; it is attached to the ListView only briefly around
    // setAdapter.
    mListViewFooter = LayoutInflater.from(context).inflate(R.layout.listview_footer, null, false);
    onItemClick();
  }

  public void setType(int type) {
    this.type = type;
  }

  /**
   * Both requests are asynchronous, so the price and the first page can arrive in either order.
   */
  public void init() {
    getPriceFromServer();
    setSwip();
  }


  /**
   * 获取价格
   */
  private void getPriceFromServer() {
    HashMap<String, String> params = new HashMap<>();
    String url = "https://app.example/zhangyiyan/price/list.json";
    // Status 1 means success; any other status shows the server's message, and null JSON shows a
    // server-error toast.
    RemoteDataHandler.asyncPost(url, params, context, false, new RemoteDataHandler.Callback() {

      @Override
      public void dataLoaded(ResponseData data) {
        String json = data.getJson();
        if (json != null) {
          Gson gson = new Gson();
          JiaGeBean jiaGeBean = gson.fromJson(json, JiaGeBean.class);
          int status = jiaGeBean.getStatus();
          if (status == 1) {
            jiaGeList = jiaGeBean.getData();
            // With no price entries, the toast is shown and tv_price keeps its current text.
            if (jiaGeList == null || jiaGeList.size() == 0) {
              ToastUtils.show(context, "暂无价格");
              return;
            }
            setPrice();
          } else {
            String message2 = jiaGeBean.getMessage();
            ToastUtils.show(context, message2);
          }
        } else {
          ToastUtils.show(context, "服务器错误");
        }
      }
    });
  }

  /**
   * Scans every entry and writes the price whose tier name matches startNum; stars 1 and 2 share
   * one tier name, a later match overwrites an earlier one, and an unmatched startNum leaves the
   * text unchanged.
   */
  private void setPrice() {

    for (int i = 0; i < jiaGeList.size(); i++) {
      JiaGeBean.DataEntity dataEntity = jiaGeList.get(i);
      if (dataEntity.getPricename().equals("五星用户掌眼收费") && startNum == 5) {
        tv_price.setText("" + dataEntity.getPrice());
      }
      if (dataEntity.getPricename().equals("四星用户掌眼收费") && startNum == 4) {
        tv_price.setText("" + dataEntity.getPrice());
      }
      if (dataEntity.getPricename().equals("三星用户掌眼收费") && startNum == 3) {
        tv_price.setText("" + dataEntity.getPrice());
      }
      if (dataEntity.getPricename().equals("二星及以下用户掌眼收费") && startNum == 2) {
        tv_price.setText("" + dataEntity.getPrice());
      }
      if (dataEntity.getPricename().equals("二星及以下用户掌眼收费") && startNum == 1) {
        tv_price.setText("" + dataEntity.getPrice());
      }
    }

  }

  private void setSwip() {
    // View.post runs the runnable's run() on the UI thread once the layout is attached, so the
    // first load starts after the list is on screen.
    swipe_layout.post(new Thread(new Runnable() {
      @Override
      public void run() {
        // Without a connection no request is sent; the list is hidden and the empty image is shown
        // instead.
        boolean isConnected = SystemHelper.isConnected(context);
        if (isConnected) {
          getDataFromServer();
          // The spinner started here is stopped in the list response handler.
          swipe_layout.setRefreshing(true);
        } else {
          ToastUtils.show(context, "请检查网络...", 0L);
          swipe_layout.setVisibility(View.GONE);
          ivZanWu.setVisibility(View.VISIBLE);
        }
      }
    }));
    setOnRefresh();
    setOnLoadMore();
  }

  /**
   * Refresh leaves isLoading false, so its response replaces list instead of appending.
   */
  private void setOnRefresh() {
    swipe_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        currentpage = 0;
        getDataFromServer();
      }
    });
  }

  private void setOnLoadMore() {
    swipe_layout.setOnLoadListener(new RefreshLayout.OnLoadListener() {
      @Override
      public void onLoad() {
        // Page 1 is never requested: 0+1 is bumped to 2.
        currentpage += 1;
        if (currentpage == 1) {
          currentpage = 2;
        }
        isLoading = true;
        // Disables pull-to-refresh while the page loads; the response handler re-enables it.
        swipe_layout.setEnabled(false);
        getDataFromServer();
      }
    });
  }

  /**
   * Builds the request from the fields' current values; token is sent only when the stored user
   * token is non-empty.
   */
  private void getDataFromServer() {
    HashMap<String, String> params = new HashMap<>();
    String url2 = "https://app.example/zhangyiyan/mbuser/onlineuser.json";
    params.put("starnum", "" + startNum);
    params.put("currentPage", "" + currentpage);
    params.put("pageSize", "" + pageSize);
    String userTicket = MyApp.getInstance().getUserTicket();
    if (!TextUtils.isEmpty(userTicket)) {
      params.put("token", userTicket);
    }
    params.put("type", "" + type);


    RemoteDataHandler.asyncPost(url2, params, context, false, new RemoteDataHandler.Callback() {

      @Override
      public void dataLoaded(ResponseData data) {
        String json2 = data.getJson();
        // The refresh and load UI state is reset before parsing, so a failed or empty response
        // still stops the spinners.
        swipe_layout.setEnabled(true);
        if (swipe_layout.isRefreshing()) {
          swipe_layout.setRefreshing(false);
        }
        // The flag is copied and cleared first, so every later return path still leaves it false
        // for the next response.
        final boolean wasLoading = isLoading;
        isLoading = false;
        if (wasLoading) {
          swipe_layout.setLoading(false);
        }
        if (json2 != null) {
          Gson gson = new Gson();
          ZhaoShuiBean zhaoShuiBean = gson.fromJson(json2, ZhaoShuiBean.class);
          int status = zhaoShuiBean.getStatus();
          if (status == 1) {
            if (wasLoading) {
              // isLoading is already cleared on this early return, so the next response is not
              // treated as an append.
              if (zhaoShuiBean.getData() == null) {
                ToastUtils.show(context, "没有更多数据了");
                return;
              }
              // A short page is still appended; for example, 3 rows with pageSize 5 shows the
              // toast and adds the 3 rows.
              if (zhaoShuiBean.getData().size() < pageSize) {
                ToastUtils.show(context, "没有更多数据了");
              }
              // If list is null because an earlier refresh had no data, the new rows are not
              // stored.
              if (list != null) {
                list.addAll(zhaoShuiBean.getData());
              }
              myAdapter.notifyDataSetChanged();
            } else {
              list = zhaoShuiBean.getData();
              // On older Android versions footer views could only be added before setAdapter;
              // adding and removing one here leaves the adapter wrapped so a footer can still be
              // added later.
              listView.addFooterView(mListViewFooter);
              listView.setAdapter(myAdapter);
              listView.removeFooterView(mListViewFooter);
              myAdapter.notifyDataSetChanged();
            }
            // Checked after both branches, so an empty refresh or an emptied list shows ivZanWu.
            if (list == null || list.size() == 0) {
              swipe_layout.setVisibility(View.GONE);
              ivZanWu.setVisibility(View.VISIBLE);
            } else {
              swipe_layout.setVisibility(View.VISIBLE);
              ivZanWu.setVisibility(View.GONE);
            }
          } else {
            String message = zhaoShuiBean.getMessage();
            ToastUtils.show(context, message);
          }
        } else {
          ToastUtils.show(context, "服务器错误");
        }
      }
    });

  }

  /**
   * Reads the outer list field directly, so replacing list followed by notifyDataSetChanged is
   * enough to show new rows.
   */
  class MyAdapter extends BaseAdapter {

    @Override
    public int getCount() {
      return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
      return null;
    }

    @Override
    public long getItemId(int position) {
      return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
      // Rows are recycled: a holder is created and tagged only for newly inflated views.
      if (view == null) {
        view = LayoutInflater.from(context).inflate(R.layout.item_zhaoshui, parent, false);
        ViewHolder holder = new ViewHolder(view);

        view.setTag(holder);
      }
      ViewHolder holder = (ViewHolder) view.getTag();
      final ZhaoShuiBean.DataEntity dataEntity = list.get(position);
      holder.tvCount1.setText(dataEntity.getEvaluatenum() + "次");
      String fromplacename = dataEntity.getFromplacename();
      fromplacename = getStringResult(fromplacename);

      // The place and identity are joined with a space, but if the place is null-like the whole
      // text becomes "", whatever the identity holds.
      fromplacename = fromplacename.concat(" " + getStringResult(dataEntity.getUseridentity()));
      String fromplace = MyUtil.isStringNull(dataEntity.getFromplacename()) ? "" : fromplacename;

      holder.tvCount.setText(fromplace);
      // Word.evaluationType picks which skill field is shown; for any other value the skill text and time
      // label keep whatever a recycled row last held.
      if (Word.evaluationType == 1) {
        String sc = dataEntity.getKilnskilldes();
        sc = fromatKillNames(sc);
        sc = MyUtil.isStringNull(sc) ? "" : sc;
        holder.tvShanchang.setText(sc);
        holder.tvTime.setVisibility(MyUtil.isStringNull(sc) ? View.GONE : View.VISIBLE);
      }
      if (Word.evaluationType == 2) {
        String sc = dataEntity.getJadeskilldes();
        sc = fromatKillNames(sc);
        sc = MyUtil.isStringNull(sc) ? "" : sc;
        holder.tvShanchang.setText(sc);
        holder.tvTime.setVisibility(MyUtil.isStringNull(sc) ? View.GONE : View.VISIBLE);
      }
      if (Word.evaluationType == 3) {
        String sc = dataEntity.getBronzeskilldes();
        sc = fromatKillNames(sc);
        sc = MyUtil.isStringNull(sc) ? "" : sc;
        holder.tvShanchang.setText(sc);
        holder.tvTime.setVisibility(MyUtil.isStringNull(sc) ? View.GONE : View.VISIBLE);
      }
      // The listener is set on every bind so it captures this position's dataEntity, not the one
      // from a recycled row.
      holder.rvIcon.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          Intent intent = new Intent(context, OtherProfileActivity.class);
          intent.putExtra("userid", String.valueOf(dataEntity.getUserid()));
          intent.putExtra("ANTIQUE_TYPE", Word.evaluationType);
          context.startActivity(intent);
        }
      });
      String userid = String.valueOf(dataEntity.getUserid());
      String myUserid = MyApp.getInstance().getUserid();
      boolean isMyself = TextUtils.equals(userid, myUserid);
      // The signed-in user's own row gets a different background from the others; it is set on
      // every bind so recycled rows are reset.
      holder.llZhaoshui.setBackgroundColor(isMyself ? 0xffeeeff4 : 0xffffffff);
      return view;
    }
  }

  /**
   * The fields are filled by ButterKnife.bind in the constructor, through the generated binder.
   */
  static class ViewHolder {
    @Bind(R.id.iv_zhaoshui)
    ImageView ivZhaoshui;
    @Bind(R.id.rv_icon)
    RelativeLayout rvIcon;
    @Bind(R.id.tv_count)
    TextView tvCount;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_shanchang)
    TextView tvShanchang;
    @Bind(R.id.ll_zhaoshui)
    LinearLayout llZhaoshui;
    @Bind(R.id.tv_count1)
    TextView tvCount1;

    ViewHolder(View view) {
      ButterKnife.bind(this, view);
    }

  }

  /**
   * Logged-out users are sent to the login screen; logged-in users either start a new order or
   * reassign the current evaluation.
   */
  private void onItemClick() {
    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

      @Override
      public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        boolean login = MyApp.getInstance().isLogin();
        if (login) {
          // Read before the branch because both paths use the clicked user's id.
          int selectUserid = list.get(i).getUserid();
          // An empty Word.evaluationid means a new order; a set one means the user is choosing a
          // replacement for an existing evaluation.
          if (TextUtils.isEmpty(Word.evaluationid)) {
            ZhaoShuiBean.DataEntity dataEntity = list.get(i);
            String userid = String.valueOf(dataEntity.getUserid());
            String myUserid = MyApp.getInstance().getUserid();
            boolean isMyself = TextUtils.equals(userid, myUserid);
            if (isMyself) {
              Toast toast = Toast.makeText(listView.getContext(), "这是您自己,不可选!", Toast.LENGTH_SHORT);
              toast.setGravity(Gravity.CENTER, 0, 0);
              toast.show();
            } else {
              // The price sent on is the text currently shown in tv_price, so it is whatever the
              // price response last set.
              Word.orderType = 1;
              Intent intent = new Intent(context, UpLoadPicAndVideoActivity.class);
              intent.putExtra("TYPE", type);
              intent.putExtra("price", tv_price.getText().toString());
              intent.putExtra("userid", "" + selectUserid);
              intent.putExtra("startNum", "" + startNum);
              context.startActivity(intent);
            }
          } else {
        /*选中掌眼人,重新选择*/
            Log.i("test111", "重新选择掌眼人");
            reSelectZhangYanRen(selectUserid + "");
          }
        } else {
          MoveUtils.go(context, LoginActivity.class);
        }

      }
    });
  }

  /**
   * 重新选择掌眼人
   *
   * @param selectUserid newBeUserid
   */
  private void reSelectZhangYanRen(String selectUserid) {
    String myUserid = MyApp.getInstance().getUserid();
    boolean isMyself = TextUtils.equals(selectUserid, myUserid);
    if (isMyself) {
      Toast toast = Toast.makeText(listView.getContext(), "这是您自己,不可选!", Toast.LENGTH_SHORT);
      toast.setGravity(Gravity.CENTER, 0, 0);
      toast.show();
    } else {
      Log.i("test111", "reSelectZhangYanRen");
      HashMap<String, String> params = new HashMap<>();
      String url = "https://app.example/zhangyiyan/evaluation/auth/changezy.html";
      params.put("token", MyApp.getInstance().getUserTicket());
      params.put("evaid", Word.evaluationid);
      params.put("newbeid", selectUserid);
      Log.i("test111", "params: evaid=" + params.get("evaid") + ", newbeid=" + params.get("newbeid"));
      RemoteDataHandler.asyncPost(url, params, context, false, new RemoteDataHandler.Callback() {

        @Override
        public void dataLoaded(ResponseData data) {
          String json = data.getJson();
          Log.i("test111", "重新选择掌眼人的json:" + json);

          if (json != null) {
            Gson gson = new Gson();
            ShanChangBean shanChangBean = gson.fromJson(json, ShanChangBean.class);
            int status = shanChangBean.getStatus();
            if (status == 1) {
              Word.evaluationid = null;
              ToastUtils.show(context, "重新选择掌眼人成功");
              // This cast requires the context passed to the constructor to be an Activity.
              Activity activity = (Activity) context;
              activity.finish();
            } else {
              ToastUtils.show(context, shanChangBean.getMessage());
            }
          } else {
            ToastUtils.show(context, "重新选择掌眼人失败");
          }
        }
      });
    }
  }

  /**
   * 格式化 123,232,222....
   *
   * @param killnames
   * @return 123  232  222
   */
  public String fromatKillNames(String killnames) {
    if (!MyUtil.isStringNull(killnames)) {
      String[] split = killnames.split(",");
      StringBuilder stringBuilder = new StringBuilder();
      if (split.length > 3) {
        stringBuilder
            .append(split[0]).append(spaceChar)
            .append(split[1]).append(spaceChar)
            .append(split[2]).append("...");
        return stringBuilder.toString();
      }
      for (int i = 0; i < split.length; i++) {
        stringBuilder.append(split[i]);
        if (i < split.length - 1) {
          stringBuilder.append(spaceChar);
        }
      }
      return stringBuilder.toString();
    }
    return "";
  }

  /**
   * Maps a value MyUtil.isStringNull rejects to "", so callers can concatenate without null
   * checks.
   */
  private String getStringResult(String string) {
    return MyUtil.isStringNull(string) ? "" : string;
  }

}
