/*
 * Binds the MyChouJinActivity target's view fields to views found in a source object, and later
 * clears them. bind resolves each field by its R.id through the ButterKnife Finder, so the source
 * must already hold the inflated layout. unbind drops the same references. A field added to or
 * removed from the target must be changed in both methods, with matching id, type and description
 * string.
 */
package com.cynerel.zhangyiyan.zhangyiyan.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cynerel.zhangyiyan.R;
import com.cynerel.zhangyiyan.zhangyiyan.ui.RefreshLayout;

public class MyChouJinActivity$$ViewBinder<T extends com.cynerel.zhangyiyan.zhangyiyan.activity.MyChouJinActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        // A single local is reused for every lookup. Each found view is stored only in its target
        // field.
        View view;
        // findRequiredView fails instead of returning null when the id is absent from source. The
        // quoted text names the field in that error, so it should match the field it sets.
        view = (View) finder.findRequiredView(source, R.id.head_title, "field 'headTitle'");
        // castView converts the found view to the field's declared type, and a type mismatch is
        // reported with the same field description.
        target.headTitle = (TextView) finder.castView(view, R.id.head_title, "field 'headTitle'");
        view = (View) finder.findRequiredView(source, R.id.fanhui, "field 'fanhui'");
        target.fanhui = (LinearLayout) finder.castView(view, R.id.fanhui, "field 'fanhui'");
        view = (View) finder.findRequiredView(source, R.id.tuikuan, "field 'tuikuan'");
        target.tuikuan = (LinearLayout) finder.castView(view, R.id.tuikuan, "field 'tuikuan'");
        view = (View) finder.findRequiredView(source, R.id.tv_login, "field 'tvLogin'");
        target.tvLogin = (TextView) finder.castView(view, R.id.tv_login, "field 'tvLogin'");
        view = (View) finder.findRequiredView(source, R.id.ib_more, "field 'ibMore'");
        target.ibMore = (ImageButton) finder.castView(view, R.id.ib_more, "field 'ibMore'");
        view = (View) finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = (RelativeLayout) finder.castView(view, R.id.title, "field 'title'");
        view = (View) finder.findRequiredView(source, R.id.head, "field 'head'");
        target.head = (LinearLayout) finder.castView(view, R.id.head, "field 'head'");
        view = (View) finder.findRequiredView(source, R.id.lv_chou_jin, "field 'lvChouJin'");
        target.lvChouJin = (ListView) finder.castView(view, R.id.lv_chou_jin, "field 'lvChouJin'");
        view = (View) finder.findRequiredView(source, R.id.activity_my_chpu_jin, "field 'activityMyChpuJin'");
        target.activityMyChpuJin = (LinearLayout) finder.castView(view, R.id.activity_my_chpu_jin, "field 'activityMyChpuJin'");
        view = (View) finder.findRequiredView(source, R.id.tv_reword, "field 'tvReword'");
        target.tvReword = (TextView) finder.castView(view, R.id.tv_reword, "field 'tvReword'");
        view = (View) finder.findRequiredView(source, R.id.swipe_layout, "field 'swipe_layout'");
        // The layout's swipe_layout view must be the project's RefreshLayout class, not a plain
        // Android layout, or this cast fails.
        target.swipe_layout = (RefreshLayout) finder.castView(view, R.id.swipe_layout, "field 'swipe_layout'");
        view = (View) finder.findRequiredView(source, R.id.iv_zanwu, "field 'ivZanWu'");
        // This is the last of twelve bindings, and unbind clears the same twelve fields.
        target.ivZanWu = (ImageView) finder.castView(view, R.id.iv_zanwu, "field 'ivZanWu'");
    }

    @Override
    public void unbind(T target) {
        // Each of the twelve fields is set to null, so the target no longer references its views;
        // any code reading them after unbind sees null.
        target.headTitle = null;
        target.fanhui = null;
        target.tuikuan = null;
        target.tvLogin = null;
        target.ibMore = null;
        target.title = null;
        target.head = null;
        target.lvChouJin = null;
        target.activityMyChpuJin = null;
        target.tvReword = null;
        target.swipe_layout = null;
        target.ivZanWu = null;
    }
}
