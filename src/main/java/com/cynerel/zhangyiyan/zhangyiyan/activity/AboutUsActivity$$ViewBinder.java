/*
 * Connects the views in an AboutUsActivity's layout to the matching fields on that activity.
 * ButterKnife calls bind with a Finder and a source to look up each view by its resource id and
 * store it in the target field. It later calls unbind to clear those same twelve fields. The
 * fields stay null until bind has run, so code that reads them must run after binding.
 */
package com.cynerel.zhangyiyan.zhangyiyan.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cynerel.zhangyiyan.R;

public class AboutUsActivity$$ViewBinder<T extends AboutUsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines looks a view up by id and then casts it to the field's declared type. In
   * ButterKnife, findRequiredView throws if the id is absent from the source, and castView throws
   * if the type does not match. The quoted string names the field in those error messages, so it
   * should be kept in step with the field name.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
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
    view = finder.findRequiredView(source, R.id.activity_about_us, "field 'activityAboutUs'");
    target.activityAboutUs = finder.castView(view, R.id.activity_about_us, "field 'activityAboutUs'");
    view = finder.findRequiredView(source, R.id.tv_gong_zhong_hao, "field 'tvGongZhongHao'");
    target.tvGongZhongHao = finder.castView(view, R.id.tv_gong_zhong_hao, "field 'tvGongZhongHao'");
    view = finder.findRequiredView(source, R.id.tv_dianhua, "field 'tvDianhua'");
    target.tvDianhua = finder.castView(view, R.id.tv_dianhua, "field 'tvDianhua'");
    view = finder.findRequiredView(source, R.id.tv_youxiang, "field 'tvYouxiang'");
    target.tvYouxiang = finder.castView(view, R.id.tv_youxiang, "field 'tvYouxiang'");
    view = finder.findRequiredView(source, R.id.tv_guanwang, "field 'tvGuanwang'");
    target.tvGuanwang = finder.castView(view, R.id.tv_guanwang, "field 'tvGuanwang'");
    view = finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'");
    target.tvVersion = finder.castView(view, R.id.tv_version, "field 'tvVersion'");
    view = finder.findRequiredView(source, R.id.tv_privacy, "field 'tvPrivacy'");
    target.tvPrivacy = finder.castView(view, R.id.tv_privacy, "field 'tvPrivacy'");
  }

  /**
   * Sets every field filled in bind back to null, so the activity no longer refers to its views
   * once they are unbound; a new field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.headTitle = null;
    target.fanhui = null;
    target.tvLogin = null;
    target.title = null;
    target.head = null;
    target.activityAboutUs = null;
    target.tvGongZhongHao = null;
    target.tvDianhua = null;
    target.tvYouxiang = null;
    target.tvGuanwang = null;
    target.tvVersion = null;
    target.tvPrivacy = null;
  }
}
