/*
 * Connects MainActivity's view fields and click handling to its layout. bind looks up each
 * required view by resource id in the given source, casts it to the field's type and stores it on
 * the target. It also attaches a click listener to five rows. unbind clears every field that bind
 * set, so bind must run before those fields are used, and unbind after the views are no longer
 * needed.
 */
package com.cynerel.zhangyiyan.zhangyiyan.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cynerel.zhangyiyan.R;
import com.cynerel.zhangyiyan.handongkeji.widget.NoScrollViewPager;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted descriptions only feed ButterKnife's error text. findRequiredView fails instead of
   * returning null, so a layout without any one of these ids stops binding at that lookup. The
   * same view variable is reused for each lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    // This row also gets a listener, so its description names both the field and onClick.
    view = finder.findRequiredView(source, R.id.ll_service, "field 'llService' and method 'onClick'");
    target.llService = finder.castView(view, R.id.ll_service, "field 'llService'");
    // DebouncingOnClickListener drops rapid repeat clicks and then passes the clicked view to
    // doClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          // Each of the five clickable rows forwards to the same target.onClick, which receives
          // the clicked view and can tell the rows apart by its id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_order, "field 'llOrder' and method 'onClick'");
    target.llOrder = finder.castView(view, R.id.ll_order, "field 'llOrder'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.imgview, "field 'imgview'");
    target.imgview = finder.castView(view, R.id.imgview, "field 'imgview'");
    view = finder.findRequiredView(source, R.id.tv_mg, "field 'tvMg'");
    target.tvMg = finder.castView(view, R.id.tv_mg, "field 'tvMg'");
    view = finder.findRequiredView(source, R.id.ll_message, "field 'llMessage' and method 'onClick'");
    target.llMessage = finder.castView(view, R.id.ll_message, "field 'llMessage'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_auction, "field 'llauction' and method 'onClick'");
    target.llauction = finder.castView(view, R.id.ll_auction, "field 'llauction'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_my, "field 'llMy' and method 'onClick'");
    target.llMy = finder.castView(view, R.id.ll_my, "field 'llMy'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The remaining views are only stored on the target and get no listener.
    view = finder.findRequiredView(source, R.id.bottomLayout, "field 'bottomLayout'");
    target.bottomLayout = finder.castView(view, R.id.bottomLayout, "field 'bottomLayout'");
    view = finder.findRequiredView(source, R.id.activity_main, "field 'activityMain'");
    target.activityMain = finder.castView(view, R.id.activity_main, "field 'activityMain'");
    view = finder.findRequiredView(source, R.id.tv_title_main, "field 'tv_title_main'");
    target.tv_title_main = finder.castView(view, R.id.tv_title_main, "field 'tv_title_main'");
    view = finder.findRequiredView(source, R.id.iv_camera, "field 'iv_camera'");
    target.iv_camera = finder.castView(view, R.id.iv_camera, "field 'iv_camera'");
    view = finder.findRequiredView(source, R.id.ag_msgcount, "field 'ag_msgcount'");
    target.ag_msgcount = finder.castView(view, R.id.ag_msgcount, "field 'ag_msgcount'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
  }

  /**
   * Nulls all fourteen fields so the activity keeps no view references after teardown. The
   * listeners set in bind are not removed from the views.
   */
  @Override public void unbind(T target) {
    target.viewpager = null;
    target.llService = null;
    target.llOrder = null;
    target.imgview = null;
    target.tvMg = null;
    target.llMessage = null;
    target.llauction = null;
    target.llMy = null;
    target.bottomLayout = null;
    target.activityMain = null;
    target.tv_title_main = null;
    target.iv_camera = null;
    target.ag_msgcount = null;
    target.progressBar = null;
  }
}
