/*
 * Connects the views of the MyRedPacket screen to the activity's package-visible fields and clears
 * them again. ButterKnife.bind(this) in the activity reaches bind, which finds each view by
 * resource id in source and stores it in the matching field. unbind later sets every one of those
 * fields back to null. The fields in bind and unbind must stay in step, because any field missing
 * from unbind keeps its view reference.
 */
package com.cynerel.zhangyiyan.zhangyiyan.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cynerel.zhangyiyan.R;
import com.cynerel.zhangyiyan.zhangyiyan.ui.RefreshLayout;

public class MyRedPacket$$ViewBinder<T extends MyRedPacket> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Each field goes through the same two steps. findRequiredView looks the id up in source and
   * fails with an error naming the field if the view is absent. castView then converts the result
   * to the field's declared type, which it infers from the assignment. The order of the lookups
   * has no effect on the result.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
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
    view = finder.findRequiredView(source, R.id.ll_yilingqu, "field 'llYilingqu'");
    target.llYilingqu = finder.castView(view, R.id.ll_yilingqu, "field 'llYilingqu'");
    view = finder.findRequiredView(source, R.id.ll_wei, "field 'llWei'");
    target.llWei = finder.castView(view, R.id.ll_wei, "field 'llWei'");
    view = finder.findRequiredView(source, R.id.lv_yilingqu, "field 'lvYilingqu'");
    target.lvYilingqu = finder.castView(view, R.id.lv_yilingqu, "field 'lvYilingqu'");
    view = finder.findRequiredView(source, R.id.lv_weilingqu, "field 'lvWeilingqu'");
    target.lvWeilingqu = finder.castView(view, R.id.lv_weilingqu, "field 'lvWeilingqu'");
    view = finder.findRequiredView(source, R.id.activity_my_red_packet, "field 'activityMyRedPacket'");
    target.activityMyRedPacket = finder.castView(view, R.id.activity_my_red_packet, "field 'activityMyRedPacket'");
    view = finder.findRequiredView(source, R.id.tv_yilingqu, "field 'tvYilingqu'");
    target.tvYilingqu = finder.castView(view, R.id.tv_yilingqu, "field 'tvYilingqu'");
    // vYilingqu and vWeilingqu are declared as plain View, so the found view is assigned directly
    // without a castView step.
    view = finder.findRequiredView(source, R.id.v_yilingqu, "field 'vYilingqu'");
    target.vYilingqu = view;
    view = finder.findRequiredView(source, R.id.tv_weilingqu, "field 'tvWeilingqu'");
    target.tvWeilingqu = finder.castView(view, R.id.tv_weilingqu, "field 'tvWeilingqu'");
    view = finder.findRequiredView(source, R.id.v_weilingqu, "field 'vWeilingqu'");
    target.vWeilingqu = view;
    // The two swipe fields are the app's own RefreshLayout type, and castView casts to it like any
    // framework widget.
    view = finder.findRequiredView(source, R.id.swipe_yilingqu, "field 'swipe_yilingqu'");
    target.swipe_yilingqu = finder.castView(view, R.id.swipe_yilingqu, "field 'swipe_yilingqu'");
    view = finder.findRequiredView(source, R.id.swipe_weilingqu, "field 'swipe_weilingqu'");
    target.swipe_weilingqu = finder.castView(view, R.id.swipe_weilingqu, "field 'swipe_weilingqu'");
    view = finder.findRequiredView(source, R.id.iv_zanwu, "field 'ivZanwu'");
    target.ivZanwu = finder.castView(view, R.id.iv_zanwu, "field 'ivZanwu'");
    view = finder.findRequiredView(source, R.id.iv_zanwu1, "field 'ivZanwu1'");
    target.ivZanwu1 = finder.castView(view, R.id.iv_zanwu1, "field 'ivZanwu1'");
  }

  /**
   * This only drops the activity's references by nulling each field that bind filled. The views
   * themselves are not touched, so after this call any use of these fields in the activity would
   * throw a NullPointerException.
   */
  @Override public void unbind(T target) {
    target.headTitle = null;
    target.fanhui = null;
    target.tvLogin = null;
    target.title = null;
    target.head = null;
    target.llYilingqu = null;
    target.llWei = null;
    target.lvYilingqu = null;
    target.lvWeilingqu = null;
    target.activityMyRedPacket = null;
    target.tvYilingqu = null;
    target.vYilingqu = null;
    target.tvWeilingqu = null;
    target.vWeilingqu = null;
    target.swipe_yilingqu = null;
    target.swipe_weilingqu = null;
    target.ivZanwu = null;
    target.ivZanwu1 = null;
  }
}
