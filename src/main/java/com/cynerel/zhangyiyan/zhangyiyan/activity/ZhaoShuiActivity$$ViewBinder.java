/*
 * Binds the views of the activity's layout to its fields and clears them again. bind looks up each
 * required view by id in source through the finder, casts it to the declared type of the matching
 * field, and stores it on the target. unbind nulls the same ten fields, so the target drops its
 * view references once it is unbound.
 */
package com.cynerel.zhangyiyan.zhangyiyan.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cynerel.zhangyiyan.R;

public class ZhaoShuiActivity$$ViewBinder<T extends ZhaoShuiActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field takes a lookup followed by a cast. The quoted field name is the text ButterKnife
    // puts in its error when the id is not found in source or the view has the wrong type.
    view = finder.findRequiredView(source, R.id.head_title, "field 'headTitle'");
    target.headTitle = finder.castView(view, R.id.head_title, "field 'headTitle'");
    view = finder.findRequiredView(source, R.id.fanhui, "field 'fanhui'");
    target.fanhui = finder.castView(view, R.id.fanhui, "field 'fanhui'");
    view = finder.findRequiredView(source, R.id.tv_login, "field 'tvLogin'");
    target.tvLogin = finder.castView(view, R.id.tv_login, "field 'tvLogin'");
    view = finder.findRequiredView(source, R.id.ib_more, "field 'ibMore'");
    target.ibMore = finder.castView(view, R.id.ib_more, "field 'ibMore'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.head, "field 'head'");
    target.head = finder.castView(view, R.id.head, "field 'head'");
    view = finder.findRequiredView(source, R.id.tb_class, "field 'tbClass'");
    target.tbClass = finder.castView(view, R.id.tb_class, "field 'tbClass'");
    view = finder.findRequiredView(source, R.id.vg_class, "field 'vgClass'");
    target.vgClass = finder.castView(view, R.id.vg_class, "field 'vgClass'");
    view = finder.findRequiredView(source, R.id.activity_zhao_shui, "field 'activityZhaoShui'");
    target.activityZhaoShui = finder.castView(view, R.id.activity_zhao_shui, "field 'activityZhaoShui'");
    view = finder.findRequiredView(source, R.id.tuikuan, "field 'tuikuan'");
    target.tuikuan = finder.castView(view, R.id.tuikuan, "field 'tuikuan'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind set, and no other field.
    target.headTitle = null;
    target.fanhui = null;
    target.tvLogin = null;
    target.ibMore = null;
    target.title = null;
    target.head = null;
    target.tbClass = null;
    target.vgClass = null;
    target.activityZhaoShui = null;
    target.tuikuan = null;
  }
}
