/*
 * Connects each row holder to the twenty views of one record row and releases them again. bind
 * resolves every id inside the row view passed as source. findRequiredView makes a layout that
 * lacks any of these ids fail at bind time, not later when the adapter touches the field. castView
 * matches each field's declared type, such as the grid, the constraint layout or the frame layout.
 * unbind nulls the same twenty fields in the same order.
 */
package com.cynerel.zhangyiyan.zhangyiyan.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.cynerel.zhangyiyan.R;

public class TingYiTingJiLuActivity$ViewHolder$$ViewBinder<T extends com.cynerel.zhangyiyan.zhangyiyan.activity.TingYiTingJiLuActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The source is a row view inflated by the list adapter, so these lookups are scoped to one
    // row and do not collide with the same ids in other rows.
    view = finder.findRequiredView(source, R.id.gv_pics, "field 'gvPics'");
    target.gvPics = finder.castView(view, R.id.gv_pics, "field 'gvPics'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_youyiyan, "field 'tvYouyiyan'");
    target.tvYouyiyan = finder.castView(view, R.id.tv_youyiyan, "field 'tvYouyiyan'");
    view = finder.findRequiredView(source, R.id.iv_comment, "field 'ivComment'");
    target.ivComment = finder.castView(view, R.id.iv_comment, "field 'ivComment'");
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
    view = finder.findRequiredView(source, R.id.tingguo_num, "field 'tingguo_num'");
    target.tingguo_num = finder.castView(view, R.id.tingguo_num, "field 'tingguo_num'");
    // The voice group ll_yuyin, its icon, the duration text and the status labels are the views
    // the playback click handler switches between shown and hidden.
    view = finder.findRequiredView(source, R.id.ll_yuyin, "field 'll_yuyin'");
    target.ll_yuyin = finder.castView(view, R.id.ll_yuyin, "field 'll_yuyin'");
    view = finder.findRequiredView(source, R.id.iv_yuyin, "field 'iv_yuyin'");
    target.iv_yuyin = finder.castView(view, R.id.iv_yuyin, "field 'iv_yuyin'");
    view = finder.findRequiredView(source, R.id.tv_yuyin_time, "field 'tv_yuyin_time'");
    target.tv_yuyin_time = finder.castView(view, R.id.tv_yuyin_time, "field 'tv_yuyin_time'");
    view = finder.findRequiredView(source, R.id.text_status, "field 'text_status'");
    target.text_status = finder.castView(view, R.id.text_status, "field 'text_status'");
    view = finder.findRequiredView(source, R.id.time_sign, "field 'time_sign'");
    target.time_sign = finder.castView(view, R.id.time_sign, "field 'time_sign'");
    view = finder.findRequiredView(source, R.id.text_status1, "field 'text_status1'");
    target.text_status1 = finder.castView(view, R.id.text_status1, "field 'text_status1'");
    view = finder.findRequiredView(source, R.id.listen_title, "field 'listen_title'");
    target.listen_title = finder.castView(view, R.id.listen_title, "field 'listen_title'");
    // The binding of the summary views is unconditional, so the row layout must contain them even
    // though only video records show them.
    view = finder.findRequiredView(source, R.id.ll_summary, "field 'll_summary'");
    target.ll_summary = finder.castView(view, R.id.ll_summary, "field 'll_summary'");
    view = finder.findRequiredView(source, R.id.text_summary, "field 'text_summary'");
    target.text_summary = finder.castView(view, R.id.text_summary, "field 'text_summary'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every field lets a holder kept as a view tag stop referencing its views once
    // unbound; a field added to bind needs its own line here.
    target.gvPics = null;
    target.tvTime = null;
    target.tvYouyiyan = null;
    target.ivComment = null;
    target.iv_video = null;
    target.csParams = null;
    target.ivTalk = null;
    target.tvTimeTag = null;
    target.tvTimeContent = null;
    target.fl_video = null;
    target.tingguo_num = null;
    target.ll_yuyin = null;
    target.iv_yuyin = null;
    target.tv_yuyin_time = null;
    target.text_status = null;
    target.time_sign = null;
    target.text_status1 = null;
    target.listen_title = null;
    target.ll_summary = null;
    target.text_summary = null;
  }
}
