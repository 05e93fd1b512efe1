/*
 * Binds a message row holder's text view and action button to views found in one row, and nulls
 * both on unbind; it is used when the holder binds itself to a newly inflated row.
 */
package com.cynerel.zhangyiyan.zhangyiyan.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.cynerel.zhangyiyan.R;

public class MessageActivity$MyViewHolder$$ViewBinder<T extends MessageActivity.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_msg, "field 'tvMsg'");
    target.tvMsg = finder.castView(view, R.id.tv_msg, "field 'tvMsg'");
    view = finder.findRequiredView(source, R.id.tv_click, "field 'tvClick'");
    target.tvClick = finder.castView(view, R.id.tv_click, "field 'tvClick'");
  }

  @Override public void unbind(T target) {
    target.tvMsg = null;
    target.tvClick = null;
  }
}
