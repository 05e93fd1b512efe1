/*
 * Looks up the six views of the GuideActivity layout through the Butter Knife finder, stores them
 * in the activity's fields, and wires the tv_time view's clicks to the activity's onClick. bind
 * has to run after the activity has set its content view, because findRequiredView throws when an
 * id is absent. unbind clears the same fields again.
 */
package com.cynerel.zhangyiyan.zhangyiyan.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cynerel.zhangyiyan.R;

// Generated code from Butter Knife. Do not modify!
public class GuideActivity$$ViewBinder<T extends com.cynerel.zhangyiyan.zhangyiyan.activity.GuideActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onClick'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap on tv_time
    // triggers onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.activity_guide, "field 'activityGuide'");
    target.activityGuide = finder.castView(view, R.id.activity_guide, "field 'activityGuide'");
    view = finder.findRequiredView(source, R.id.iv_qidong, "field 'iv_qidong'");
    target.iv_qidong = finder.castView(view, R.id.iv_qidong, "field 'iv_qidong'");
    view = finder.findRequiredView(source, R.id.progress_wheel, "field 'progressWheel'");
    target.progressWheel = finder.castView(view, R.id.progress_wheel, "field 'progressWheel'");
    view = finder.findRequiredView(source, R.id.tv_progress, "field 'tvProgress'");
    target.tvProgress = finder.castView(view, R.id.tv_progress, "field 'tvProgress'");
    view = finder.findRequiredView(source, R.id.video, "field 'video'");
    target.video = finder.castView(view, R.id.video, "field 'video'");
  }

  /**
   * Nulls each of the six fields that bind assigned, so the activity keeps no view references
   * after unbinding.
   */
  @Override public void unbind(T target) {
    target.tvTime = null;
    target.activityGuide = null;
    target.iv_qidong = null;
    target.progressWheel = null;
    target.tvProgress = null;
    target.video = null;
  }
}
