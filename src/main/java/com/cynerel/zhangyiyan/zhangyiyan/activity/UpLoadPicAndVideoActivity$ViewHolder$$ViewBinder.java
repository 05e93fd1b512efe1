/*
 * Binds the ViewHolder's single pic field to the view with id pic in the given source, and nulls
 * it on unbind.
 */
package com.cynerel.zhangyiyan.zhangyiyan.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.cynerel.zhangyiyan.R;
import com.cynerel.zhangyiyan.zhangyiyan.ui.PictureLayout;

public class UpLoadPicAndVideoActivity$ViewHolder$$ViewBinder<T extends UpLoadPicAndVideoActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pic, "field 'pic'");
    target.pic = finder.castView(view, R.id.pic, "field 'pic'");
  }

  /**
   * Clears the only reference bind set, so the holder no longer holds that view.
   */
  @Override public void unbind(T target) {
    target.pic = null;
  }
}
