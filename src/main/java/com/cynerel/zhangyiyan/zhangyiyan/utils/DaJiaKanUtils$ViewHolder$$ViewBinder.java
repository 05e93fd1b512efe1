/*
 * Binds fifteen fields of a DaJiaKanUtils.ViewHolder to views found by id and clears them
 * afterwards. bind walks the ids in a fixed order, finding each view in source through the
 * ButterKnife Finder and casting it to the target field's declared type. unbind nulls the same
 * fifteen fields. If any id is missing, binding stops at that lookup with an exception. Fields
 * assigned earlier in that call stay set, and later ones stay unset.
 */
package com.cynerel.zhangyiyan.zhangyiyan.utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cynerel.zhangyiyan.R;
import com.cynerel.zhangyiyan.handongkeji.widget.NoScrollListView;
import com.cynerel.zhangyiyan.zhangyiyan.ui.CountDownLayout;
import com.cynerel.zhangyiyan.zhangyiyan.ui.OGridView;

public class DaJiaKanUtils$ViewHolder$$ViewBinder<T extends DaJiaKanUtils.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The description string passed with each id names the field it fills. ButterKnife puts it in
   * the error it raises when that lookup or cast fails.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_hongbao, "field 'ivHongbao'");
    target.ivHongbao = finder.castView(view, R.id.iv_hongbao, "field 'ivHongbao'");
    view = finder.findRequiredView(source, R.id.tv_fen, "field 'tvFen'");
    target.tvFen = finder.castView(view, R.id.tv_fen, "field 'tvFen'");
    view = finder.findRequiredView(source, R.id.tv_miao, "field 'tvMiao'");
    target.tvMiao = finder.castView(view, R.id.tv_miao, "field 'tvMiao'");
    view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare'");
    target.ivShare = finder.castView(view, R.id.iv_share, "field 'ivShare'");
    // gvPics and lvComment receive container views. castView takes its target type from each
    // field's declaration, so a layout view of another class fails at this cast.
    view = finder.findRequiredView(source, R.id.gv_pics, "field 'gvPics'");
    target.gvPics = finder.castView(view, R.id.gv_pics, "field 'gvPics'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_zhen, "field 'tvZhen'");
    target.tvZhen = finder.castView(view, R.id.tv_zhen, "field 'tvZhen'");
    view = finder.findRequiredView(source, R.id.tv_fang, "field 'tvFang'");
    target.tvFang = finder.castView(view, R.id.tv_fang, "field 'tvFang'");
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
    // The id here is plain video rather than prefixed like the others. The layout must use exactly
    // this name.
    view = finder.findRequiredView(source, R.id.video, "field 'video'");
    target.video = finder.castView(view, R.id.video, "field 'video'");
    view = finder.findRequiredView(source, R.id.iv_talk, "field 'ivTalk'");
    target.ivTalk = finder.castView(view, R.id.iv_talk, "field 'ivTalk'");
  }

  /**
   * Nulls every field set in bind, in the same order, so the holder stops referencing views of a
   * layout that is no longer in use.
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
    target.tvDelete = null;
    target.ivComment = null;
    target.lvComment = null;
    target.ivJiantou = null;
    target.llJiantou = null;
    target.video = null;
    target.ivTalk = null;
  }
}
