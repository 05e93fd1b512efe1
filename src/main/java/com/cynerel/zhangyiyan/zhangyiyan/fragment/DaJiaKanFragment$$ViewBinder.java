/*
 * Finds the tb_class TabLayout, the activity_guide LinearLayout and the vg_class ViewPager in a
 * DaJiaKanFragment's view and assigns them to tbClass, activityGuide and vgClass. Binding fails at
 * once if any of the ids is missing, and unbind sets all three back to null.
 */
package com.cynerel.zhangyiyan.zhangyiyan.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.cynerel.zhangyiyan.R;

public class DaJiaKanFragment$$ViewBinder<T extends com.cynerel.zhangyiyan.zhangyiyan.fragment.DaJiaKanFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tb_class, "field 'tbClass'");
    target.tbClass = finder.<TabLayout>castView(view, R.id.tb_class, "field 'tbClass'");
    view = finder.findRequiredView(source, R.id.activity_guide, "field 'activityGuide'");
    target.activityGuide = finder.<LinearLayout>castView(view, R.id.activity_guide, "field 'activityGuide'");
    view = finder.findRequiredView(source, R.id.vg_class, "field 'vgClass'");
    target.vgClass = finder.<ViewPager>castView(view, R.id.vg_class, "field 'vgClass'");
  }

  /**
   * Once these fields are cleared, the target fragment no longer refers to the old views.
   */
  @Override public void unbind(T target) {
    target.tbClass = null;
    target.activityGuide = null;
    target.vgClass = null;
  }
}
