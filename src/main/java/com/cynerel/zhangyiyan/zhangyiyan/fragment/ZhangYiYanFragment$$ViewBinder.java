/*
 * Connects each view field of a ZhangYiYanFragment to the widget with the matching id in the
 * inflated layout, and clears those fields again when the binding is released. bind looks up every
 * view as required and casts it to the field's declared type, so a layout that lacks one of these
 * ids fails at bind time instead of later. unbind sets the same twelve fields back to null.
 */
package com.cynerel.zhangyiyan.zhangyiyan.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cynerel.zhangyiyan.R;
import com.cynerel.zhangyiyan.zhangyiyan.ui.RoundprogressBar2;

/**
 * Binds the twelve fields in a fixed order; the id, the cast type and the field assigned must
 * agree for each pair of lines.
 */
public class ZhangYiYanFragment$$ViewBinder<T extends ZhangYiYanFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each value is only needed until it has been cast and
    // stored on the target.
    View view;
    view = finder.findRequiredView(source, R.id.tv_laoyaoci, "field 'tvLaoyaoci'");
    target.tvLaoyaoci = (ImageView) finder.castView(view, R.id.tv_laoyaoci, "field 'tvLaoyaoci'");
    view = finder.findRequiredView(source, R.id.tv_gaoguyu, "field 'tvGaoguyu'");
    target.tvGaoguyu = (ImageView) finder.castView(view, R.id.tv_gaoguyu, "field 'tvGaoguyu'");
    view = finder.findRequiredView(source, R.id.tv_qingtongqi, "field 'tvQingtongqi'");
    target.tvQingtongqi = (ImageView) finder.castView(view, R.id.tv_qingtongqi, "field 'tvQingtongqi'");
    view = finder.findRequiredView(source, R.id.zhangyiyan, "field 'zhangyiyan'");
    target.zhangyiyan = (RelativeLayout) finder.castView(view, R.id.zhangyiyan, "field 'zhangyiyan'");
    // The cast is to the app's own RoundprogressBar2, so the layout element with this id must be
    // that type.
    view = finder.findRequiredView(source, R.id.roundProgressBar2, "field 'roundProgressBar2'");
    target.roundProgressBar2 = (RoundprogressBar2) finder.castView(view, R.id.roundProgressBar2, "field 'roundProgressBar2'");
    view = finder.findRequiredView(source, R.id.tv_fen, "field 'tvFen'");
    target.tvFen = (TextView) finder.castView(view, R.id.tv_fen, "field 'tvFen'");
    view = finder.findRequiredView(source, R.id.tv_miao, "field 'tvMiao'");
    target.tvMiao = (TextView) finder.castView(view, R.id.tv_miao, "field 'tvMiao'");
    view = finder.findRequiredView(source, R.id.zhengzaizhangyan, "field 'zhengzaizhangyan'");
    target.zhengzaizhangyan = (LinearLayout) finder.castView(view, R.id.zhengzaizhangyan, "field 'zhengzaizhangyan'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = (ProgressBar) finder.castView(view, R.id.progressBar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.iv_modern_photo, "field 'ivModernPhoto'");
    target.ivModernPhoto = (ImageView) finder.castView(view, R.id.iv_modern_photo, "field 'ivModernPhoto'");
    view = finder.findRequiredView(source, R.id.iv_old_icon, "field 'ivOldIcon'");
    target.ivOldIcon = (ImageView) finder.castView(view, R.id.iv_old_icon, "field 'ivOldIcon'");
    view = finder.findRequiredView(source, R.id.iv_laozisha, "field 'ivLaozisha'");
    target.ivLaozisha = (ImageView) finder.castView(view, R.id.iv_laozisha, "field 'ivLaozisha'");
  }

  @Override
  public void unbind(T target) {
    target.tvLaoyaoci = null;
    target.tvGaoguyu = null;
    target.tvQingtongqi = null;
    target.zhangyiyan = null;
    target.roundProgressBar2 = null;
    target.tvFen = null;
    target.tvMiao = null;
    target.zhengzaizhangyan = null;
    target.progressBar = null;
    target.ivModernPhoto = null;
    target.ivOldIcon = null;
    target.ivLaozisha = null;
  }
}
