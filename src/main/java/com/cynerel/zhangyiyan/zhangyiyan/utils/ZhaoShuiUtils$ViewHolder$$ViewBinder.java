/*
 * Binds the seven row views of a ZhaoShuiUtils.ViewHolder through ButterKnife's Finder, and clears
 * them again on unbind. For each field, bind looks the id up in source with findRequiredView, then
 * casts it to the field's type with castView; the quoted field text is used in the error message
 * if the id is absent or has the wrong type. unbind nulls each field so the holder stops holding
 * the row's views.
 */
package com.cynerel.zhangyiyan.zhangyiyan.utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cynerel.zhangyiyan.R;

public class ZhaoShuiUtils$ViewHolder$$ViewBinder<T extends ZhaoShuiUtils.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_zhaoshui, "field 'ivZhaoshui'");
    target.ivZhaoshui = finder.castView(view, R.id.iv_zhaoshui, "field 'ivZhaoshui'");
    view = finder.findRequiredView(source, R.id.rv_icon, "field 'rvIcon'");
    target.rvIcon = finder.castView(view, R.id.rv_icon, "field 'rvIcon'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tv_count, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_shanchang, "field 'tvShanchang'");
    target.tvShanchang = finder.castView(view, R.id.tv_shanchang, "field 'tvShanchang'");
    view = finder.findRequiredView(source, R.id.ll_zhaoshui, "field 'llZhaoshui'");
    target.llZhaoshui = finder.castView(view, R.id.ll_zhaoshui, "field 'llZhaoshui'");
    view = finder.findRequiredView(source, R.id.tv_count1, "field 'tvCount1'");
    target.tvCount1 = finder.castView(view, R.id.tv_count1, "field 'tvCount1'");
  }

  @Override public void unbind(T target) {
    target.ivZhaoshui = null;
    target.rvIcon = null;
    target.tvCount = null;
    target.tvTime = null;
    target.tvShanchang = null;
    target.llZhaoshui = null;
    target.tvCount1 = null;
  }
}
