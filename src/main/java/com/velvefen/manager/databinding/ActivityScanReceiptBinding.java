/*
 * Binds activity_scan_receipt: a RelativeLayout root with a SurfaceView preview, a crop area,
 * scan-line and back images, four mask views and an amount TextView. inflate creates the tree, and
 * bind then resolves the children in declaration order, stopping at the first missing id and
 * throwing a NullPointerException that names it. When all are present the constructor stores them.
 * The root appears both as getRoot and as captureContainter.
 */
package com.velvefen.manager.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvefen.manager.R;

public final class ActivityScanReceiptBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, like the other three masks, so any element type fits; code needing
   * ImageView methods must cast.
   */
  @NonNull
  public final View bottomMask;

  @NonNull
  public final ImageView captureBtnBack;

  /**
   * Not looked up: bind assigns the root view itself here, so this field is always the same object
   * that getRoot returns.
   */
  @NonNull
  public final RelativeLayout captureContainter;

  @NonNull
  public final RelativeLayout captureCropLayout;

  @NonNull
  public final SurfaceView capturePreview;

  @NonNull
  public final ImageView captureScanLine;

  @NonNull
  public final View leftMask;

  @NonNull
  public final View rightMask;

  @NonNull
  public final View topMask;

  /**
   * The last field checked in bind, so it is reported missing only when every other view was
   * found.
   */
  @NonNull
  public final TextView tvMoney;

  private ActivityScanReceiptBinding(@NonNull RelativeLayout rootView, @NonNull View bottomMask,
      @NonNull ImageView captureBtnBack, @NonNull RelativeLayout captureContainter,
      @NonNull RelativeLayout captureCropLayout, @NonNull SurfaceView capturePreview,
      @NonNull ImageView captureScanLine, @NonNull View leftMask, @NonNull View rightMask,
      @NonNull View topMask, @NonNull TextView tvMoney) {
    this.rootView = rootView;
    this.bottomMask = bottomMask;
    this.captureBtnBack = captureBtnBack;
    this.captureContainter = captureContainter;
    this.captureCropLayout = captureCropLayout;
    this.capturePreview = capturePreview;
    this.captureScanLine = captureScanLine;
    this.leftMask = leftMask;
    this.rightMask = rightMask;
    this.topMask = topMask;
    this.tvMoney = tvMoney;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // bind needs the new subtree's own root, and inflating with attachToRoot true would return the
    // parent instead. For that reason attachment is done by addView afterwards.
    View root = inflater.inflate(R.layout.activity_scan_receipt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanReceiptBinding bind(@NonNull View rootView) {
    int id;
    // Ten fields are filled but only nine lookups run, because captureContainter reuses the root.
    missingId: {
      View bottomMask = ViewBindings.findChildViewById(rootView, R.id.bottom_mask);
      if (bottomMask == null) {
        id = R.id.bottom_mask;
        break missingId;
      }

      ImageView captureBtnBack = ViewBindings.findChildViewById(rootView, R.id.capture_btn_back);
      if (captureBtnBack == null) {
        id = R.id.capture_btn_back;
        break missingId;
      }

      // If the root is not a RelativeLayout, this cast throws ClassCastException before any later
      // lookup, so that error wins over a missing-view error further down.
      RelativeLayout captureContainter = (RelativeLayout) rootView;

      RelativeLayout captureCropLayout = ViewBindings.findChildViewById(rootView, R.id.capture_crop_layout);
      if (captureCropLayout == null) {
        id = R.id.capture_crop_layout;
        break missingId;
      }

      SurfaceView capturePreview = ViewBindings.findChildViewById(rootView, R.id.capture_preview);
      if (capturePreview == null) {
        id = R.id.capture_preview;
        break missingId;
      }

      ImageView captureScanLine = ViewBindings.findChildViewById(rootView, R.id.capture_scan_line);
      if (captureScanLine == null) {
        id = R.id.capture_scan_line;
        break missingId;
      }

      View leftMask = ViewBindings.findChildViewById(rootView, R.id.left_mask);
      if (leftMask == null) {
        id = R.id.left_mask;
        break missingId;
      }

      View rightMask = ViewBindings.findChildViewById(rootView, R.id.right_mask);
      if (rightMask == null) {
        id = R.id.right_mask;
        break missingId;
      }

      View topMask = ViewBindings.findChildViewById(rootView, R.id.top_mask);
      if (topMask == null) {
        id = R.id.top_mask;
        break missingId;
      }

      TextView tvMoney = ViewBindings.findChildViewById(rootView, R.id.tv_money);
      if (tvMoney == null) {
        id = R.id.tv_money;
        break missingId;
      }

      return new ActivityScanReceiptBinding((RelativeLayout) rootView, bottomMask, captureBtnBack,
          captureContainter, captureCropLayout, capturePreview, captureScanLine, leftMask,
          rightMask, topMask, tvMoney);
    }
    // Example: with bottom_mask, capture_btn_back and capture_crop_layout present but
    // capture_preview absent, id holds capture_preview and the message ends in id/capture_preview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
