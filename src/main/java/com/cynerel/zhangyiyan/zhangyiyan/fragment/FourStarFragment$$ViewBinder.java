/*
 * Binds eleven views of the list layout to the four-star fragment: a star-count label, five star
 * images, the price text, the list, the refresh layout, the empty-state image and the outer
 * container. bind looks each id up in the source and casts the view to the field's type. unbind
 * sets every one of those fields back to null.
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

public class FourStarFragment$$ViewBinder<T extends FourStarFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id or a view of another type stops binding with an error naming the quoted field,
    // so the fifth star image must still exist in the layout even though the fragment hides it.
    view = finder.findRequiredView(source, R.id.tv_star_num, "field 'tvStarNum'");
    target.tvStarNum = (TextView) finder.castView(view, R.id.tv_star_num, "field 'tvStarNum'");
    view = finder.findRequiredView(source, R.id.iv_xing_1, "field 'ivXing1'");
    target.ivXing1 = (ImageView) finder.castView(view, R.id.iv_xing_1, "field 'ivXing1'");
    view = finder.findRequiredView(source, R.id.iv_xing_2, "field 'ivXing2'");
    target.ivXing2 = (ImageView) finder.castView(view, R.id.iv_xing_2, "field 'ivXing2'");
    view = finder.findRequiredView(source, R.id.iv_xing_3, "field 'ivXing3'");
    target.ivXing3 = (ImageView) finder.castView(view, R.id.iv_xing_3, "field 'ivXing3'");
    view = finder.findRequiredView(source, R.id.iv_xing_4, "field 'ivXing4'");
    target.ivXing4 = (ImageView) finder.castView(view, R.id.iv_xing_4, "field 'ivXing4'");
    view = finder.findRequiredView(source, R.id.iv_xing_5, "field 'ivXing5'");
    target.ivXing5 = (ImageView) finder.castView(view, R.id.iv_xing_5, "field 'ivXing5'");
    // Uses the same id as the five-star binder's tv_price, but assigns it to a field named tvPrice
    // here.
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = (TextView) finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.lv_list, "field 'lvList'");
    target.lvList = (ListView) finder.castView(view, R.id.lv_list, "field 'lvList'");
    view = finder.findRequiredView(source, R.id.swipe_layout, "field 'swipeLayout'");
    target.swipeLayout = (RefreshLayout) finder.castView(view, R.id.swipe_layout, "field 'swipeLayout'");
    view = finder.findRequiredView(source, R.id.iv_zanwu, "field 'ivZanwu'");
    target.ivZanwu = (ImageView) finder.castView(view, R.id.iv_zanwu, "field 'ivZanwu'");
    view = finder.findRequiredView(source, R.id.activity_guide, "field 'activityGuide'");
    target.activityGuide = (LinearLayout) finder.castView(view, R.id.activity_guide, "field 'activityGuide'");
  }

  /**
   * Called when the fragment's view is destroyed, so that none of the eleven views stays reachable
   * through the fragment.
   */
  @Override public void unbind(T target) {
    target.tvStarNum = null;
    target.ivXing1 = null;
    target.ivXing2 = null;
    target.ivXing3 = null;
    target.ivXing4 = null;
    target.ivXing5 = null;
    target.tvPrice = null;
    target.lvList = null;
    target.swipeLayout = null;
    target.ivZanwu = null;
    target.activityGuide = null;
  }
}
