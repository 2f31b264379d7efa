/*
 * Binds the activity_qr_scan layout, whose RelativeLayout root holds a SurfaceView preview, a crop
 * area, a scan-line image, a back button and four mask images. Inflation builds the tree, then
 * bind collects each child by id in a fixed order. The first id not found stops the collection and
 * becomes the message of a NullPointerException. On success the constructor stores every
 * reference, and the root is exposed twice, through getRoot and through captureContainter.
 */
package com.velvefen.manager.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvefen.manager.R;

public final class ActivityQrScanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bottomMask;

  @NonNull
  public final ImageView captureBtnBack;

  /**
   * Same object as rootView: bind takes it from the root instead of searching for it, so it needs
   * no lookup and is never reported missing.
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
  public final ImageView leftMask;

  @NonNull
  public final ImageView rightMask;

  @NonNull
  public final ImageView topMask;

  private ActivityQrScanBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bottomMask,
      @NonNull ImageView captureBtnBack, @NonNull RelativeLayout captureContainter,
      @NonNull RelativeLayout captureCropLayout, @NonNull SurfaceView capturePreview,
      @NonNull ImageView captureScanLine, @NonNull ImageView leftMask,
      @NonNull ImageView rightMask, @NonNull ImageView topMask) {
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
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters. attachToRoot stays false so the flag alone
    // decides attaching, and a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_qr_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrScanBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup records its id and leaves the labelled block, skipping the rest. The code
    // after the block runs only on failure, because success returns from inside it.
    missingId: {
      ImageView bottomMask = ViewBindings.findChildViewById(rootView, R.id.bottom_mask);
      if (bottomMask == null) {
        id = R.id.bottom_mask;
        break missingId;
      }

      ImageView captureBtnBack = ViewBindings.findChildViewById(rootView, R.id.capture_btn_back);
      if (captureBtnBack == null) {
        id = R.id.capture_btn_back;
        break missingId;
      }

      // The root itself stands for this field, so both this cast and the one in the return require
      // a RelativeLayout root element.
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

      ImageView leftMask = ViewBindings.findChildViewById(rootView, R.id.left_mask);
      if (leftMask == null) {
        id = R.id.left_mask;
        break missingId;
      }

      ImageView rightMask = ViewBindings.findChildViewById(rootView, R.id.right_mask);
      if (rightMask == null) {
        id = R.id.right_mask;
        break missingId;
      }

      ImageView topMask = ViewBindings.findChildViewById(rootView, R.id.top_mask);
      if (topMask == null) {
        id = R.id.top_mask;
        break missingId;
      }

      return new ActivityQrScanBinding((RelativeLayout) rootView, bottomMask, captureBtnBack,
          captureContainter, captureCropLayout, capturePreview, captureScanLine, leftMask,
          rightMask, topMask);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so a missing top_mask
    // reports a name ending in id/top_mask rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
