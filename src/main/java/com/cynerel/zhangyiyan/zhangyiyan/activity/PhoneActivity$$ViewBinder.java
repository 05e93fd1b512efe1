/*
 * Copies view references from the inflated layout into the twelve widget fields of a
 * PhoneActivity, and clears them again. bind looks each id up through the ButterKnife finder and
 * casts the result to the field's declared type. unbind sets the same fields back to null, so the
 * activity keeps no view references after it is unbound.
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

/**
 * T is bounded by PhoneActivity so the binder can assign that class's package-visible widget
 * fields directly, without reflection.
 */
public class PhoneActivity$$ViewBinder<T extends PhoneActivity>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    // Each lookup passes a field description, so a missing id or wrong view type reports which
    // field failed. findRequiredView does not hand back null for an absent view, so every field is
    // set once bind returns.
    target.headTitle = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.head_title, "field 'headTitle'"), R.id.head_title, "field 'headTitle'"));
    target.fanhui = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.fanhui, "field 'fanhui'"), R.id.fanhui, "field 'fanhui'"));
    target.tvLogin = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_login, "field 'tvLogin'"), R.id.tv_login, "field 'tvLogin'"));
    target.title = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'"));
    target.head = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.head, "field 'head'"), R.id.head, "field 'head'"));
    target.etPhone = ((EditText)finder.castView((View)finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'"), R.id.et_phone, "field 'etPhone'"));
    target.llYaoqinghaoyou = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_yaoqinghaoyou, "field 'llYaoqinghaoyou'"), R.id.ll_yaoqinghaoyou, "field 'llYaoqinghaoyou'"));
    target.etCode = ((EditText)finder.castView((View)finder.findRequiredView(source, R.id.et_code, "field 'etCode'"), R.id.et_code, "field 'etCode'"));
    target.tvGetCode = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode'"), R.id.tv_get_code, "field 'tvGetCode'"));
    target.llZhangyiyan = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_zhangyiyan, "field 'llZhangyiyan'"), R.id.ll_zhangyiyan, "field 'llZhangyiyan'"));
    target.btnSure = ((Button)finder.castView((View)finder.findRequiredView(source, R.id.btn_sure, "field 'btnSure'"), R.id.btn_sure, "field 'btnSure'"));
    target.activityPhone = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.activity_phone, "field 'activityPhone'"), R.id.activity_phone, "field 'activityPhone'"));
  }

  @Override
  public void unbind(T target)
  {
    // Every field assigned in bind is cleared here. A widget field added to bind must also be
    // nulled in this method, or the target keeps holding that view.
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
