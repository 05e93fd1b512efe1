/*
 * Fills a WeeSeePresenter.ViewHolder with the twenty-two views of one item layout and later
 * releases them. bind takes each resource id in turn, asks the Finder to locate that view under
 * source, casts it to the type of the receiving field and stores it on target. unbind sets the
 * same twenty-two fields back to null. Because every lookup is required, the inflated layout must
 * contain all twenty-two ids before bind is called. The holder's fields may be read only between
 * bind and unbind.
 */
package com.cynerel.zhangyiyan.zhangyiyan.activity.youcansee;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cynerel.zhangyiyan.R;
import com.cynerel.zhangyiyan.handongkeji.widget.NoScrollListView;
import com.cynerel.zhangyiyan.zhangyiyan.ui.CountDownLayout;
import com.cynerel.zhangyiyan.zhangyiyan.ui.OGridView;

public class WeeSeePresenter$ViewHolder$$ViewBinder<T extends WeeSeePresenter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. It only carries each found view from findRequiredView
    // to castView, and no reference to it survives the method.
    View view;
    // Lookups happen in field order, so a missing id throws at that step with its field named in
    // the message. Fields assigned before it stay set, and later ones are left untouched.
    view = finder.findRequiredView(source, R.id.iv_hongbao, "field 'ivHongbao'");
    target.ivHongbao = finder.castView(view, R.id.iv_hongbao, "field 'ivHongbao'");
    view = finder.findRequiredView(source, R.id.tv_fen, "field 'tvFen'");
    target.tvFen = finder.castView(view, R.id.tv_fen, "field 'tvFen'");
    view = finder.findRequiredView(source, R.id.tv_miao, "field 'tvMiao'");
    target.tvMiao = finder.castView(view, R.id.tv_miao, "field 'tvMiao'");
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
    // tvSendAuction maps to R.id.tv_sendauction, whose id is all lower case, so the field's casing
    // is not a guide to the id.
    view = finder.findRequiredView(source, R.id.tv_sendauction, "field 'tvSendAuction'");
    target.tvSendAuction = finder.castView(view, R.id.tv_sendauction, "field 'tvSendAuction'");
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete'");
    target.tvDelete = finder.castView(view, R.id.tv_delete, "field 'tvDelete'");
    view = finder.findRequiredView(source, R.id.iv_comment, "field 'ivComment'");
    target.ivComment = finder.castView(view, R.id.iv_comment, "field 'ivComment'");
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
    // Field and id differ here: tvZhangyue is filled from R.id.tv_youyiyan. The description string
    // names the field, so a failure message mentions tvZhangyue while the layout must define
    // tv_youyiyan.
    view = finder.findRequiredView(source, R.id.tv_youyiyan, "field 'tvZhangyue'");
    target.tvZhangyue = finder.castView(view, R.id.tv_youyiyan, "field 'tvZhangyue'");
    view = finder.findRequiredView(source, R.id.fl_video, "field 'flVideo'");
    target.flVideo = finder.castView(view, R.id.fl_video, "field 'flVideo'");
  }

  /**
   * Nulls exactly the fields that bind assigned, in the same order. A field added to bind without
   * a matching line here would keep its view referenced after unbind.
   */
  @Override public void unbind(T target) {
    target.ivHongbao = null;
    target.tvFen = null;
    target.tvMiao = null;
    target.ivShare = null;
    target.gvPics = null;
    target.tvTime = null;
    target.tvZhen = null;
    target.tvFang = null;
    target.tvSendAuction = null;
    target.tvDelete = null;
    target.ivComment = null;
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
  }
}
