/*
 * Wires the views of ShuiZaiZhangYiYanActivity's layout into its @Bind fields and clears them
 * again. ButterKnife.bind(activity) finds this class by its $$ViewBinder name and calls bind once,
 * after setContentView has inflated the layout. unbind then drops every reference that bind set.
 */
package com.cynerel.zhangyiyan.zhangyiyan.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cynerel.zhangyiyan.R;
import com.cynerel.zhangyiyan.zhangyiyan.ui.RefreshLayout;

public class ShuiZaiZhangYiYanActivity$$ViewBinder<T extends com.cynerel.zhangyiyan.zhangyiyan.activity.ShuiZaiZhangYiYanActivity>
		implements ButterKnife.ViewBinder<T> {
	/**
	 * Each lookup stops with an error if the id is missing from the inflated layout. castView
	 * stops with an error if the view is not the field's type. The quoted string names the field
	 * in that error, so a layout change fails at bind time instead of leaving a null field.
	 */
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {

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
		view = finder.findRequiredView(source, R.id.lv_zhangyan, "field 'lv_zhangyan'");
		target.lv_zhangyan = finder.castView(view, R.id.lv_zhangyan, "field 'lv_zhangyan'");
		view = finder.findRequiredView(source, R.id.swipe_layout, "field 'swipe_layout'");
		target.swipe_layout = finder.castView(view, R.id.swipe_layout, "field 'swipe_layout'");
		view = finder.findRequiredView(source, R.id.activity_shui_zai_zhang_yi_yan, "field 'activityShuiZaiZhangYiYan'");
		target.activityShuiZaiZhangYiYan = finder.castView(view, R.id.activity_shui_zai_zhang_yi_yan, "field 'activityShuiZaiZhangYiYan'");
		// v1 is declared as a plain View, so it needs no cast.
		view = finder.findRequiredView(source, R.id.v1, "field 'v1'");
		target.v1 = view;
		view = finder.findRequiredView(source, R.id.iv_zanwu, "field 'ivZanwu'");
		target.ivZanwu = finder.castView(view, R.id.iv_zanwu, "field 'ivZanwu'");
	}

	/**
	 * Nulls every field that bind set. After this call the activity must not touch these views
	 * until they are bound again.
	 */
	@Override
	public void unbind(T target) {
		target.headTitle = null;
		target.fanhui = null;
		target.tvLogin = null;
		target.title = null;
		target.head = null;
		target.lv_zhangyan = null;
		target.swipe_layout = null;
		target.activityShuiZaiZhangYiYan = null;
		target.v1 = null;
		target.ivZanwu = null;
	}
}
