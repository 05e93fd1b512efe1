/*
 * Binds views of a ZhangYanJiLuActivity: bind looks up each required view by resource id and
 * stores it, cast to the field's declared type, in the matching field of the target. unbind then
 * clears those same fields to null. bind must run before the activity reads any of these fields,
 * and after unbind the target no longer references the views.
 */
package com.cynerel.zhangyiyan.zhangyiyan.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cynerel.zhangyiyan.R;
import com.cynerel.zhangyiyan.zhangyiyan.ui.RefreshLayout;

public class ZhangYanJiLuActivity$$ViewBinder<T extends ZhangYanJiLuActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object searched for views. Every lookup is required, so a missing id stops
   * binding with an error that quotes the field description, and fields assigned before that point
   * stay set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_title, "field 'headTitle'");
    target.headTitle = finder.castView(view, R.id.head_title, "field 'headTitle'");
    view = finder.findRequiredView(source, R.id.fanhui, "field 'fanhui'");
    target.fanhui = finder.castView(view, R.id.fanhui, "field 'fanhui'");
    view = finder.findRequiredView(source, R.id.tv_login, "field 'tvLogin'");
    target.tvLogin = finder.castView(view, R.id.tv_login, "field 'tvLogin'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.lv_zhangyanjilu, "field 'lvZhangyanjilu'");
    target.lvZhangyanjilu = finder.castView(view, R.id.lv_zhangyanjilu, "field 'lvZhangyanjilu'");
    view = finder.findRequiredView(source, R.id.tv_zhushi, "field 'tvZhushi'");
    target.tvZhushi = finder.castView(view, R.id.tv_zhushi, "field 'tvZhushi'");
    view = finder.findRequiredView(source, R.id.swipe_layout, "field 'swipe_layout'");
    target.swipe_layout = finder.castView(view, R.id.swipe_layout, "field 'swipe_layout'");
    view = finder.findRequiredView(source, R.id.iv_zanwu, "field 'iv_zanwu'");
    target.iv_zanwu = finder.castView(view, R.id.iv_zanwu, "field 'iv_zanwu'");
  }

  /**
   * Clears exactly the eight fields that bind sets, in the same order. Any field added to bind
   * needs a matching null here, or the target keeps that view.
   */
  @Override public void unbind(T target) {
    target.headTitle = null;
    target.fanhui = null;
    target.tvLogin = null;
    target.title = null;
    target.lvZhangyanjilu = null;
    target.tvZhushi = null;
    target.swipe_layout = null;
    target.iv_zanwu = null;
  }
}
