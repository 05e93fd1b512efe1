/*
 * Connects a DaJiaKanJiLuActivity.ViewHolder to the views of one row. bind resolves seventeen ids
 * under source through the finder, casts each view to its field's type and stores it on target,
 * and unbind nulls the same seventeen fields. Every lookup is required, so the row layout must
 * contain all seventeen ids before this holder can be bound.
 */
package com.cynerel.zhangyiyan.zhangyiyan.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.cynerel.zhangyiyan.R;

public class DaJiaKanJiLuActivity$ViewHolder$$ViewBinder<T extends com.cynerel.zhangyiyan.zhangyiyan.activity.DaJiaKanJiLuActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each find-then-cast pair throws on a missing id or an incompatible view type and names the
    // quoted field in the message. The pairs run in sequence, so a failure leaves every later
    // field, down to fl_video, unassigned.
    view = finder.findRequiredView(source, R.id.gv_pics, "field 'gvPics'");
    target.gvPics = finder.castView(view, R.id.gv_pics, "field 'gvPics'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_zhen, "field 'tvZhen'");
    target.tvZhen = finder.castView(view, R.id.tv_zhen, "field 'tvZhen'");
    view = finder.findRequiredView(source, R.id.tv_fang, "field 'tvFang'");
    target.tvFang = finder.castView(view, R.id.tv_fang, "field 'tvFang'");
    // The id tv_sendauction and the field tvSendAuction differ in case, and the description string
    // follows the field name, which is what an error message will show.
    view = finder.findRequiredView(source, R.id.tv_sendauction, "field 'tvSendAuction'");
    target.tvSendAuction = finder.castView(view, R.id.tv_sendauction, "field 'tvSendAuction'");
    view = finder.findRequiredView(source, R.id.tv_youyiyan, "field 'tvYouyiyan'");
    target.tvYouyiyan = finder.castView(view, R.id.tv_youyiyan, "field 'tvYouyiyan'");
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete'");
    target.tvDelete = finder.castView(view, R.id.tv_delete, "field 'tvDelete'");
    view = finder.findRequiredView(source, R.id.iv_comment, "field 'ivComment'");
    target.ivComment = finder.castView(view, R.id.iv_comment, "field 'ivComment'");
    view = finder.findRequiredView(source, R.id.lv_comment, "field 'lvComment'");
    target.lvComment = finder.castView(view, R.id.lv_comment, "field 'lvComment'");
    view = finder.findRequiredView(source, R.id.ll_jiantou, "field 'llJiantou'");
    target.llJiantou = finder.castView(view, R.id.ll_jiantou, "field 'llJiantou'");
    // The description quotes iv_jiantou as it is, matching the field as declared, just as fl_video
    // does below.
    view = finder.findRequiredView(source, R.id.iv_jiantou, "field 'iv_jiantou'");
    target.iv_jiantou = finder.castView(view, R.id.iv_jiantou, "field 'iv_jiantou'");
    view = finder.findRequiredView(source, R.id.iv_video, "field 'iv_video'");
    target.iv_video = finder.castView(view, R.id.iv_video, "field 'iv_video'");
    view = finder.findRequiredView(source, R.id.cs_params, "field 'csParams'");
    target.csParams = finder.castView(view, R.id.cs_params, "field 'csParams'");
    view = finder.findRequiredView(source, R.id.iv_talk, "field 'ivTalk'");
    target.ivTalk = finder.castView(view, R.id.iv_talk, "field 'ivTalk'");
    view = finder.findRequiredView(source, R.id.tv_time_tag, "field 'tvTimeTag'");
    target.tvTimeTag = finder.castView(view, R.id.tv_time_tag, "field 'tvTimeTag'");
    view = finder.findRequiredView(source, R.id.tv_time_content, "field 'tvTimeContent'");
    target.tvTimeContent = finder.castView(view, R.id.tv_time_content, "field 'tvTimeContent'");
    view = finder.findRequiredView(source, R.id.fl_video, "field 'fl_video'");
    target.fl_video = finder.castView(view, R.id.fl_video, "field 'fl_video'");
  }

  @Override
  public void unbind(T target) {
    // Every field assigned in bind is cleared here in the same order, so an unbound holder keeps
    // no view references.
    target.gvPics = null;
    target.tvTime = null;
    target.tvZhen = null;
    target.tvFang = null;
    target.tvSendAuction = null;
    target.tvYouyiyan = null;
    target.tvDelete = null;
    target.ivComment = null;
    target.lvComment = null;
    target.llJiantou = null;
    target.iv_jiantou = null;
    target.iv_video = null;
    target.csParams = null;
    target.ivTalk = null;
    target.tvTimeTag = null;
    target.tvTimeContent = null;
    target.fl_video = null;
  }
}
