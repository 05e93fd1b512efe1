/*
 * Attaches MyBankInfoActivity's six annotated view fields to views found by id in the given
 * source, casting each view to its field's type. unbind nulls the same six fields. If an id is
 * missing, bind fails with a message naming the quoted field.
 */
package com.cynerel.zhangyiyan.zhangyiyan.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cynerel.zhangyiyan.R;

public class MyBankInfoActivity$$ViewBinder<T extends MyBankInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_title, "field 'headTitle'");
    target.headTitle = finder.castView(view, R.id.head_title, "field 'headTitle'");
    view = finder.findRequiredView(source, R.id.fanhui, "field 'fanhui'");
    target.fanhui = finder.castView(view, R.id.fanhui, "field 'fanhui'");
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm'");
    target.tvConfirm = finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'");
    view = finder.findRequiredView(source, R.id.et_username, "field 'etUserName'");
    target.etUserName = finder.castView(view, R.id.et_username, "field 'etUserName'");
    view = finder.findRequiredView(source, R.id.et_bankacc, "field 'etBankAcc'");
    target.etBankAcc = finder.castView(view, R.id.et_bankacc, "field 'etBankAcc'");
    view = finder.findRequiredView(source, R.id.et_bankname, "field 'etBankName'");
    target.etBankName = finder.castView(view, R.id.et_bankname, "field 'etBankName'");
  }

  /**
   * Mirrors bind field for field, so keep both in step whenever bindings change.
   */
  @Override public void unbind(T target) {
    target.headTitle = null;
    target.fanhui = null;
    target.tvConfirm = null;
    target.etUserName = null;
    target.etBankAcc = null;
    target.etBankName = null;
  }
}
