/*
 * Finds the record list, the RefreshLayout and the placeholder image in a DaGaoGuYuFragment's view
 * and assigns them to lvJiLu, swipe_layout and iv_zanwu. unbind sets the three fields back to
 * null.
 */
package com.cynerel.zhangyiyan.zhangyiyan.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.cynerel.zhangyiyan.R;
import com.cynerel.zhangyiyan.zhangyiyan.ui.RefreshLayout;

public class DaGaoGuYuFragment$$ViewBinder<T extends com.cynerel.zhangyiyan.zhangyiyan.fragment.DaGaoGuYuFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_ji_lu, "field 'lvJiLu'");
    // The explicit type argument makes castView return a ListView for the field, and it fails if
    // the view found has another type.
    target.lvJiLu = finder.<ListView>castView(view, R.id.lv_ji_lu, "field 'lvJiLu'");
    view = finder.findRequiredView(source, R.id.swipe_layout, "field 'swipe_layout'");
    target.swipe_layout = finder.<RefreshLayout>castView(view, R.id.swipe_layout, "field 'swipe_layout'");
    view = finder.findRequiredView(source, R.id.iv_zanwu, "field 'iv_zanwu'");
    target.iv_zanwu = finder.<ImageView>castView(view, R.id.iv_zanwu, "field 'iv_zanwu'");
  }

  /**
   * After this, the fragment's fields are null until bind runs again on a new view.
   */
  @Override public void unbind(T target) {
    target.lvJiLu = null;
    target.swipe_layout = null;
    target.iv_zanwu = null;
  }
}
