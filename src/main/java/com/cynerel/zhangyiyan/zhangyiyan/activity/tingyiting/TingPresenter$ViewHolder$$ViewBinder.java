/*
 * Wires the TingPresenter.ViewHolder's view fields to children of a layout. Bind looks up each id
 * under source through the Finder, casts the view to the field's declared type and assigns it.
 * Unbind nulls the same fields in the same order. The holder's fields are usable only between a
 * bind and the next unbind, so both methods must list the same fields or a reference outlives
 * unbind.
 */
package com.cynerel.zhangyiyan.zhangyiyan.activity.tingyiting;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.cynerel.zhangyiyan.R;

public class TingPresenter$ViewHolder$$ViewBinder<T extends TingPresenter.ViewHolder> implements ViewBinder<T> {
  /**
   * Every lookup here is required. A layout that lacks one of these ids, or holds a view whose
   * class does not fit its field, makes the whole bind fail with an exception rather than leaving
   * a null field. Fields assigned before the failing lookup keep their values.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    // One local is reused across all lookups, and each value is consumed by the castView on the
    // next line before it is overwritten.
    View view;
    // The quoted text names the target field and only feeds the error message. It does not affect
    // which view is found; the id alone selects it.
    view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare'");
    target.ivShare = finder.castView(view, R.id.iv_share, "field 'ivShare'");
    view = finder.findRequiredView(source, R.id.gv_pics, "field 'gvPics'");
    target.gvPics = finder.castView(view, R.id.gv_pics, "field 'gvPics'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_zhen, "field 'tvZhen'");
    target.tvZhen = finder.castView(view, R.id.tv_zhen, "field 'tvZhen'");
    view = finder.findRequiredView(source, R.id.tv_fang, "field 'tvFang'");
    target.tvFang = finder.castView(view, R.id.tv_fang, "field 'tvFang'");
    // Underscore-style names such as tingguo_num are used as written for both the id and the
    // field, so here the two match one to one.
    view = finder.findRequiredView(source, R.id.tingguo_num, "field 'tingguo_num'");
    target.tingguo_num = finder.castView(view, R.id.tingguo_num, "field 'tingguo_num'");
    view = finder.findRequiredView(source, R.id.text_status, "field 'text_status'");
    target.text_status = finder.castView(view, R.id.text_status, "field 'text_status'");
    view = finder.findRequiredView(source, R.id.lv_comment, "field 'lvComment'");
    target.lvComment = finder.castView(view, R.id.lv_comment, "field 'lvComment'");
    view = finder.findRequiredView(source, R.id.iv_jiantou, "field 'ivJiantou'");
    target.ivJiantou = finder.castView(view, R.id.iv_jiantou, "field 'ivJiantou'");
    view = finder.findRequiredView(source, R.id.ll_jiantou, "field 'llJiantou'");
    target.llJiantou = finder.castView(view, R.id.ll_jiantou, "field 'llJiantou'");
    view = finder.findRequiredView(source, R.id.video, "field 'video'");
    target.video = finder.castView(view, R.id.video, "field 'video'");
    view = finder.findRequiredView(source, R.id.iv_talk, "field 'ivTalk'");
    target.ivTalk = finder.castView(view, R.id.iv_talk, "field 'ivTalk'");
    view = finder.findRequiredView(source, R.id.tv_time_tag, "field 'tvTimeTag'");
    target.tvTimeTag = finder.castView(view, R.id.tv_time_tag, "field 'tvTimeTag'");
    view = finder.findRequiredView(source, R.id.tv_time_content, "field 'tvTimeContent'");
    target.tvTimeContent = finder.castView(view, R.id.tv_time_content, "field 'tvTimeContent'");
    view = finder.findRequiredView(source, R.id.cs_params, "field 'csParams'");
    target.csParams = finder.castView(view, R.id.cs_params, "field 'csParams'");
    view = finder.findRequiredView(source, R.id.ll_comment, "field 'llComment'");
    target.llComment = finder.castView(view, R.id.ll_comment, "field 'llComment'");
    // The id here is tv_youyiyan, while the field and the message say tvZhangyue. Renaming either
    // side means checking the other by hand rather than by matching names.
    view = finder.findRequiredView(source, R.id.tv_youyiyan, "field 'tvZhangyue'");
    target.tvZhangyue = finder.castView(view, R.id.tv_youyiyan, "field 'tvZhangyue'");
    view = finder.findRequiredView(source, R.id.fl_video, "field 'flVideo'");
    target.flVideo = finder.castView(view, R.id.fl_video, "field 'flVideo'");
    view = finder.findRequiredView(source, R.id.ll_yuyin, "field 'll_yuyin'");
    target.ll_yuyin = finder.castView(view, R.id.ll_yuyin, "field 'll_yuyin'");
    view = finder.findRequiredView(source, R.id.iv_yuyin, "field 'iv_yuyin'");
    target.iv_yuyin = finder.castView(view, R.id.iv_yuyin, "field 'iv_yuyin'");
    view = finder.findRequiredView(source, R.id.tv_yuyin_time, "field 'tv_yuyin_time'");
    target.tv_yuyin_time = finder.castView(view, R.id.tv_yuyin_time, "field 'tv_yuyin_time'");
    view = finder.findRequiredView(source, R.id.time_sign, "field 'time_sign'");
    target.time_sign = finder.castView(view, R.id.time_sign, "field 'time_sign'");
    view = finder.findRequiredView(source, R.id.ll_summary, "field 'll_summary'");
    target.ll_summary = finder.castView(view, R.id.ll_summary, "field 'll_summary'");
    view = finder.findRequiredView(source, R.id.text_summary, "field 'text_summary'");
    target.text_summary = finder.castView(view, R.id.text_summary, "field 'text_summary'");
    view = finder.findRequiredView(source, R.id.text_status1, "field 'text_status1'");
    target.text_status1 = finder.castView(view, R.id.text_status1, "field 'text_status1'");
    view = finder.findRequiredView(source, R.id.listen_title, "field 'listen_title'");
    target.listen_title = finder.castView(view, R.id.listen_title, "field 'listen_title'");
    view = finder.findRequiredView(source, R.id.iv_tingplay, "field 'iv_tingplay'");
    target.iv_tingplay = finder.castView(view, R.id.iv_tingplay, "field 'iv_tingplay'");
    // playbar and iv_playbar are separate ids bound to separate fields. Swapping them would still
    // compile if both fields have a compatible view type.
    view = finder.findRequiredView(source, R.id.playbar, "field 'playbar'");
    target.playbar = finder.castView(view, R.id.playbar, "field 'playbar'");
    view = finder.findRequiredView(source, R.id.iv_hasplay, "field 'iv_hasplay'");
    target.iv_hasplay = finder.castView(view, R.id.iv_hasplay, "field 'iv_hasplay'");
    view = finder.findRequiredView(source, R.id.iv_playdot, "field 'iv_playdot'");
    target.iv_playdot = finder.castView(view, R.id.iv_playdot, "field 'iv_playdot'");
    view = finder.findRequiredView(source, R.id.iv_playbar, "field 'iv_playbar'");
    target.iv_playbar = finder.castView(view, R.id.iv_playbar, "field 'iv_playbar'");
  }

  /**
   * Dropping the references lets the views be collected once the layout is discarded. The holder
   * must not touch these fields after this call until bind runs again.
   */
  @Override public void unbind(T target) {
    target.ivShare = null;
    target.gvPics = null;
    target.tvTime = null;
    target.tvZhen = null;
    target.tvFang = null;
    target.tingguo_num = null;
    target.text_status = null;
    target.lvComment = null;
    target.ivJiantou = null;
    target.llJiantou = null;
    target.video = null;
    target.ivTalk = null;
    target.tvTimeTag = null;
    target.tvTimeContent = null;
    target.csParams = null;
    target.llComment = null;
    target.tvZhangyue = null;
    target.flVideo = null;
    target.ll_yuyin = null;
    target.iv_yuyin = null;
    target.tv_yuyin_time = null;
    target.time_sign = null;
    target.ll_summary = null;
    target.text_summary = null;
    target.text_status1 = null;
    target.listen_title = null;
    target.iv_tingplay = null;
    target.playbar = null;
    target.iv_hasplay = null;
    target.iv_playdot = null;
    // The last field cleared here matches the last one bound in bind, so any field added there
    // needs a matching line here.
    target.iv_playbar = null;
  }
}
