/*
 * Binds activity_scan, a RelativeLayout root holding a Toolbar and a ZBarView. The inflate
 * overloads create the tree and pass its root to bind. bind returns a holder only when both ids
 * resolve, and otherwise throws with the absent id's resource name.
 */
package com.velvefen.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.velvefen.manager.R;

public final class ActivityScanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ZBarView zBarView;

  private ActivityScanBinding(@NonNull RelativeLayout rootView, @NonNull Toolbar toolbar,
      @NonNull ZBarView zBarView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.zBarView = zBarView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout parameters from the file are not matched to
    // any container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanBinding bind(@NonNull View rootView) {
    int id;
    // toolbar is checked first, so a layout lacking both views reports toolbar.
    missingId: {
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        id = R.id.toolbar;
        break missingId;
      }

      ZBarView zBarView = ViewBindings.findChildViewById(rootView, R.id.z_bar_view);
      if (zBarView == null) {
        id = R.id.z_bar_view;
        break missingId;
      }

      // Throws ClassCastException instead of the missing-view error if the root element is not a
      // RelativeLayout.
      return new ActivityScanBinding((RelativeLayout) rootView, toolbar, zBarView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
