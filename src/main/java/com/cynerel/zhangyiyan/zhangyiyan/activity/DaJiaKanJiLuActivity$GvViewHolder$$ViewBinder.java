/*
 * Binds the single ivDetail field of a DaJiaKanJiLuActivity.GvViewHolder: bind requires
 * R.id.iv_detail under source and casts it to the field type, and unbind sets the field back to
 * null.
 */
package com.cynerel.zhangyiyan.zhangyiyan.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.cynerel.zhangyiyan.R;

public class DaJiaKanJiLuActivity$GvViewHolder$$ViewBinder<T extends com.cynerel.zhangyiyan.zhangyiyan.activity.DaJiaKanJiLuActivity.GvViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_detail, "field 'ivDetail'");
    target.ivDetail = finder.castView(view, R.id.iv_detail, "field 'ivDetail'");
  }

  @Override
  public void unbind(T target) {
    target.ivDetail = null;
  }
}
