/*
 * Connects the views of the red-packet screen's layout to the matching fields of a
 * DaJiaKanHongBaoActivity through ButterKnife, and releases them again. The finder looks up each
 * required view by resource id in the source, casts it to the field's declared type and assigns it
 * to the target. unbind later sets the same fields to null. Any field added to bind should also be
 * cleared in unbind, so that the two lists stay in step.
 */
package com.cynerel.zhangyiyan.zhangyiyan.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cynerel.zhangyiyan.R;

/**
 * The type parameter lets a subclass of the activity reuse this binder. The fields are written
 * directly, so they cannot be private.
 */
public class DaJiaKanHongBaoActivity$$ViewBinder<T extends DaJiaKanHongBaoActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * The lookups run one after another. If a view is missing or has the wrong type, an exception
     * stops binding there, and the fields assigned before it stay set.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted description only names the field in the error that a missing id raises.
        view = (View) finder.findRequiredView(source, R.id.head_title, "field 'headTitle'");
        // The cast target comes from the type of the field being assigned. A view whose class does
        // not match fails here, not later when the field is used.
        target.headTitle = finder.castView(view, R.id.head_title, "field 'headTitle'");
        view = (View) finder.findRequiredView(source, R.id.fanhui, "field 'fanhui'");
        target.fanhui = finder.castView(view, R.id.fanhui, "field 'fanhui'");
        view = (View) finder.findRequiredView(source, R.id.tv_login, "field 'tvLogin'");
        target.tvLogin = finder.castView(view, R.id.tv_login, "field 'tvLogin'");
        view = (View) finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = (View) finder.findRequiredView(source, R.id.head, "field 'head'");
        target.head = finder.castView(view, R.id.head, "field 'head'");
        view = (View) finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
        target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
        view = (View) finder.findRequiredView(source, R.id.tv_text, "field 'tvText'");
        target.tvText = finder.castView(view, R.id.tv_text, "field 'tvText'");
        view = (View) finder.findRequiredView(source, R.id.ib_kai, "field 'ibKai'");
        target.ibKai = finder.castView(view, R.id.ib_kai, "field 'ibKai'");
        view = (View) finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
        target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
        view = (View) finder.findRequiredView(source, R.id.ll_money, "field 'llMoney'");
        target.llMoney = finder.castView(view, R.id.ll_money, "field 'llMoney'");
        view = (View) finder.findRequiredView(source, R.id.ib_share, "field 'ibShare'");
        target.ibShare = finder.castView(view, R.id.ib_share, "field 'ibShare'");
        view = (View) finder.findRequiredView(source, R.id.ll_back, "field 'llBack'");
        target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
        view = (View) finder.findRequiredView(source, R.id.ll_front, "field 'llFront'");
        target.llFront = finder.castView(view, R.id.ll_front, "field 'llFront'");
        view = (View) finder.findRequiredView(source, R.id.ll_zhushi, "field 'll_zhushi'");
        target.ll_zhushi = finder.castView(view, R.id.ll_zhushi, "field 'll_zhushi'");
        view = (View) finder.findRequiredView(source, R.id.tv_change, "field 'tvChange'");
        target.tvChange = finder.castView(view, R.id.tv_change, "field 'tvChange'");
    }

    /**
     * Nulls all fifteen fields that bind assigned, so the views are no longer reachable through
     * the activity.
     */
    @Override public void unbind(T target) {
        target.headTitle = null;
        target.fanhui = null;
        target.tvLogin = null;
        target.title = null;
        target.head = null;
        target.ivIcon = null;
        target.tvText = null;
        target.ibKai = null;
        target.tvMoney = null;
        target.llMoney = null;
        target.ibShare = null;
        target.llBack = null;
        target.llFront = null;
        target.ll_zhushi = null;
        target.tvChange = null;
    }
}
