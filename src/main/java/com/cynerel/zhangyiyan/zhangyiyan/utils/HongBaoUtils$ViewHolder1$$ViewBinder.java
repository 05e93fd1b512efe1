/*
 * Binds the views of one claim-style red-packet row to a HongBaoUtils.ViewHolder1 and clears them
 * again. The holder gets the time text, the claim button text and the divider view.
 */
package com.cynerel.zhangyiyan.zhangyiyan.utils;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cynerel.zhangyiyan.R;

public class HongBaoUtils$ViewHolder1$$ViewBinder<T extends com.cynerel.zhangyiyan.zhangyiyan.utils.HongBaoUtils.ViewHolder1> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (TextView) finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_lingqu, "field 'tvLingqu'");
    // tvLingqu is the view that HongBaoUtils gives a click listener for opening a red packet.
    target.tvLingqu = (TextView) finder.castView(view, R.id.tv_lingqu, "field 'tvLingqu'");
    view = finder.findRequiredView(source, R.id.v_hongbao, "field 'v_hongbao'");
    target.v_hongbao = view;
  }

  /**
   * Nulling the fields stops the holder from keeping the row's views after it is unbound.
   */
  @Override public void unbind(T target) {
    target.tvTime = null;
    target.tvLingqu = null;
    target.v_hongbao = null;
  }
}
