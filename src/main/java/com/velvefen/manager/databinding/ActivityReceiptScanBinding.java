/*
 * Binds activity_receipt_scan: a RelativeLayout root with a Toolbar, two TextViews for an amount
 * and its title, and a ZBarView scanner view. Both inflate overloads end in bind. bind checks the
 * four ids in order and either builds the holder or throws naming the first absent id.
 */
package com.velvefen.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.velvefen.manager.R;

public final class ActivityReceiptScanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvMoneyTitle;

  /**
   * The field is typed as the ZBarView class from the cn.bingoogolapple.qrcode library, so the
   * z_bar_view element must be that class for the assignment in bind to hold.
   */
  @NonNull
  public final ZBarView zBarView;

  private ActivityReceiptScanBinding(@NonNull RelativeLayout rootView, @NonNull Toolbar toolbar,
      @NonNull TextView tvMoney, @NonNull TextView tvMoneyTitle, @NonNull ZBarView zBarView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvMoney = tvMoney;
    this.tvMoneyTitle = tvMoneyTitle;
    this.zBarView = zBarView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReceiptScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReceiptScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation because inflating with attachToRoot true would
    // return the parent, while bind needs the inflated root.
    View root = inflater.inflate(R.layout.activity_receipt_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReceiptScanBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order is toolbar, tv_money, tv_money_title, z_bar_view; if both tv_money and
      // z_bar_view are absent, only tv_money is reported.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        id = R.id.toolbar;
        break missingId;
      }

      TextView tvMoney = ViewBindings.findChildViewById(rootView, R.id.tv_money);
      if (tvMoney == null) {
        id = R.id.tv_money;
        break missingId;
      }

      TextView tvMoneyTitle = ViewBindings.findChildViewById(rootView, R.id.tv_money_title);
      if (tvMoneyTitle == null) {
        id = R.id.tv_money_title;
        break missingId;
      }

      ZBarView zBarView = ViewBindings.findChildViewById(rootView, R.id.z_bar_view);
      if (zBarView == null) {
        id = R.id.z_bar_view;
        break missingId;
      }

      // Reaching here means all four views were found, so every field of the new holder is
      // non-null, as its annotations state.
      return new ActivityReceiptScanBinding((RelativeLayout) rootView, toolbar, tvMoney,
          tvMoneyTitle, zBarView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
