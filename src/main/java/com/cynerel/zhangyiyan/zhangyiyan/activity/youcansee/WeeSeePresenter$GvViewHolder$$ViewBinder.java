/*
 * Binds the one image view of a WeeSeePresenter.GvViewHolder, found under R.id.iv_detail, in bind
 * and clears it in unbind. A layout without that id makes bind throw.
 */
package com.cynerel.zhangyiyan.zhangyiyan.activity.youcansee;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.cynerel.zhangyiyan.R;

public class WeeSeePresenter$GvViewHolder$$ViewBinder<T extends WeeSeePresenter.GvViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_detail, "field 'ivDetail'");
    target.ivDetail = finder.castView(view, R.id.iv_detail, "field 'ivDetail'");
  }

  @Override public void unbind(T target) {
    target.ivDetail = null;
  }
}
