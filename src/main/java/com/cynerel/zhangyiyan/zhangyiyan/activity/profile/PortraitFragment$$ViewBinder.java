/*
 * Binds the six view fields of PortraitFragment from an inflated view by resource id, and clears
 * them again. The fragment calls ButterKnife.bind in onCreateView, which runs bind here, and calls
 * ButterKnife.unbind in onDestroyView, which runs unbind.
 */
package com.cynerel.zhangyiyan.zhangyiyan.activity.profile;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cynerel.zhangyiyan.R;
import com.cynerel.zhangyiyan.zhangyiyan.widget.StarBar;

public class PortraitFragment$$ViewBinder<T extends com.cynerel.zhangyiyan.zhangyiyan.activity.profile.PortraitFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent from source, so
    // each id here must exist in the fragment's layout. castView then converts the found view to
    // the field's declared type.
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.star_bar, "field 'starBar'");
    target.starBar = finder.castView(view, R.id.star_bar, "field 'starBar'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.ll_content, "field 'llContent'");
    view = finder.findRequiredView(source, R.id.tv_high_star, "field 'tvHighStar'");
    target.tvHighStar = finder.castView(view, R.id.tv_high_star, "field 'tvHighStar'");
    view = finder.findRequiredView(source, R.id.tv_time_desc, "field 'tvTimeDesc'");
    target.tvTimeDesc = finder.castView(view, R.id.tv_time_desc, "field 'tvTimeDesc'");
  }

  @Override public void unbind(T target) {
    // Once these fields are nulled, the fragment keeps no references to the destroyed view
    // hierarchy. The fields must be bound again before any later use.
    target.progressBar = null;
    target.starBar = null;
    target.recyclerView = null;
    target.llContent = null;
    target.tvHighStar = null;
    target.tvTimeDesc = null;
  }
}
