/*
 * Binds the activity's view fields to views in its inflated layout, and clears them again. bind
 * looks up each of the eleven view ids in the given source with findRequiredView. It casts each
 * found view to the field's declared type and stores it on the target. unbind sets the same eleven
 * fields to null. bind has to run after the layout is set, because every lookup is required.
 */
package com.cynerel.zhangyiyan.zhangyiyan.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.cynerel.zhangyiyan.R;

public class MessageActivity$$ViewBinder<T extends MessageActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The string passed with each id names the target field, so a missing id or a wrong view type
   * fails with a message pointing to that field instead of leaving the field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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
    view = finder.findRequiredView(source, R.id.lv_message, "field 'lvMessage'");
    target.lvMessage = finder.castView(view, R.id.lv_message, "field 'lvMessage'");
    view = finder.findRequiredView(source, R.id.activity_message, "field 'activityMessage'");
    target.activityMessage = finder.castView(view, R.id.activity_message, "field 'activityMessage'");
    view = finder.findRequiredView(source, R.id.iv_zanwu, "field 'ivZanWu'");
    target.ivZanWu = finder.castView(view, R.id.iv_zanwu, "field 'ivZanWu'");
    // Assigned last; the activity uses this field only after bind returns, so the order of lookups
    // here has no effect on it.
    view = finder.findRequiredView(source, R.id.swipe_layout, "field 'swipe_layout'");
    target.swipe_layout = finder.castView(view, R.id.swipe_layout, "field 'swipe_layout'");
  }

  /**
   * Drops every view reference, so any later use of these fields sees null.
   */
  @Override public void unbind(T target) {
    target.headTitle = null;
    target.fanhui = null;
    target.tuikuan = null;
    target.tvLogin = null;
    target.ibMore = null;
    target.title = null;
    target.head = null;
    target.lvMessage = null;
    target.activityMessage = null;
    target.ivZanWu = null;
    target.swipe_layout = null;
  }
}
