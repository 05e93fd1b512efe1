/*
 * Wires the views of a DaJiaKanJiLuActivity layout into the activity's fields and releases them
 * again. bind looks up each of eleven ids under source through the finder, casts the result to the
 * declared field type and stores it on target, and unbind clears those same eleven fields. bind
 * must run before the activity reads any of these fields, and after unbind they read null.
 */
package com.cynerel.zhangyiyan.zhangyiyan.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.cynerel.zhangyiyan.R;

public class DaJiaKanJiLuActivity$$ViewBinder<T extends com.cynerel.zhangyiyan.zhangyiyan.activity.DaJiaKanJiLuActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View local is reused for every lookup. Each pair of lines first requires the id to exist
    // under source and then casts the view, so a missing id or a view of the wrong type stops
    // binding with an error whose message carries the quoted field description.
    View view;
    view = finder.findRequiredView(source, R.id.head_title, "field 'headTitle'");
    target.headTitle = finder.castView(view, R.id.head_title, "field 'headTitle'");
    view = finder.findRequiredView(source, R.id.fanhui, "field 'fanhui'");
    target.fanhui = finder.castView(view, R.id.fanhui, "field 'fanhui'");
    view = finder.findRequiredView(source, R.id.tuikuan, "field 'tuikuan'");
    target.tuikuan = finder.castView(view, R.id.tuikuan, "field 'tuikuan'");
    view = finder.findRequiredView(source, R.id.tv_login, "field 'tvLogin'");
    target.tvLogin = finder.castView(view, R.id.tv_login, "field 'tvLogin'");
    view = finder.findRequiredView(source, R.id.ib_more, "field 'ibMore'");
    target.ibMore = finder.castView(view, R.id.ib_more, "field 'ibMore'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.head, "field 'head'");
    target.head = finder.castView(view, R.id.head, "field 'head'");
    view = finder.findRequiredView(source, R.id.lv_ji_lu, "field 'lvJiLu'");
    target.lvJiLu = finder.castView(view, R.id.lv_ji_lu, "field 'lvJiLu'");
    view = finder.findRequiredView(source, R.id.swipe_layout, "field 'swipe_layout'");
    target.swipe_layout = finder.castView(view, R.id.swipe_layout, "field 'swipe_layout'");
    view = finder.findRequiredView(source, R.id.activity_da_jia_kan_ji_lu, "field 'activityDaJiaKanJiLu'");
    target.activityDaJiaKanJiLu = finder.castView(view, R.id.activity_da_jia_kan_ji_lu, "field 'activityDaJiaKanJiLu'");
    view = finder.findRequiredView(source, R.id.iv_zanwu, "field 'ivZanwu'");
    target.ivZanwu = finder.castView(view, R.id.iv_zanwu, "field 'ivZanwu'");
  }

  @Override
  public void unbind(T target) {
    // Each field set in bind is nulled here, so the target stops holding references to the views
    // once unbound.
    target.headTitle = null;
    target.fanhui = null;
    target.tuikuan = null;
    target.tvLogin = null;
    target.ibMore = null;
    target.title = null;
    target.head = null;
    target.lvJiLu = null;
    target.swipe_layout = null;
    target.activityDaJiaKanJiLu = null;
    target.ivZanwu = null;
  }
}
