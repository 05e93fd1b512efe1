/*
 * Binds the views of MyExpressAddressActivity's layout to its fields and clears them again. bind
 * looks up each view by id and assigns it, and unbind undoes this for the same eleven fields.
 */
package com.cynerel.zhangyiyan.zhangyiyan.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.cynerel.zhangyiyan.R;

public class MyExpressAddressActivity$$ViewBinder<T extends MyExpressAddressActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Looks up each view by id in source, failing with the quoted field description if the view is
   * missing. It then casts the view to the field's declared type and assigns it on target. All
   * eleven lookups are required, so a layout that lacks any of these ids fails here, at bind time,
   * rather than later with a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_title, "field 'headTitle'");
    target.headTitle = finder.castView(view, R.id.head_title, "field 'headTitle'");
    view = finder.findRequiredView(source, R.id.fanhui, "field 'fanhui'");
    target.fanhui = finder.castView(view, R.id.fanhui, "field 'fanhui'");
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm'");
    target.tvConfirm = finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'");
    view = finder.findRequiredView(source, R.id.et_username1, "field 'etUserName1'");
    target.etUserName1 = finder.castView(view, R.id.et_username1, "field 'etUserName1'");
    view = finder.findRequiredView(source, R.id.et_username2, "field 'etUserName2'");
    target.etUserName2 = finder.castView(view, R.id.et_username2, "field 'etUserName2'");
    view = finder.findRequiredView(source, R.id.et_mobile1, "field 'etMobile1'");
    target.etMobile1 = finder.castView(view, R.id.et_mobile1, "field 'etMobile1'");
    view = finder.findRequiredView(source, R.id.et_mobile2, "field 'etMobile2'");
    target.etMobile2 = finder.castView(view, R.id.et_mobile2, "field 'etMobile2'");
    view = finder.findRequiredView(source, R.id.et_postadd1, "field 'etPostAdd1'");
    target.etPostAdd1 = finder.castView(view, R.id.et_postadd1, "field 'etPostAdd1'");
    view = finder.findRequiredView(source, R.id.et_postadd2, "field 'etPostAdd2'");
    target.etPostAdd2 = finder.castView(view, R.id.et_postadd2, "field 'etPostAdd2'");
    view = finder.findRequiredView(source, R.id.rb_firstpost, "field 'rbFirstPost'");
    target.rbFirstPost = finder.castView(view, R.id.rb_firstpost, "field 'rbFirstPost'");
    view = finder.findRequiredView(source, R.id.rb_secondpost, "field 'rbSecondPost'");
    target.rbSecondPost = finder.castView(view, R.id.rb_secondpost, "field 'rbSecondPost'");
  }

  /**
   * Sets every field that bind assigned back to null, so target no longer holds its views. Any
   * code that touches these fields afterwards sees null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.headTitle = null;
    target.fanhui = null;
    target.tvConfirm = null;
    target.etUserName1 = null;
    target.etUserName2 = null;
    target.etMobile1 = null;
    target.etMobile2 = null;
    target.etPostAdd1 = null;
    target.etPostAdd2 = null;
    target.rbFirstPost = null;
    target.rbSecondPost = null;
  }
}
