/*
 * Connects a WeeSeePresenter.CommentViewHolder to the ten views of a comment row: bind finds each
 * view by resource id under source through the Finder and stores it on a holder field, and unbind
 * nulls those same ten fields. The fields are usable only between the two calls.
 */
package com.cynerel.zhangyiyan.zhangyiyan.activity.youcansee;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cynerel.zhangyiyan.R;

public class WeeSeePresenter$CommentViewHolder$$ViewBinder<T extends WeeSeePresenter.CommentViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, naming the field in its message. A layout
    // missing any of these ten views therefore fails here at bind time instead of leaving a null
    // field.
    view = finder.findRequiredView(source, R.id.iv_zhaoshui, "field 'ivZhaoshui'");
    // castView converts the view to the field's declared type, and a view of another class fails
    // with the same field description.
    target.ivZhaoshui = finder.castView(view, R.id.iv_zhaoshui, "field 'ivZhaoshui'");
    view = finder.findRequiredView(source, R.id.tv_count1, "field 'tvCount1'");
    target.tvCount1 = finder.castView(view, R.id.tv_count1, "field 'tvCount1'");
    view = finder.findRequiredView(source, R.id.rv_icon, "field 'rvIcon'");
    target.rvIcon = finder.castView(view, R.id.rv_icon, "field 'rvIcon'");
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
    view = finder.findRequiredView(source, R.id.textView2, "field 'textView2'");
    target.textView2 = finder.castView(view, R.id.textView2, "field 'textView2'");
    view = finder.findRequiredView(source, R.id.tv_times, "field 'tvTimes'");
    target.tvTimes = finder.castView(view, R.id.tv_times, "field 'tvTimes'");
  }

  /**
   * Clears every field that bind set, so a dropped holder keeps no view references.
   */
  @Override public void unbind(T target) {
    target.ivZhaoshui = null;
    target.tvCount1 = null;
    target.rvIcon = null;
    target.ivXing1 = null;
    target.ivXing2 = null;
    target.ivXing3 = null;
    target.ivXing4 = null;
    target.ivXing5 = null;
    target.textView2 = null;
    target.tvTimes = null;
  }
}
