/*
 * Binds the six views of a PrivacyActivity screen to the activity's fields and clears them again.
 * bind finds each view by resource id in the given source and casts it to the field's type. unbind
 * sets the same six fields back to null so the activity stops holding the views.
 */
package com.cynerel.zhangyiyan.zhangyiyan.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cynerel.zhangyiyan.R;

public class PrivacyActivity$$ViewBinder<T extends com.cynerel.zhangyiyan.zhangyiyan.activity.PrivacyActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls first requires that the view exists, with the quoted text naming the field
   * if it does not, and then casts it. A missing id or a mismatched widget type stops binding at
   * that field, which leaves the later fields unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_title, "field 'headTitle'");
    target.headTitle = finder.castView(view, R.id.head_title, "field 'headTitle'");
    view = finder.findRequiredView(source, R.id.fanhui, "field 'fanhui'");
    target.fanhui = finder.castView(view, R.id.fanhui, "field 'fanhui'");
    view = finder.findRequiredView(source, R.id.tv_login, "field 'tvLogin'");
    target.tvLogin = finder.castView(view, R.id.tv_login, "field 'tvLogin'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.head, "field 'head'");
    target.head = finder.castView(view, R.id.head, "field 'head'");
    view = finder.findRequiredView(source, R.id.privacy, "field 'Privacy'");
    target.Privacy = finder.castView(view, R.id.privacy, "field 'Privacy'");
  }

  /**
   * Must mirror bind field for field, so any field added there needs a matching null here.
   */
  @Override public void unbind(T target) {
    target.headTitle = null;
    target.fanhui = null;
    target.tvLogin = null;
    target.title = null;
    target.head = null;
    target.Privacy = null;
  }
}
