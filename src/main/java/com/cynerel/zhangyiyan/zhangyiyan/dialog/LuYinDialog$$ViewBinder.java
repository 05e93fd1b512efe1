/*
 * Binds the four views of LuYinDialog's layout into the dialog's package-visible fields by
 * resource id. It throws through ButterKnife if a view is missing or has the wrong type, so a
 * layout change that drops an id fails here and not later.
 */
package com.cynerel.zhangyiyan.zhangyiyan.dialog;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cynerel.zhangyiyan.R;

public class LuYinDialog$$ViewBinder<T extends LuYinDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ib_lu_yin, "field 'ibLuYin'");
    target.ibLuYin = finder.castView(view, R.id.ib_lu_yin, "field 'ibLuYin'");
    view = finder.findRequiredView(source, R.id.tv_dianji_luyin, "field 'tvDianjiLuyin'");
    target.tvDianjiLuyin = finder.castView(view, R.id.tv_dianji_luyin, "field 'tvDianjiLuyin'");
    view = finder.findRequiredView(source, R.id.tv_luyintime, "field 'tvLuyintime'");
    target.tvLuyintime = finder.castView(view, R.id.tv_luyintime, "field 'tvLuyintime'");
    view = finder.findRequiredView(source, R.id.ll_donghua, "field 'llDonghua'");
    target.llDonghua = finder.castView(view, R.id.ll_donghua, "field 'llDonghua'");
  }

  /**
   * Nulls every bound field, so the dialog's listeners and handler must not touch the views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.ibLuYin = null;
    target.tvDianjiLuyin = null;
    target.tvLuyintime = null;
    target.llDonghua = null;
  }
}
