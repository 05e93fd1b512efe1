/*
 * Connects the views of the LoginSetActivity layout to that activity's fields, and later
 * disconnects them. bind finds each view by its resource ID under source through the Finder, casts
 * it to the field's type and stores it on target. unbind sets the same 21 fields back to null.
 * bind must run before the activity uses any of these fields, and unbind makes them unusable again
 * until the next bind.
 */
package com.cynerel.zhangyiyan.zhangyiyan.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.cynerel.zhangyiyan.R;

// Generated code from Butter Knife. Do not modify!
public class LoginSetActivity$$ViewBinder<T extends LoginSetActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes the same two steps. findRequiredView looks up the ID under source, which may
   * be the activity or a root view depending on the Finder, and fails if the layout lacks it.
   * castView then converts the view to the type the assignment expects. The quoted field name is
   * passed only so a failure message names the field. Because every view is required, a layout
   * missing any one of these IDs stops binding at that field, and any fields listed after it stay
   * unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup, since each view is used only until it is stored
    // in its field.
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
    view = finder.findRequiredView(source, R.id.btn_1, "field 'btn1'");
    target.btn1 = finder.castView(view, R.id.btn_1, "field 'btn1'");
    view = finder.findRequiredView(source, R.id.btn_2, "field 'btn2'");
    target.btn2 = finder.castView(view, R.id.btn_2, "field 'btn2'");
    view = finder.findRequiredView(source, R.id.btn_3, "field 'btn3'");
    target.btn3 = finder.castView(view, R.id.btn_3, "field 'btn3'");
    view = finder.findRequiredView(source, R.id.tv_leibie, "field 'tvLeibie'");
    target.tvLeibie = finder.castView(view, R.id.tv_leibie, "field 'tvLeibie'");
    view = finder.findRequiredView(source, R.id.tv_select_province, "field 'tvSelectProvince'");
    target.tvSelectProvince = finder.castView(view, R.id.tv_select_province, "field 'tvSelectProvince'");
    view = finder.findRequiredView(source, R.id.ll_province, "field 'llProvince'");
    target.llProvince = finder.castView(view, R.id.ll_province, "field 'llProvince'");
    view = finder.findRequiredView(source, R.id.tv_select_leibie, "field 'tvSelectLeibie'");
    target.tvSelectLeibie = finder.castView(view, R.id.tv_select_leibie, "field 'tvSelectLeibie'");
    view = finder.findRequiredView(source, R.id.ll_kind, "field 'llKind'");
    target.llKind = finder.castView(view, R.id.ll_kind, "field 'llKind'");
    view = finder.findRequiredView(source, R.id.tv_select_year, "field 'tvSelectYear'");
    target.tvSelectYear = finder.castView(view, R.id.tv_select_year, "field 'tvSelectYear'");
    view = finder.findRequiredView(source, R.id.ll_year, "field 'llYear'");
    target.llYear = finder.castView(view, R.id.ll_year, "field 'llYear'");
    view = finder.findRequiredView(source, R.id.btn_login2, "field 'btnLogin2'");
    target.btnLogin2 = finder.castView(view, R.id.btn_login2, "field 'btnLogin2'");
    view = finder.findRequiredView(source, R.id.activity_login_set, "field 'activityLoginSet'");
    target.activityLoginSet = finder.castView(view, R.id.activity_login_set, "field 'activityLoginSet'");
    view = finder.findRequiredView(source, R.id.tv_qingxuanze, "field 'tvQingxuanze'");
    target.tvQingxuanze = finder.castView(view, R.id.tv_qingxuanze, "field 'tvQingxuanze'");
    // This result is stored without castView because the field accepts a plain View, so there is
    // no narrower type to check.
    view = finder.findRequiredView(source, R.id.v_qingxuanze, "field 'vQingxuanze'");
    target.vQingxuanze = view;
    view = finder.findRequiredView(source, R.id.ll_qingxuanze, "field 'llQingxuanze'");
    target.llQingxuanze = finder.castView(view, R.id.ll_qingxuanze, "field 'llQingxuanze'");
    view = finder.findRequiredView(source, R.id.v_qingxuanze2, "field 'vQingxuanze2'");
    target.vQingxuanze2 = view;
  }

  /**
   * Clears exactly the fields bind set, so the activity no longer keeps references to views from
   * the released layout. Later access through these fields sees null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.headTitle = null;
    target.fanhui = null;
    target.tvLogin = null;
    target.title = null;
    target.head = null;
    target.btn1 = null;
    target.btn2 = null;
    target.btn3 = null;
    target.tvLeibie = null;
    target.tvSelectProvince = null;
    target.llProvince = null;
    target.tvSelectLeibie = null;
    target.llKind = null;
    target.tvSelectYear = null;
    target.llYear = null;
    target.btnLogin2 = null;
    target.activityLoginSet = null;
    target.tvQingxuanze = null;
    target.vQingxuanze = null;
    target.llQingxuanze = null;
    target.vQingxuanze2 = null;
  }
}
