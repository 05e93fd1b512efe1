/*
 * Connects the layout's views to AddInfoActivity fields through ButterKnife's ViewBinder contract.
 * bind looks up each view by resource id in the given source, casts it to the matching field's
 * type and stores it on the target. unbind clears the same fields to null, so the activity stops
 * holding references to its views. bind must run before the activity touches any of these fields,
 * and unbind must run after it no longer needs them.
 */
package com.cynerel.zhangyiyan.zhangyiyan.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cynerel.zhangyiyan.R;

/**
 * The type parameter accepts AddInfoActivity or any subclass, so a subclass can reuse this binder.
 * The fields are assigned directly, so none of them can be private in AddInfoActivity.
 */
public class AddInfoActivity$$ViewBinder<T extends AddInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field description appears only in the error message when the view is missing or
    // has the wrong type. Keep it matching the field name so a failure points to the right member.
    view = finder.findRequiredView(source, R.id.head_title, "field 'headTitle'");
    target.headTitle = finder.castView(view, R.id.head_title, "field 'headTitle'");
    view = finder.findRequiredView(source, R.id.fanhui, "field 'fanhui'");
    target.fanhui = finder.castView(view, R.id.fanhui, "field 'fanhui'");
    view = finder.findRequiredView(source, R.id.tuikuan, "field 'tuikuan'");
    target.tuikuan = finder.castView(view, R.id.tuikuan, "field 'tuikuan'");
    view = finder.findRequiredView(source, R.id.tv_login, "field 'tvLogin'");
    target.tvLogin = finder.castView(view, R.id.tv_login, "field 'tvLogin'");
    view = finder.findRequiredView(source, R.id.ib_more, "field 'ibMore'");
    target.ibMore = finder.castView(view, R.id.ib_more, "field 'ibMore'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.et_nick, "field 'et_nick'");
    target.et_nick = finder.castView(view, R.id.et_nick, "field 'et_nick'");
    view = finder.findRequiredView(source, R.id.ll_nick, "field 'llNick'");
    target.llNick = finder.castView(view, R.id.ll_nick, "field 'llNick'");
    view = finder.findRequiredView(source, R.id.et_year, "field 'et_year'");
    target.et_year = finder.castView(view, R.id.et_year, "field 'et_year'");
    view = finder.findRequiredView(source, R.id.ll_sex, "field 'llSex'");
    target.llSex = finder.castView(view, R.id.ll_sex, "field 'llSex'");
    view = finder.findRequiredView(source, R.id.et_yaokou, "field 'et_yaokou'");
    target.et_yaokou = finder.castView(view, R.id.et_yaokou, "field 'et_yaokou'");
    view = finder.findRequiredView(source, R.id.ll_phone, "field 'llPhone'");
    target.llPhone = finder.castView(view, R.id.ll_phone, "field 'llPhone'");
    view = finder.findRequiredView(source, R.id.ll_jiang_liang_ju, "field 'llJiangLiangJu'");
    target.llJiangLiangJu = finder.castView(view, R.id.ll_jiang_liang_ju, "field 'llJiangLiangJu'");
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit'");
    target.tvCommit = finder.castView(view, R.id.tv_commit, "field 'tvCommit'");
    view = finder.findRequiredView(source, R.id.iv_yuyin, "field 'ivYuyin'");
    target.ivYuyin = finder.castView(view, R.id.iv_yuyin, "field 'ivYuyin'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.ll_yuyin, "field 'llYuyin'");
    target.llYuyin = finder.castView(view, R.id.ll_yuyin, "field 'llYuyin'");
    view = finder.findRequiredView(source, R.id.ib_delete, "field 'ibDelete'");
    target.ibDelete = finder.castView(view, R.id.ib_delete, "field 'ibDelete'");
    view = finder.findRequiredView(source, R.id.rv_yu_yin, "field 'rvYuYin'");
    target.rvYuYin = finder.castView(view, R.id.rv_yu_yin, "field 'rvYuYin'");
    view = finder.findRequiredView(source, R.id.ib_huatong, "field 'ibHuatong'");
    target.ibHuatong = finder.castView(view, R.id.ib_huatong, "field 'ibHuatong'");
    // This id is bound like any other and has to exist in source just the same. A layout without
    // it stops bind at this point, and the fields that follow it stay unset.
    view = finder.findRequiredView(source, R.id.activity_add_info, "field 'activityAddInfo'");
    target.activityAddInfo = finder.castView(view, R.id.activity_add_info, "field 'activityAddInfo'");
    view = finder.findRequiredView(source, R.id.tv_jin_fang, "field 'tvJinFang'");
    target.tvJinFang = finder.castView(view, R.id.tv_jin_fang, "field 'tvJinFang'");
    view = finder.findRequiredView(source, R.id.tv_guide, "field 'tvGuide'");
    target.tvGuide = finder.castView(view, R.id.tv_guide, "field 'tvGuide'");
    view = finder.findRequiredView(source, R.id.tv_time_desc, "field 'tvTimeDesc'");
    target.tvTimeDesc = finder.castView(view, R.id.tv_time_desc, "field 'tvTimeDesc'");
  }

  @Override
  public void unbind(T target) {
    target.headTitle = null;
    target.fanhui = null;
    target.tuikuan = null;
    target.tvLogin = null;
    target.ibMore = null;
    target.title = null;
    target.et_nick = null;
    target.llNick = null;
    target.et_year = null;
    target.llSex = null;
    target.et_yaokou = null;
    target.llPhone = null;
    target.llJiangLiangJu = null;
    target.tvCommit = null;
    target.ivYuyin = null;
    target.tvTime = null;
    target.llYuyin = null;
    target.ibDelete = null;
    target.rvYuYin = null;
    target.ibHuatong = null;
    target.activityAddInfo = null;
    target.tvJinFang = null;
    target.tvGuide = null;
    target.tvTimeDesc = null;
  }
}
