/*
 * Finds the list, the refresh layout and the empty-state image by id in the given source and
 * assigns them to the fragment's fields; unbind sets the same three fields back to null.
 */
package com.cynerel.zhangyiyan.zhangyiyan.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.cynerel.zhangyiyan.R;
import com.cynerel.zhangyiyan.zhangyiyan.ui.RefreshLayout;

public class DaQingTongQiFragment$$ViewBinder<T extends DaQingTongQiFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_ji_lu, "field 'lvJiLu'");
    target.lvJiLu = (ListView) finder.castView(view, R.id.lv_ji_lu, "field 'lvJiLu'");
    view = finder.findRequiredView(source, R.id.swipe_layout, "field 'swipe_layout'");
    target.swipe_layout = (RefreshLayout) finder.castView(view, R.id.swipe_layout, "field 'swipe_layout'");
    // The field here is iv_zanwu, matching the name declared in the fragment; the quoted string
    // appears in the error if the lookup or cast fails.
    view = finder.findRequiredView(source, R.id.iv_zanwu, "field 'iv_zanwu'");
    target.iv_zanwu = (ImageView) finder.castView(view, R.id.iv_zanwu, "field 'iv_zanwu'");
  }

  @Override public void unbind(T target) {
    target.lvJiLu = null;
    target.swipe_layout = null;
    target.iv_zanwu = null;
  }
}
