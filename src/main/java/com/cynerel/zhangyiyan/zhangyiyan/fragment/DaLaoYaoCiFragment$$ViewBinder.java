/*
 * Looks up three views of the fragment's layout by id and stores them in the fragment's fields,
 * then clears those fields again when the view is released.
 */
package com.cynerel.zhangyiyan.zhangyiyan.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.cynerel.zhangyiyan.R;
import com.cynerel.zhangyiyan.zhangyiyan.ui.RefreshLayout;

public class DaLaoYaoCiFragment$$ViewBinder<T extends DaLaoYaoCiFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails, with the quoted field name in its message, if the id is absent from the
    // source view or the view has another type.
    view = finder.findRequiredView(source, R.id.lv_ji_lu, "field 'lvJiLu'");
    target.lvJiLu = (ListView) finder.castView(view, R.id.lv_ji_lu, "field 'lvJiLu'");
    view = finder.findRequiredView(source, R.id.swipe_layout, "field 'swipe_layout'");
    target.swipe_layout = (RefreshLayout) finder.castView(view, R.id.swipe_layout, "field 'swipe_layout'");
    view = finder.findRequiredView(source, R.id.iv_zanwu, "field 'ivZanwu'");
    target.ivZanwu = (ImageView) finder.castView(view, R.id.iv_zanwu, "field 'ivZanwu'");
  }

  @Override public void unbind(T target) {
    // Nulling lets the fragment drop its references to a destroyed view hierarchy.
    target.lvJiLu = null;
    target.swipe_layout = null;
    target.ivZanwu = null;
  }
}
