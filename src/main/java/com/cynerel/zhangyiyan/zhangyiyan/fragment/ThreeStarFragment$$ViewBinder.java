/*
 * Connects each @Bind field of ThreeStarFragment to its view inside the inflated layout, and
 * clears those fields again later. The fragment's ButterKnife.bind(this, view) call reaches bind
 * with the inflated root as source. Its ButterKnife.unbind(this) call reaches unbind, so the
 * fields hold views only between those two calls.
 */
package com.cynerel.zhangyiyan.zhangyiyan.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cynerel.zhangyiyan.R;
import com.cynerel.zhangyiyan.zhangyiyan.ui.RefreshLayout;

public class ThreeStarFragment$$ViewBinder<T extends ThreeStarFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is filled in two steps. findRequiredView looks up the id under source and throws an
   * exception naming the quoted field if that id is absent. castView then converts the view to the
   * field's declared type and fails with the same text on a type mismatch. A single missing or
   * mistyped id therefore stops binding partway, and the fields after it stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_xing_1, "field 'ivXing1'");
    target.ivXing1 = finder.castView(view, R.id.iv_xing_1, "field 'ivXing1'");
    view = finder.findRequiredView(source, R.id.iv_xing_2, "field 'ivXing2'");
    target.ivXing2 = finder.castView(view, R.id.iv_xing_2, "field 'ivXing2'");
    view = finder.findRequiredView(source, R.id.iv_xing_3, "field 'ivXing3'");
    target.ivXing3 = finder.castView(view, R.id.iv_xing_3, "field 'ivXing3'");
    view = finder.findRequiredView(source, R.id.iv_xing_4, "field 'ivXing4'");
    target.ivXing4 = finder.castView(view, R.id.iv_xing_4, "field 'ivXing4'");
    view = finder.findRequiredView(source, R.id.iv_xing_5, "field 'ivXing5'");
    target.ivXing5 = finder.castView(view, R.id.iv_xing_5, "field 'ivXing5'");
    view = finder.findRequiredView(source, R.id.lv_list, "field 'lvList'");
    target.lvList = finder.castView(view, R.id.lv_list, "field 'lvList'");
    view = finder.findRequiredView(source, R.id.activity_guide, "field 'activityGuide'");
    target.activityGuide = finder.castView(view, R.id.activity_guide, "field 'activityGuide'");
    view = finder.findRequiredView(source, R.id.tv_star_num, "field 'tv_star_num'");
    target.tv_star_num = finder.castView(view, R.id.tv_star_num, "field 'tv_star_num'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.swipe_layout, "field 'swipeLayout'");
    target.swipeLayout = finder.castView(view, R.id.swipe_layout, "field 'swipeLayout'");
    view = finder.findRequiredView(source, R.id.iv_zanwu, "field 'ivZanwu'");
    target.ivZanwu = finder.castView(view, R.id.iv_zanwu, "field 'ivZanwu'");
  }

  /**
   * Sets every field that bind filled back to null, so the fragment keeps no reference to a view
   * hierarchy that has been torn down; the list here must match the fields assigned in bind.
   */
  @Override public void unbind(T target) {
    target.ivXing1 = null;
    target.ivXing2 = null;
    target.ivXing3 = null;
    target.ivXing4 = null;
    target.ivXing5 = null;
    target.lvList = null;
    target.activityGuide = null;
    target.tv_star_num = null;
    target.tv_price = null;
    target.swipeLayout = null;
    target.ivZanwu = null;
  }
}
