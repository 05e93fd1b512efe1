/*
 * Binds views for JinJieFragment. bind looks up three required image views in the source by id,
 * casts them, and stores them in the target's fields. unbind sets those fields back to null so the
 * fragment does not keep views after its view is destroyed.
 */
package com.cynerel.zhangyiyan.zhangyiyan.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.cynerel.zhangyiyan.R;

public class JinJieFragment$$ViewBinder<T extends JinJieFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the layout, and the description string
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.iv_laoyaoci, "field 'ivLaoyaoci'");
    target.ivLaoyaoci = finder.castView(view, R.id.iv_laoyaoci, "field 'ivLaoyaoci'");
    view = finder.findRequiredView(source, R.id.iv_gaoguyu, "field 'ivGaoguyu'");
    target.ivGaoguyu = finder.castView(view, R.id.iv_gaoguyu, "field 'ivGaoguyu'");
    view = finder.findRequiredView(source, R.id.iv_qingtongqi, "field 'ivQingtongqi'");
    target.ivQingtongqi = finder.castView(view, R.id.iv_qingtongqi, "field 'ivQingtongqi'");
  }

  @Override
  public void unbind(T target) {
    target.ivLaoyaoci = null;
    target.ivGaoguyu = null;
    target.ivQingtongqi = null;
  }
}
