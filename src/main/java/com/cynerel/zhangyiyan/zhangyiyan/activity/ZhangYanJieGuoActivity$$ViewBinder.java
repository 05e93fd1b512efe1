/*
 * Wires the result screen's views into the activity. bind looks up eighteen required views by
 * resource id in the given source and casts each one into the matching field of the target. unbind
 * sets those same eighteen fields back to null. The activity's onCreate calls
 * ButterKnife.bind(this), which runs bind, so the fields can be used only after that call;
 * initView relies on this.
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

public class ZhangYanJieGuoActivity$$ViewBinder<T extends ZhangYanJieGuoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_title, "field 'headTitle'");
    // castView takes its result type from the field it is assigned to. If an id points to a
    // different widget class, the failure happens here, when the views are bound, instead of at a
    // later use.
    target.headTitle = finder.castView(view, R.id.head_title, "field 'headTitle'");
    view = finder.findRequiredView(source, R.id.fanhui, "field 'fanhui'");
    target.fanhui = finder.castView(view, R.id.fanhui, "field 'fanhui'");
    view = finder.findRequiredView(source, R.id.tv_login, "field 'tvLogin'");
    target.tvLogin = finder.castView(view, R.id.tv_login, "field 'tvLogin'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.head, "field 'head'");
    target.head = finder.castView(view, R.id.head, "field 'head'");
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'ivPic'");
    target.ivPic = finder.castView(view, R.id.iv_pic, "field 'ivPic'");
    view = finder.findRequiredView(source, R.id.iv_zhen, "field 'ivZhen'");
    target.ivZhen = finder.castView(view, R.id.iv_zhen, "field 'ivZhen'");
    view = finder.findRequiredView(source, R.id.iv_fang, "field 'ivFang'");
    target.ivFang = finder.castView(view, R.id.iv_fang, "field 'ivFang'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_year, "field 'tvYear'");
    target.tvYear = finder.castView(view, R.id.tv_year, "field 'tvYear'");
    view = finder.findRequiredView(source, R.id.tv_yaokou, "field 'tvYaokou'");
    target.tvYaokou = finder.castView(view, R.id.tv_yaokou, "field 'tvYaokou'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.ll_yuyin, "field 'llYuyin'");
    target.llYuyin = finder.castView(view, R.id.ll_yuyin, "field 'llYuyin'");
    // The root layout of the screen is bound too, which gives the activity a field for the whole
    // container.
    view = finder.findRequiredView(source, R.id.activity_zhang_yan_jie_guo, "field 'activityZhangYanJieGuo'");
    target.activityZhangYanJieGuo = finder.castView(view, R.id.activity_zhang_yan_jie_guo, "field 'activityZhangYanJieGuo'");
    view = finder.findRequiredView(source, R.id.ib_more, "field 'ib_more'");
    target.ib_more = finder.castView(view, R.id.ib_more, "field 'ib_more'");
    view = finder.findRequiredView(source, R.id.iv_yuyin, "field 'iv_yuyin'");
    target.iv_yuyin = finder.castView(view, R.id.iv_yuyin, "field 'iv_yuyin'");
    view = finder.findRequiredView(source, R.id.tuikuan, "field 'tuikuan'");
    target.tuikuan = finder.castView(view, R.id.tuikuan, "field 'tuikuan'");
    view = finder.findRequiredView(source, R.id.tv_time_tag, "field 'tvTimeTag'");
    target.tvTimeTag = finder.castView(view, R.id.tv_time_tag, "field 'tvTimeTag'");
  }

  @Override
  public void unbind(T target) {
    target.headTitle = null;
    target.fanhui = null;
    target.tvLogin = null;
    target.title = null;
    target.head = null;
    target.ivPic = null;
    target.ivZhen = null;
    target.ivFang = null;
    target.tvName = null;
    target.tvYear = null;
    target.tvYaokou = null;
    target.tvTime = null;
    target.llYuyin = null;
    target.activityZhangYanJieGuo = null;
    target.ib_more = null;
    target.iv_yuyin = null;
    target.tuikuan = null;
    target.tvTimeTag = null;
  }
}
