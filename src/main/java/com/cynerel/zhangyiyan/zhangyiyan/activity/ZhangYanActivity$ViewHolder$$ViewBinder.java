/*
 * Binds the one pic field of a ZhangYanActivity.ViewHolder from its source view, failing if that
 * id is absent, and sets it to null again on unbind.
 */
package com.cynerel.zhangyiyan.zhangyiyan.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.cynerel.zhangyiyan.R;

public class ZhangYanActivity$ViewHolder$$ViewBinder<T extends ZhangYanActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pic, "field 'pic'");
    target.pic = finder.castView(view, R.id.pic, "field 'pic'");
  }

  @Override public void unbind(T target) {
    target.pic = null;
  }
}
