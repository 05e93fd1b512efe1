/*
 * Binds the fifteen views of one five-slot row into a ShuiZaiZhangYiYanActivity.ViewHolder. For
 * each slot k from 1 to 5 there is an icon ImageView, a name TextView and the LinearLayout that
 * wraps them. The holder's constructor passes itself and the row view to ButterKnife.bind, which
 * reaches this class by its $$ViewBinder name. So bind runs once per inflated row, and source is
 * that row view. unbind clears the same fifteen fields.
 */
package com.cynerel.zhangyiyan.zhangyiyan.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cynerel.zhangyiyan.R;

public class ShuiZaiZhangYiYanActivity$ViewHolder$$ViewBinder<T extends com.cynerel.zhangyiyan.zhangyiyan.activity.ShuiZaiZhangYiYanActivity.ViewHolder>
		implements ButterKnife.ViewBinder<T> {
	/**
	 * Every lookup is required. If the row layout lacks one of the fifteen ids, or holds a view of
	 * a different type, binding stops with an error that names the field.
	 */
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {

		View view;
		view = finder.findRequiredView(source, R.id.iv_icon_1, "field 'ivIcon1'");
		target.ivIcon1 = finder.castView(view, R.id.iv_icon_1, "field 'ivIcon1'");
		view = finder.findRequiredView(source, R.id.tv_name_1, "field 'tvName1'");
		target.tvName1 = finder.castView(view, R.id.tv_name_1, "field 'tvName1'");
		view = finder.findRequiredView(source, R.id.ll_1, "field 'll1'");
		target.ll1 = finder.castView(view, R.id.ll_1, "field 'll1'");
		view = finder.findRequiredView(source, R.id.iv_icon_2, "field 'ivIcon2'");
		target.ivIcon2 = finder.castView(view, R.id.iv_icon_2, "field 'ivIcon2'");
		view = finder.findRequiredView(source, R.id.tv_name_2, "field 'tvName2'");
		target.tvName2 = finder.castView(view, R.id.tv_name_2, "field 'tvName2'");
		view = finder.findRequiredView(source, R.id.ll_2, "field 'll2'");
		target.ll2 = finder.castView(view, R.id.ll_2, "field 'll2'");
		view = finder.findRequiredView(source, R.id.iv_icon_3, "field 'ivIcon3'");
		target.ivIcon3 = finder.castView(view, R.id.iv_icon_3, "field 'ivIcon3'");
		view = finder.findRequiredView(source, R.id.tv_name_3, "field 'tvName3'");
		target.tvName3 = finder.castView(view, R.id.tv_name_3, "field 'tvName3'");
		view = finder.findRequiredView(source, R.id.ll_3, "field 'll3'");
		target.ll3 = finder.castView(view, R.id.ll_3, "field 'll3'");
		view = finder.findRequiredView(source, R.id.iv_icon_4, "field 'ivIcon4'");
		target.ivIcon4 = finder.castView(view, R.id.iv_icon_4, "field 'ivIcon4'");
		view = finder.findRequiredView(source, R.id.tv_name_4, "field 'tvName4'");
		target.tvName4 = finder.castView(view, R.id.tv_name_4, "field 'tvName4'");
		view = finder.findRequiredView(source, R.id.ll_4, "field 'll4'");
		target.ll4 = finder.castView(view, R.id.ll_4, "field 'll4'");
		// Slot 5 is the last one. ListViewAdapter maps row position p to list indices p*5 through
		// p*5+4, so these five slots cover exactly one row.
		view = finder.findRequiredView(source, R.id.iv_icon_5, "field 'ivIcon5'");
		target.ivIcon5 = finder.castView(view, R.id.iv_icon_5, "field 'ivIcon5'");
		view = finder.findRequiredView(source, R.id.tv_name_5, "field 'tvName5'");
		target.tvName5 = finder.castView(view, R.id.tv_name_5, "field 'tvName5'");
		view = finder.findRequiredView(source, R.id.ll_5, "field 'll5'");
		target.ll5 = finder.castView(view, R.id.ll_5, "field 'll5'");
	}

	/**
	 * Drops the fifteen references set in bind, so the holder no longer keeps the row's child
	 * views.
	 */
	@Override
	public void unbind(T target) {
		target.ivIcon1 = null;
		target.tvName1 = null;
		target.ll1 = null;
		target.ivIcon2 = null;
		target.tvName2 = null;
		target.ll2 = null;
		target.ivIcon3 = null;
		target.tvName3 = null;
		target.ll3 = null;
		target.ivIcon4 = null;
		target.tvName4 = null;
		target.ll4 = null;
		target.ivIcon5 = null;
		target.tvName5 = null;
		target.ll5 = null;
	}
}
