/*
 * Copies the views for CommitSuccessDialog's annotated fields into those fields. bind assigns the
 * close button and the confirm text view from the source, and unbind clears both fields.
 */
package com.cynerel.zhangyiyan.zhangyiyan.dialog;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cynerel.zhangyiyan.R;

public class CommitSuccessDialog$$ViewBinder<T extends CommitSuccessDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the layout has no view with this id, findRequiredView throws an exception that names the
    // field, so binding stops there.
    view = finder.findRequiredView(source, R.id.ib_close, "field 'ibClose'");
    target.ibClose = (ImageButton) finder.castView(view, R.id.ib_close, "field 'ibClose'");
    view = finder.findRequiredView(source, R.id.tv_sure, "field 'tvSure'");
    target.tvSure = (TextView) finder.castView(view, R.id.tv_sure, "field 'tvSure'");
  }

  /**
   * Clearing the fields lets the views be released once the dialog is no longer used.
   */
  @Override public void unbind(T target) {
    target.ibClose = null;
    target.tvSure = null;
  }
}
