/*
 * Binds the views of one amount-style red-packet row to a HongBaoUtils.ViewHolder and releases
 * them again. bind looks up each id in source through finder and writes the view into the matching
 * holder field, and unbind clears those same fields.
 */
package com.cynerel.zhangyiyan.zhangyiyan.utils;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cynerel.zhangyiyan.R;

public class HongBaoUtils$ViewHolder$$ViewBinder<T extends com.cynerel.zhangyiyan.zhangyiyan.utils.HongBaoUtils.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the row layout, and the quoted field name
    // in its message shows which field it was.
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (TextView) finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = (TextView) finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.rv_parent, "field 'rvParent'");
    target.rvParent = (LinearLayout) finder.castView(view, R.id.rv_parent, "field 'rvParent'");
    view = finder.findRequiredView(source, R.id.v_hongbao, "field 'v_hongbao'");
    // v_hongbao is declared as a plain View, so it is stored without the castView step used for
    // the text and layout fields.
    target.v_hongbao = view;
  }

  @Override public void unbind(T target) {
    target.tvTime = null;
    target.tvMoney = null;
    target.rvParent = null;
    target.v_hongbao = null;
  }
}
