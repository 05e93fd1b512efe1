/*
 * Fills the five view fields of a ZhangYanJiLuActivity.ViewHolder from a source view by resource
 * id, and unbind sets the same five back to null.
 */
package com.cynerel.zhangyiyan.zhangyiyan.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cynerel.zhangyiyan.R;

public class ZhangYanJiLuActivity$ViewHolder$$ViewBinder<T extends ZhangYanJiLuActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required: a missing id raises an error naming the field and leaves the later
   * fields unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_gudong, "field 'ivGudong'");
    target.ivGudong = finder.castView(view, R.id.iv_gudong, "field 'ivGudong'");
    view = finder.findRequiredView(source, R.id.tv_jieguo, "field 'tvJieguo'");
    target.tvJieguo = finder.castView(view, R.id.tv_jieguo, "field 'tvJieguo'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.ll_jieguo, "field 'llJieguo'");
    target.llJieguo = finder.castView(view, R.id.ll_jieguo, "field 'llJieguo'");
    // v_ is declared as a plain View, so it is assigned directly without castView.
    view = finder.findRequiredView(source, R.id.v_, "field 'v_'");
    target.v_ = view;
  }

  @Override public void unbind(T target) {
    target.ivGudong = null;
    target.tvJieguo = null;
    target.tvTime = null;
    target.llJieguo = null;
    target.v_ = null;
  }
}
