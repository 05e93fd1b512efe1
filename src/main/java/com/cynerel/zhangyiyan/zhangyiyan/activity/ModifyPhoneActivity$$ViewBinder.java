/*
 * Connects the twelve annotated view fields of ModifyPhoneActivity to views in the inflated
 * layout, and releases them again. bind looks up each view by its resource id in the given source
 * and casts it to the field's declared type. unbind sets the same fields back to null, so any
 * field used after unbind is null until bind runs again.
 */
package com.cynerel.zhangyiyan.zhangyiyan.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cynerel.zhangyiyan.R;

public class ModifyPhoneActivity$$ViewBinder<T extends ModifyPhoneActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs when ButterKnife.bind(this) is called in onCreate. findRequiredView fails with an error
   * naming the quoted field if the layout lacks that id, so every id here must exist in
   * activity_phone. The single view variable is reused for each lookup before its cast.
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
    view = finder.findRequiredView(source, R.id.head, "field 'head'");
    target.head = finder.castView(view, R.id.head, "field 'head'");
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
    view = finder.findRequiredView(source, R.id.activity_phone, "field 'activityPhone'");
    target.activityPhone = finder.castView(view, R.id.activity_phone, "field 'activityPhone'");
  }

  /**
   * Clears exactly the fields assigned in bind, so the two lists must be kept in step whenever a
   * binding is added or removed.
   */
  @Override public void unbind(T target) {
    target.headTitle = null;
    target.fanhui = null;
    target.tvLogin = null;
    target.title = null;
    target.head = null;
    target.etPhone = null;
    target.llYaoqinghaoyou = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.llZhangyiyan = null;
    target.btnSure = null;
    target.activityPhone = null;
  }
}
