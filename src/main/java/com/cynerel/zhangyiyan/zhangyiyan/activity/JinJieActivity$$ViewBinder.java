/*
 * Fills a JinJieActivity's view fields from its layout and later clears them. bind looks up each
 * view by resource id in source through the finder, casts it to the type of the matching field and
 * stores it on target. unbind sets the same twenty fields back to null. The fields hold usable
 * views only between a bind call and the next unbind, so bind has to run after the layout is
 * present in source.
 */
package com.cynerel.zhangyiyan.zhangyiyan.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.cynerel.zhangyiyan.R;

public class JinJieActivity$$ViewBinder<T extends JinJieActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup reuses the one view local. Every field is assigned on its own, so nothing depends
   * on the values of earlier steps, only on their success.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the quoted field when the id is not found. If
    // the layout lacks any of these views, binding stops there: the fields above it stay assigned
    // and those below it stay unset.
    view = finder.findRequiredView(source, R.id.head_title, "field 'headTitle'");
    // castView converts the found view to the declared type of headTitle. A view of the wrong
    // class is reported with the same field description rather than as a bare cast failure.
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
    view = finder.findRequiredView(source, R.id.tv_fenshu, "field 'tvFenshu'");
    target.tvFenshu = finder.castView(view, R.id.tv_fenshu, "field 'tvFenshu'");
    view = finder.findRequiredView(source, R.id.gv_pic, "field 'gvPic'");
    target.gvPic = finder.castView(view, R.id.gv_pic, "field 'gvPic'");
    view = finder.findRequiredView(source, R.id.iv_zhen, "field 'ivZhen'");
    target.ivZhen = finder.castView(view, R.id.iv_zhen, "field 'ivZhen'");
    view = finder.findRequiredView(source, R.id.ll_zhen, "field 'llZhen'");
    target.llZhen = finder.castView(view, R.id.ll_zhen, "field 'llZhen'");
    view = finder.findRequiredView(source, R.id.iv_fang, "field 'ivFang'");
    target.ivFang = finder.castView(view, R.id.iv_fang, "field 'ivFang'");
    view = finder.findRequiredView(source, R.id.ll_fang, "field 'llFang'");
    target.llFang = finder.castView(view, R.id.ll_fang, "field 'llFang'");
    view = finder.findRequiredView(source, R.id.iv_fang_qi, "field 'ivFangQi'");
    target.ivFangQi = finder.castView(view, R.id.iv_fang_qi, "field 'ivFangQi'");
    view = finder.findRequiredView(source, R.id.ll_fang_qi, "field 'llFangQi'");
    target.llFangQi = finder.castView(view, R.id.ll_fang_qi, "field 'llFangQi'");
    view = finder.findRequiredView(source, R.id.tv_next, "field 'tvNext'");
    target.tvNext = finder.castView(view, R.id.tv_next, "field 'tvNext'");
    // The description strings repeat each field name exactly, so a failure message points at the
    // underscore-named field as written.
    view = finder.findRequiredView(source, R.id.vv_shipin, "field 'vv_shipin'");
    target.vv_shipin = finder.castView(view, R.id.vv_shipin, "field 'vv_shipin'");
    view = finder.findRequiredView(source, R.id.iv_zanwu, "field 'iv_zanwu'");
    target.iv_zanwu = finder.castView(view, R.id.iv_zanwu, "field 'iv_zanwu'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'");
    target.ll_bottom = finder.castView(view, R.id.ll_bottom, "field 'll_bottom'");
    view = finder.findRequiredView(source, R.id.sl_shiti, "field 'sl_shiti'");
    target.sl_shiti = finder.castView(view, R.id.sl_shiti, "field 'sl_shiti'");
    view = finder.findRequiredView(source, R.id.tv_jifen_miaoshu, "field 'tv_jifen_miaoshu'");
    target.tv_jifen_miaoshu = finder.castView(view, R.id.tv_jifen_miaoshu, "field 'tv_jifen_miaoshu'");
  }

  /**
   * Only the references on target are dropped; the views themselves are left alone. Any field read
   * after this returns null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.headTitle = null;
    target.fanhui = null;
    target.tuikuan = null;
    target.tvLogin = null;
    target.ibMore = null;
    target.title = null;
    target.tvFenshu = null;
    target.gvPic = null;
    target.ivZhen = null;
    target.llZhen = null;
    target.ivFang = null;
    target.llFang = null;
    target.ivFangQi = null;
    target.llFangQi = null;
    target.tvNext = null;
    target.vv_shipin = null;
    target.iv_zanwu = null;
    target.ll_bottom = null;
    target.sl_shiti = null;
    target.tv_jifen_miaoshu = null;
  }
}
