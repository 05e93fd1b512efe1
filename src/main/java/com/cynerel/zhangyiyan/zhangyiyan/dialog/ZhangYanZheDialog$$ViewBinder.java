/*
 * Finds eight views in a ZhangYanZheDialog's content: ibClose, tvCountDialog1, rvIcon,
 * tvCountDialog2, tvBiaoQian, tvShanChangDialog, tvDetail and activityLogin. Each one is cast to
 * the type of its field and assigned to it. Every lookup is required, so binding fails at once if
 * any id is missing from the dialog layout. unbind nulls all eight fields, so the target keeps no
 * references to the views.
 */
package com.cynerel.zhangyiyan.zhangyiyan.dialog;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cynerel.zhangyiyan.R;

public class ZhangYanZheDialog$$ViewBinder<T extends com.cynerel.zhangyiyan.zhangyiyan.dialog.ZhangYanZheDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView fails if the view found under the id is not of the type the field declares.
    view = finder.findRequiredView(source, R.id.ib_close, "field 'ibClose'");
    target.ibClose = finder.castView(view, R.id.ib_close, "field 'ibClose'");
    view = finder.findRequiredView(source, R.id.tv_count_dialog_1, "field 'tvCountDialog1'");
    target.tvCountDialog1 = finder.castView(view, R.id.tv_count_dialog_1, "field 'tvCountDialog1'");
    view = finder.findRequiredView(source, R.id.rv_icon, "field 'rvIcon'");
    target.rvIcon = finder.castView(view, R.id.rv_icon, "field 'rvIcon'");
    view = finder.findRequiredView(source, R.id.tv_count_dialog_2, "field 'tvCountDialog2'");
    target.tvCountDialog2 = finder.castView(view, R.id.tv_count_dialog_2, "field 'tvCountDialog2'");
    view = finder.findRequiredView(source, R.id.tv_biao_qian, "field 'tvBiaoQian'");
    target.tvBiaoQian = finder.castView(view, R.id.tv_biao_qian, "field 'tvBiaoQian'");
    view = finder.findRequiredView(source, R.id.tv_shan_chang_dialog, "field 'tvShanChangDialog'");
    target.tvShanChangDialog = finder.castView(view, R.id.tv_shan_chang_dialog, "field 'tvShanChangDialog'");
    view = finder.findRequiredView(source, R.id.tv_detail, "field 'tvDetail'");
    target.tvDetail = finder.castView(view, R.id.tv_detail, "field 'tvDetail'");
    // This id is looked up in the dialog's own content, so the dialog layout must declare
    // activity_login or binding fails.
    view = finder.findRequiredView(source, R.id.activity_login, "field 'activityLogin'");
    target.activityLogin = finder.castView(view, R.id.activity_login, "field 'activityLogin'");
  }

  /**
   * Clears the fields in the same set that bind filled, so none is left pointing at an old view.
   */
  @Override public void unbind(T target) {
    target.ibClose = null;
    target.tvCountDialog1 = null;
    target.rvIcon = null;
    target.tvCountDialog2 = null;
    target.tvBiaoQian = null;
    target.tvShanChangDialog = null;
    target.tvDetail = null;
    target.activityLogin = null;
  }
}
