/*
 * Connects the views of the registration layout to RegisterActivity's fields, and clears them
 * again, by implementing ButterKnife's ViewBinder. bind looks up each of thirteen ids in source
 * through the Finder, then casts the view to the field's declared type and assigns it. unbind
 * nulls the same thirteen fields, so the activity stops holding those view references.
 * ButterKnife.bind(this) in RegisterActivity.onCreate triggers bind, so the layout must already be
 * set as the content view.
 */
package com.cynerel.zhangyiyan.zhangyiyan.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cynerel.zhangyiyan.R;

/**
 * The bound T extends RegisterActivity, so the same binder serves subclasses too. It writes the
 * fields directly, which is why they are package-private in the activity.
 */
public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * When called through ButterKnife.bind(this), source is the activity itself. The quoted field
   * descriptions are used only in the error that findRequiredView raises when an id is missing
   * from the layout.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused, and each lookup overwrites it before its cast.
    View view;
    view = finder.findRequiredView(source, R.id.head_title, "field 'headTitle'");
    // castView is generic, so the target type is inferred from the field. A view whose class does
    // not match fails here rather than at its first use.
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
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.ll_yaoqinghaoyou, "field 'llYaoqinghaoyou'");
    target.llYaoqinghaoyou = finder.castView(view, R.id.ll_yaoqinghaoyou, "field 'llYaoqinghaoyou'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode'");
    target.tvGetCode = finder.castView(view, R.id.tv_get_code, "field 'tvGetCode'");
    view = finder.findRequiredView(source, R.id.ll_zhangyiyan, "field 'llZhangyiyan'");
    target.llZhangyiyan = finder.castView(view, R.id.ll_zhangyiyan, "field 'llZhangyiyan'");
    view = finder.findRequiredView(source, R.id.btn_sure, "field 'btnSure'");
    target.btnSure = finder.castView(view, R.id.btn_sure, "field 'btnSure'");
    // The layout's root container is bound as well, so the activity holds a reference to its own
    // root view.
    view = finder.findRequiredView(source, R.id.activity_register, "field 'activityRegister'");
    target.activityRegister = finder.castView(view, R.id.activity_register, "field 'activityRegister'");
  }

  /**
   * Field order here is irrelevant, but any access to these fields after unbind sees null.
   */
  @Override public void unbind(T target) {
    target.headTitle = null;
    target.fanhui = null;
    target.tuikuan = null;
    target.tvLogin = null;
    target.ibMore = null;
    target.title = null;
    target.etPhone = null;
    target.llYaoqinghaoyou = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.llZhangyiyan = null;
    target.btnSure = null;
    target.activityRegister = null;
  }
}
