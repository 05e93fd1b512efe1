/*
 * Connects the views of a personal info screen to the fields of a PersonalInfoActivity instance.
 * bind looks up each view by its resource id in the given source through a ButterKnife Finder,
 * casts it and stores it in the matching target field. unbind sets those same twenty-five fields
 * back to null. bind must run before the activity uses any of these fields, and after unbind they
 * are all null again, so later code must not touch them.
 */
package com.cynerel.zhangyiyan.zhangyiyan.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cynerel.zhangyiyan.R;
import com.cynerel.zhangyiyan.zhangyiyan.ui.PictureLayout;

/**
 * The bound T extends PersonalInfoActivity lets the binder assign the activity's fields directly,
 * so those fields must stay visible to this package and cannot be private.
 */
public class PersonalInfoActivity$$ViewBinder<T extends PersonalInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view here is required: findRequiredView throws an error naming the field from the
   * description string when an id is missing from source. A layout lacking any one of these ids
   * therefore stops bind partway, leaving earlier fields set and later ones unassigned.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Scratch holder reused for each lookup; only the cast result is stored on the target.
    View view;
    // castView's return type is inferred from the field it is assigned to, so a view whose class
    // does not match that field's type fails here at bind time rather than at a later use.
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
    view = finder.findRequiredView(source, R.id.tv_nick, "field 'tvNick'");
    target.tvNick = finder.castView(view, R.id.tv_nick, "field 'tvNick'");
    view = finder.findRequiredView(source, R.id.ll_sex, "field 'llSex'");
    target.llSex = finder.castView(view, R.id.ll_sex, "field 'llSex'");
    view = finder.findRequiredView(source, R.id.ll_shanchang, "field 'llShanchang'");
    target.llShanchang = finder.castView(view, R.id.ll_shanchang, "field 'llShanchang'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.ll_phone, "field 'llPhone'");
    target.llPhone = finder.castView(view, R.id.ll_phone, "field 'llPhone'");
    // The screen's root layout is looked up the same way as the others, so it too must be present
    // in source.
    view = finder.findRequiredView(source, R.id.activity_personal_info, "field 'activityPersonalInfo'");
    target.activityPersonalInfo = finder.castView(view, R.id.activity_personal_info, "field 'activityPersonalInfo'");
    view = finder.findRequiredView(source, R.id.btn_login2, "field 'btn_login2'");
    target.btn_login2 = finder.castView(view, R.id.btn_login2, "field 'btn_login2'");
    view = finder.findRequiredView(source, R.id.ll_touxiang, "field 'll_touxiang'");
    target.ll_touxiang = finder.castView(view, R.id.ll_touxiang, "field 'll_touxiang'");
    view = finder.findRequiredView(source, R.id.pic, "field 'pic'");
    target.pic = finder.castView(view, R.id.pic, "field 'pic'");
    view = finder.findRequiredView(source, R.id.tuikuan, "field 'tuikuan'");
    target.tuikuan = finder.castView(view, R.id.tuikuan, "field 'tuikuan'");
    view = finder.findRequiredView(source, R.id.ib_more, "field 'ibMore'");
    target.ibMore = finder.castView(view, R.id.ib_more, "field 'ibMore'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex'");
    target.tvSex = finder.castView(view, R.id.tv_sex, "field 'tvSex'");
    view = finder.findRequiredView(source, R.id.tv_shan_chang, "field 'tvShanChang'");
    target.tvShanChang = finder.castView(view, R.id.tv_shan_chang, "field 'tvShanChang'");
    view = finder.findRequiredView(source, R.id.tv_native_place, "field 'tvNativePlace'");
    target.tvNativePlace = finder.castView(view, R.id.tv_native_place, "field 'tvNativePlace'");
    view = finder.findRequiredView(source, R.id.ll_native_place, "field 'llNativePlace'");
    target.llNativePlace = finder.castView(view, R.id.ll_native_place, "field 'llNativePlace'");
    view = finder.findRequiredView(source, R.id.tv_shenfen, "field 'tvShenfen'");
    target.tvShenfen = finder.castView(view, R.id.tv_shenfen, "field 'tvShenfen'");
    view = finder.findRequiredView(source, R.id.ll_shenfen, "field 'llShenfen'");
    target.llShenfen = finder.castView(view, R.id.ll_shenfen, "field 'llShenfen'");
    view = finder.findRequiredView(source, R.id.ll_my_profile, "field 'llMyProfile'");
    target.llMyProfile = finder.castView(view, R.id.ll_my_profile, "field 'llMyProfile'");
    // Field and id names differ here: llMyPost takes the view with id ll_my_postadd, so renaming
    // either side means changing this pair of lines together.
    view = finder.findRequiredView(source, R.id.ll_my_postadd, "field 'llMyPost'");
    target.llMyPost = finder.castView(view, R.id.ll_my_postadd, "field 'llMyPost'");
    view = finder.findRequiredView(source, R.id.ll_my_bank, "field 'llMyBank'");
    target.llMyBank = finder.castView(view, R.id.ll_my_bank, "field 'llMyBank'");
  }

  /**
   * Clears each field set in bind, in the same order. When a field is added to or removed from
   * bind, change this method too so that no field keeps a view after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.headTitle = null;
    target.fanhui = null;
    target.tvLogin = null;
    target.title = null;
    target.head = null;
    target.tvNick = null;
    target.llSex = null;
    target.llShanchang = null;
    target.tvPhone = null;
    target.llPhone = null;
    target.activityPersonalInfo = null;
    target.btn_login2 = null;
    target.ll_touxiang = null;
    target.pic = null;
    target.tuikuan = null;
    target.ibMore = null;
    target.tvSex = null;
    target.tvShanChang = null;
    target.tvNativePlace = null;
    target.llNativePlace = null;
    target.tvShenfen = null;
    target.llShenfen = null;
    target.llMyProfile = null;
    target.llMyPost = null;
    target.llMyBank = null;
  }
}
