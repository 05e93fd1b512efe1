/*
 * Binds the four views that AuctionAgreementActivity uses, including its WebView, to that
 * activity's fields by resource id, and nulls the same four fields on unbind.
 */
package com.cynerel.zhangyiyan.zhangyiyan.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cynerel.zhangyiyan.R;

public class AuctionAgreementActivity$$ViewBinder<T extends AuctionAgreementActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_title, "field 'headTitle'");
    target.headTitle = finder.castView(view, R.id.head_title, "field 'headTitle'");
    view = finder.findRequiredView(source, R.id.fanhui, "field 'fanhui'");
    target.fanhui = finder.castView(view, R.id.fanhui, "field 'fanhui'");
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
    // The shared tv_login id fills the field tvAuctionAgreement, so the error text names the field
    // rather than the id.
    view = finder.findRequiredView(source, R.id.tv_login, "field 'tvAuctionAgreement'");
    target.tvAuctionAgreement = finder.castView(view, R.id.tv_login, "field 'tvAuctionAgreement'");
  }

  /**
   * Clears exactly the four fields assigned in bind.
   */
  @Override public void unbind(T target) {
    target.headTitle = null;
    target.fanhui = null;
    target.webview = null;
    target.tvAuctionAgreement = null;
  }
}
