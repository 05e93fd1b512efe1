/*
 * Looks up the one required view with id iv_detail under the given source and stores it in the
 * holder's ivDetail field. Unbind clears that field again, so bind must run before the holder
 * reads it.
 */
package com.cynerel.zhangyiyan.zhangyiyan.activity.tingyiting;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.cynerel.zhangyiyan.R;

public class TingPresenter$GvViewHolder$$ViewBinder<T extends TingPresenter.GvViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_detail, "field 'ivDetail'");
    target.ivDetail = finder.castView(view, R.id.iv_detail, "field 'ivDetail'");
  }

  @Override public void unbind(T target) {
    target.ivDetail = null;
  }
}
