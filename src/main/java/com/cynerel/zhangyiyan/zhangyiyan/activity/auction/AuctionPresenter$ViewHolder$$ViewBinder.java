/*
 * Connects an auction item row holder to its views and later releases them. bind looks up each
 * required id in source, casts the view to the type of the holder's field and assigns it. unbind
 * sets the same fields back to null. bind must run before the holder's fields are read. unbind
 * afterwards drops the references, so the holder no longer keeps the row's views reachable.
 */
package com.cynerel.zhangyiyan.zhangyiyan.activity.auction;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cynerel.zhangyiyan.R;
import com.cynerel.zhangyiyan.zhangyiyan.ui.AuctionCountDownLayout;
import com.cynerel.zhangyiyan.zhangyiyan.ui.OGridView;

public class AuctionPresenter$ViewHolder$$ViewBinder<T extends AuctionPresenter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each findRequiredView result is used only by the
    // castView call directly after it, so each pair must stay adjacent and refer to the same id.
    View view;
    // findRequiredView fails when the id is absent from source and names the field through the
    // quoted description. Every id listed here must therefore exist in the row layout.
    view = finder.findRequiredView(source, R.id.iv_hongbao, "field 'ivHongbao'");
    target.ivHongbao = (ImageView) finder.castView(view, R.id.iv_hongbao, "field 'ivHongbao'");
    view = finder.findRequiredView(source, R.id.tv_shi, "field 'tvShi'");
    // tv_shi must resolve to an AuctionCountDownLayout, unlike tv_fen and tv_miao, which are cast
    // to TextView. castView fails if the layout places a view of another type at this id.
    target.tvShi = (AuctionCountDownLayout) finder.castView(view, R.id.tv_shi, "field 'tvShi'");
    view = finder.findRequiredView(source, R.id.tv_fen, "field 'tvFen'");
    target.tvFen = (TextView) finder.castView(view, R.id.tv_fen, "field 'tvFen'");
    view = finder.findRequiredView(source, R.id.tv_miao, "field 'tvMiao'");
    target.tvMiao = (TextView) finder.castView(view, R.id.tv_miao, "field 'tvMiao'");
    view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare'");
    target.ivShare = (ImageView) finder.castView(view, R.id.iv_share, "field 'ivShare'");
    view = finder.findRequiredView(source, R.id.gv_pics, "field 'gvPics'");
    // gv_pics is cast to the OGridView type, so the row layout must declare that view class at
    // this id rather than another grid type.
    target.gvPics = (OGridView) finder.castView(view, R.id.gv_pics, "field 'gvPics'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (TextView) finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_zhen, "field 'tvZhen'");
    target.tvZhen = (TextView) finder.castView(view, R.id.tv_zhen, "field 'tvZhen'");
    view = finder.findRequiredView(source, R.id.tv_fang, "field 'tvFang'");
    target.tvFang = (TextView) finder.castView(view, R.id.tv_fang, "field 'tvFang'");
    view = finder.findRequiredView(source, R.id.tv_goodname, "field 'tvGoodname'");
    target.tvGoodname = (TextView) finder.castView(view, R.id.tv_goodname, "field 'tvGoodname'");
    view = finder.findRequiredView(source, R.id.tv_goodsize, "field 'tvGoodsize'");
    target.tvGoodsize = (TextView) finder.castView(view, R.id.tv_goodsize, "field 'tvGoodsize'");
    view = finder.findRequiredView(source, R.id.tv_gooddesc, "field 'tvGooddesc'");
    target.tvGooddesc = (TextView) finder.castView(view, R.id.tv_gooddesc, "field 'tvGooddesc'");
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete'");
    target.tvDelete = (TextView) finder.castView(view, R.id.tv_delete, "field 'tvDelete'");
    view = finder.findRequiredView(source, R.id.video, "field 'video'");
    target.video = (ImageView) finder.castView(view, R.id.video, "field 'video'");
    view = finder.findRequiredView(source, R.id.iv_talk, "field 'ivTalk'");
    target.ivTalk = (ImageView) finder.castView(view, R.id.iv_talk, "field 'ivTalk'");
    view = finder.findRequiredView(source, R.id.tv_time_tag, "field 'tvTimeTag'");
    target.tvTimeTag = (TextView) finder.castView(view, R.id.tv_time_tag, "field 'tvTimeTag'");
    view = finder.findRequiredView(source, R.id.tv_time_content, "field 'tvTimeContent'");
    target.tvTimeContent = (TextView) finder.castView(view, R.id.tv_time_content, "field 'tvTimeContent'");
    view = finder.findRequiredView(source, R.id.cs_params, "field 'csParams'");
    target.csParams = (ConstraintLayout) finder.castView(view, R.id.cs_params, "field 'csParams'");
    // The id tv_youyiyan fills the field tvZhangyue. The description string carries the field
    // name, so a lookup or cast failure here reports tvZhangyue, not the id.
    view = finder.findRequiredView(source, R.id.tv_youyiyan, "field 'tvZhangyue'");
    target.tvZhangyue = (TextView) finder.castView(view, R.id.tv_youyiyan, "field 'tvZhangyue'");
    view = finder.findRequiredView(source, R.id.fl_video, "field 'flVideo'");
    target.flVideo = (FrameLayout) finder.castView(view, R.id.fl_video, "field 'flVideo'");
    view = finder.findRequiredView(source, R.id.auction_btn, "field 'btnAuction'");
    target.btnAuction = (Button) finder.castView(view, R.id.auction_btn, "field 'btnAuction'");
  }

  /**
   * Each field assigned in bind is cleared here, one line per lookup. A field added to bind needs
   * a matching null assignment here, or the holder keeps that view after unbinding.
   */
  @Override public void unbind(T target) {
    target.ivHongbao = null;
    target.tvShi = null;
    target.tvFen = null;
    target.tvMiao = null;
    target.ivShare = null;
    target.gvPics = null;
    target.tvTime = null;
    target.tvZhen = null;
    target.tvFang = null;
    target.tvGoodname = null;
    target.tvGoodsize = null;
    target.tvGooddesc = null;
    target.tvDelete = null;
    target.video = null;
    target.ivTalk = null;
    target.tvTimeTag = null;
    target.tvTimeContent = null;
    target.csParams = null;
    target.tvZhangyue = null;
    target.flVideo = null;
    target.btnAuction = null;
  }
}
