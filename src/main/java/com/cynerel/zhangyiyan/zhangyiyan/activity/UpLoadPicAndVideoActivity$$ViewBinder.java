/*
 * Binds the activity's view fields to views found by resource id in the given source, and clears
 * them again on unbind. bind looks up each view with findRequiredView, which fails with the quoted
 * field description if the id is not found. It then passes the view through castView to assign it
 * to the field's declared type.
 */
package com.cynerel.zhangyiyan.zhangyiyan.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cynerel.zhangyiyan.R;
import com.cynerel.zhangyiyan.handongkeji.widget.NoScrollGridView;

public class UpLoadPicAndVideoActivity$$ViewBinder<T extends UpLoadPicAndVideoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    // One local is reused for every lookup, so each castView must come straight after its own
    // findRequiredView.
    View view;
    view = finder.findRequiredView(source, R.id.head_title, "field 'headTitle'");
    target.headTitle = finder.castView(view, R.id.head_title, "field 'headTitle'");
    view = finder.findRequiredView(source, R.id.fanhui, "field 'fanhui'");
    target.fanhui = finder.castView(view, R.id.fanhui, "field 'fanhui'");
    view = finder.findRequiredView(source, R.id.tv_upload, "field 'tvUpload'");
    target.tvUpload = finder.castView(view, R.id.tv_upload, "field 'tvUpload'");
    view = finder.findRequiredView(source, R.id.gv_pics_, "field 'gv_pics_'");
    target.gv_pics_ = finder.castView(view, R.id.gv_pics_, "field 'gv_pics_'");
    view = finder.findRequiredView(source, R.id.iv_video, "field 'iv_video'");
    target.iv_video = finder.castView(view, R.id.iv_video, "field 'iv_video'");
    view = finder.findRequiredView(source, R.id.tv_zhu_yi, "field 'tv_zhu_yi'");
    target.tv_zhu_yi = finder.castView(view, R.id.tv_zhu_yi, "field 'tv_zhu_yi'");
    view = finder.findRequiredView(source, R.id.tv_tishi1, "field 'tv_tishi1'");
    target.tv_tishi1 = finder.castView(view, R.id.tv_tishi1, "field 'tv_tishi1'");
    view = finder.findRequiredView(source, R.id.tv_tishi2, "field 'tv_tishi2'");
    target.tv_tishi2 = finder.castView(view, R.id.tv_tishi2, "field 'tv_tishi2'");
  }

  /**
   * Must null exactly the eight fields that bind sets, so the activity keeps no view references
   * after unbinding; a field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.headTitle = null;
    target.fanhui = null;
    target.tvUpload = null;
    target.gv_pics_ = null;
    target.iv_video = null;
    target.tv_zhu_yi = null;
    target.tv_tishi1 = null;
    target.tv_tishi2 = null;
  }
}
