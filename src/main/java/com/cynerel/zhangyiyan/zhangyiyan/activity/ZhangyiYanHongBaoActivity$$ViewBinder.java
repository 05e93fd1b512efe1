/*
 * Fills fourteen view fields of a ZhangyiYanHongBaoActivity target from a layout source, then
 * clears them again. bind looks up each view by resource id through the ButterKnife Finder and
 * casts it to the field's type. unbind sets every one of those fields back to null, so the target
 * stops holding the views. bind must run before the fields are read.
 */
package com.cynerel.zhangyiyan.zhangyiyan.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.cynerel.zhangyiyan.R;

/**
 * The bound T lets subclasses of the activity share this binder, since it only touches fields they
 * inherit.
 */
public class ZhangyiYanHongBaoActivity$$ViewBinder<T extends ZhangyiYanHongBaoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup reuses the local view, and the order of the pairs does not matter because no step
   * depends on another.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from
    // source, rather than leaving the field null.
    view = finder.findRequiredView(source, R.id.head_title, "field 'headTitle'");
    // castView converts to the field's declared type, inferred from the assignment, and a type
    // mismatch is reported with the same field description.
    target.headTitle = finder.castView(view, R.id.head_title, "field 'headTitle'");
    view = finder.findRequiredView(source, R.id.fanhui, "field 'fanhui'");
    target.fanhui = finder.castView(view, R.id.fanhui, "field 'fanhui'");
    view = finder.findRequiredView(source, R.id.tv_login, "field 'tvLogin'");
    target.tvLogin = finder.castView(view, R.id.tv_login, "field 'tvLogin'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.head, "field 'head'");
    target.head = finder.castView(view, R.id.head, "field 'head'");
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tv_text, "field 'tvText'");
    target.tvText = finder.castView(view, R.id.tv_text, "field 'tvText'");
    view = finder.findRequiredView(source, R.id.ib_kai, "field 'ibKai'");
    target.ibKai = finder.castView(view, R.id.ib_kai, "field 'ibKai'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.ll_money, "field 'llMoney'");
    target.llMoney = finder.castView(view, R.id.ll_money, "field 'llMoney'");
    view = finder.findRequiredView(source, R.id.ib_share, "field 'ibShare'");
    target.ibShare = finder.castView(view, R.id.ib_share, "field 'ibShare'");
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
    view = finder.findRequiredView(source, R.id.ll_front, "field 'llFront'");
    target.llFront = finder.castView(view, R.id.ll_front, "field 'llFront'");
    view = finder.findRequiredView(source, R.id.tv_change, "field 'tvChange'");
    target.tvChange = finder.castView(view, R.id.tv_change, "field 'tvChange'");
  }

  /**
   * Clears exactly the fields set in bind, so any field added there must also be nulled here.
   */
  @Override public void unbind(T target) {
    target.headTitle = null;
    target.fanhui = null;
    target.tvLogin = null;
    target.title = null;
    target.head = null;
    target.ivIcon = null;
    target.tvText = null;
    target.ibKai = null;
    target.tvMoney = null;
    target.llMoney = null;
    target.ibShare = null;
    target.llBack = null;
    target.llFront = null;
    target.tvChange = null;
  }
}
