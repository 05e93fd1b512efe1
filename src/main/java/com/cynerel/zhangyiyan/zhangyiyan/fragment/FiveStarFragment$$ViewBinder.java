/*
 * Connects the ten views of the star-rating list layout to the fragment: five star images, the
 * list, the outer container, the price text, the refresh layout and the empty-state image. bind
 * resolves each id in the source view and assigns the cast result. unbind resets all ten fields to
 * null, so the fragment keeps no reference to a released hierarchy.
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

public class FiveStarFragment$$ViewBinder<T extends FiveStarFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of calls first requires the id to exist, then casts the view to the field's type;
    // either step fails with the quoted field name in its message, so a layout missing any of
    // these ids cannot be bound.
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
    view = finder.findRequiredView(source, R.id.lv_list, "field 'lvList'");
    target.lvList = (ListView) finder.castView(view, R.id.lv_list, "field 'lvList'");
    view = finder.findRequiredView(source, R.id.activity_guide, "field 'activityGuide'");
    target.activityGuide = (LinearLayout) finder.castView(view, R.id.activity_guide, "field 'activityGuide'");
    // The field name tv_price differs from the tvPrice the four-star binder uses for the same id;
    // each binder must match its own fragment's field names.
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = (TextView) finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.swipe_layout, "field 'swipeLayout'");
    target.swipeLayout = (RefreshLayout) finder.castView(view, R.id.swipe_layout, "field 'swipeLayout'");
    view = finder.findRequiredView(source, R.id.iv_zanwu, "field 'ivZanwu'");
    target.ivZanwu = (ImageView) finder.castView(view, R.id.iv_zanwu, "field 'ivZanwu'");
  }

  @Override public void unbind(T target) {
    target.ivXing1 = null;
    target.ivXing2 = null;
    target.ivXing3 = null;
    target.ivXing4 = null;
    target.ivXing5 = null;
    target.lvList = null;
    target.activityGuide = null;
    target.tv_price = null;
    target.swipeLayout = null;
    target.ivZanwu = null;
  }
}
