/*
 * Finds sixteen views by resource id in the given source and stores each one, cast to its field's
 * type, in the matching field of a ZhangYanActivity; unbind sets those same sixteen fields back to
 * null. The ButterKnife Finder chooses how the source is searched, and each findRequiredView call
 * fails with an error naming the field when its id is absent, so every id listed here has to exist
 * in the layout being bound.
 */
package com.cynerel.zhangyiyan.zhangyiyan.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cynerel.zhangyiyan.R;
import com.cynerel.zhangyiyan.handongkeji.widget.NoScrollGridView;

/**
 * Bounding T by ZhangYanActivity lets this binder serve subclasses of the activity too, since it
 * only reads and writes fields they inherit.
 */
public class ZhangYanActivity$$ViewBinder<T extends ZhangYanActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The single view variable is reused for each lookup; it only carries one found view into the
    // cast on the following line.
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
    // The field gvPics maps to the id gv_pics_ with its trailing underscore, so a renamed layout
    // id must be matched here or the lookup fails.
    view = finder.findRequiredView(source, R.id.gv_pics_, "field 'gvPics'");
    target.gvPics = finder.castView(view, R.id.gv_pics_, "field 'gvPics'");
    view = finder.findRequiredView(source, R.id.iv_video, "field 'ivVideo'");
    target.ivVideo = finder.castView(view, R.id.iv_video, "field 'ivVideo'");
    view = finder.findRequiredView(source, R.id.iv_zhen, "field 'ivZhen'");
    target.ivZhen = finder.castView(view, R.id.iv_zhen, "field 'ivZhen'");
    view = finder.findRequiredView(source, R.id.ll_zhen, "field 'llZhen'");
    target.llZhen = finder.castView(view, R.id.ll_zhen, "field 'llZhen'");
    view = finder.findRequiredView(source, R.id.iv_fang, "field 'ivFang'");
    target.ivFang = finder.castView(view, R.id.iv_fang, "field 'ivFang'");
    view = finder.findRequiredView(source, R.id.ll_fang, "field 'llFang'");
    target.llFang = finder.castView(view, R.id.ll_fang, "field 'llFang'");
    view = finder.findRequiredView(source, R.id.iv_kan_bu_liao, "field 'ivKanBuLiao'");
    target.ivKanBuLiao = finder.castView(view, R.id.iv_kan_bu_liao, "field 'ivKanBuLiao'");
    view = finder.findRequiredView(source, R.id.ll_kan_bu_liao, "field 'llKanBuLiao'");
    target.llKanBuLiao = finder.castView(view, R.id.ll_kan_bu_liao, "field 'llKanBuLiao'");
    view = finder.findRequiredView(source, R.id.activity_zhang_yan, "field 'activityZhangYan'");
    target.activityZhangYan = finder.castView(view, R.id.activity_zhang_yan, "field 'activityZhangYan'");
    view = finder.findRequiredView(source, R.id.tv_zhuyi, "field 'tvZhuyi'");
    target.tvZhuyi = finder.castView(view, R.id.tv_zhuyi, "field 'tvZhuyi'");
  }

  /**
   * Clearing the fields drops the target's references to its views without changing the views
   * themselves; every field set in bind must also be cleared here, or that view stays referenced
   * after unbinding.
   */
  @Override public void unbind(T target) {
    target.headTitle = null;
    target.fanhui = null;
    target.tuikuan = null;
    target.tvLogin = null;
    target.ibMore = null;
    target.title = null;
    target.gvPics = null;
    target.ivVideo = null;
    target.ivZhen = null;
    target.llZhen = null;
    target.ivFang = null;
    target.llFang = null;
    target.ivKanBuLiao = null;
    target.llKanBuLiao = null;
    target.activityZhangYan = null;
    target.tvZhuyi = null;
  }
}
