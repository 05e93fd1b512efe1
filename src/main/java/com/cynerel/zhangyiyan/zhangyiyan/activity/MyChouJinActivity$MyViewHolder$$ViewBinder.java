/*
 * Binds the three TextView fields of a MyChouJinActivity.MyViewHolder to views found in a source
 * object, and clears them on unbind.
 */
package com.cynerel.zhangyiyan.zhangyiyan.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cynerel.zhangyiyan.R;

public class MyChouJinActivity$MyViewHolder$$ViewBinder<T extends MyChouJinActivity.MyViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each required lookup fails, naming the quoted field, if its id is missing from source.
        view = (View) finder.findRequiredView(source, R.id.tv_time1, "field 'tvTime1'");
        target.tvTime1 = (TextView) finder.castView(view, R.id.tv_time1, "field 'tvTime1'");
        view = (View) finder.findRequiredView(source, R.id.tv_choujin, "field 'tvChoujin'");
        target.tvChoujin = (TextView) finder.castView(view, R.id.tv_choujin, "field 'tvChoujin'");
        view = (View) finder.findRequiredView(source, R.id.tv_choujin1, "field 'tvChoujin1'");
        target.tvChoujin1 = (TextView) finder.castView(view, R.id.tv_choujin1, "field 'tvChoujin1'");
    }

    /**
     * This clears exactly the three fields set in bind, so the holder no longer references those
     * views.
     */
    @Override public void unbind(T target) {
        target.tvTime1 = null;
        target.tvChoujin = null;
        target.tvChoujin1 = null;
    }
}
