/*
 * Binds activity_scan_one_dimension, a RelativeLayout root with an ImageButton and a ZBarView held
 * in the zXingView field. bind resolves btn_back, then z_xing_view. It returns the holder when
 * both exist and otherwise throws with the first missing id's resource name.
 */
package com.velvefen.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.velvefen.manager.R;

public final class ActivityScanOneDimensionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  /**
   * Declared as ZBarView, so the z_xing_view element must be a ZBarView or a subclass for the
   * lookup result to be assigned.
   */
  @NonNull
  public final ZBarView zXingView;

  private ActivityScanOneDimensionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnBack, @NonNull ZBarView zXingView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.zXingView = zXingView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanOneDimensionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanOneDimensionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflater returns the new root, not the parent, which is
    // what bind expects.
    View root = inflater.inflate(R.layout.activity_scan_one_dimension, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanOneDimensionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, R.id.btn_back);
      if (btnBack == null) {
        id = R.id.btn_back;
        break missingId;
      }

      ZBarView zXingView = ViewBindings.findChildViewById(rootView, R.id.z_xing_view);
      if (zXingView == null) {
        id = R.id.z_xing_view;
        break missingId;
      }

      return new ActivityScanOneDimensionBinding((RelativeLayout) rootView, btnBack, zXingView);
    }
    // Only reached after a break; id then holds whichever of the two lookups failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
