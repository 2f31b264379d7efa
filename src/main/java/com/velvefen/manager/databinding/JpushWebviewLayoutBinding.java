/*
 * Wraps jpush_webview_layout, whose root is a FullScreenView exposed both through getRoot and as
 * actionbarLayoutId. Inside it, bind expects a back ImageButton, an ImageView, a ProgressBar, a
 * title-bar RelativeLayout and a title TextView, searched in that order. A binding is returned
 * only after all five are found; the first one absent ends the search, and its resource name goes
 * into the thrown NullPointerException.
 */
package com.velvefen.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jpush.android.ui.FullScreenView;

import com.velvefen.manager.R;

/**
 * Because the root type is FullScreenView rather than a platform layout, the layout's top element
 * must be that class, or the casts in bind throw ClassCastException.
 */
public final class JpushWebviewLayoutBinding implements ViewBinding {
  @NonNull
  private final FullScreenView rootView;

  /**
   * Holds the root object, not a child; both this field and rootView are set from casts of the
   * same view given to bind.
   */
  @NonNull
  public final FullScreenView actionbarLayoutId;

  @NonNull
  public final ImageButton imgRichpushBtnBack;

  @NonNull
  public final ImageView imgView;

  @NonNull
  public final ProgressBar pushPrograssBar;

  @NonNull
  public final RelativeLayout rlRichpushTitleBar;

  @NonNull
  public final TextView tvRichpushTitle;

  private JpushWebviewLayoutBinding(@NonNull FullScreenView rootView,
      @NonNull FullScreenView actionbarLayoutId, @NonNull ImageButton imgRichpushBtnBack,
      @NonNull ImageView imgView, @NonNull ProgressBar pushPrograssBar,
      @NonNull RelativeLayout rlRichpushTitleBar, @NonNull TextView tvRichpushTitle) {
    this.rootView = rootView;
    this.actionbarLayoutId = actionbarLayoutId;
    this.imgRichpushBtnBack = imgRichpushBtnBack;
    this.imgView = imgView;
    this.pushPrograssBar = pushPrograssBar;
    this.rlRichpushTitleBar = rlRichpushTitleBar;
    this.tvRichpushTitle = tvRichpushTitle;
  }

  @Override
  @NonNull
  public FullScreenView getRoot() {
    return rootView;
  }

  @NonNull
  public static JpushWebviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JpushWebviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.jpush_webview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JpushWebviewLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      FullScreenView actionbarLayoutId = (FullScreenView) rootView;

      // Lookups follow code order and stop at the first miss, so if imgView and tvRichpushTitle
      // are both absent, the message names imgView.
      id = R.id.imgRichpushBtnBack;
      ImageButton imgRichpushBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (imgRichpushBtnBack == null) {
        break missingId;
      }

      id = R.id.imgView;
      ImageView imgView = ViewBindings.findChildViewById(rootView, id);
      if (imgView == null) {
        break missingId;
      }

      id = R.id.pushPrograssBar;
      ProgressBar pushPrograssBar = ViewBindings.findChildViewById(rootView, id);
      if (pushPrograssBar == null) {
        break missingId;
      }

      id = R.id.rlRichpushTitleBar;
      RelativeLayout rlRichpushTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rlRichpushTitleBar == null) {
        break missingId;
      }

      id = R.id.tvRichpushTitle;
      TextView tvRichpushTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRichpushTitle == null) {
        break missingId;
      }

      // rootView is cast a second time here; since the earlier cast to the same type already
      // succeeded, this one cannot fail.
      return new JpushWebviewLayoutBinding((FullScreenView) rootView, actionbarLayoutId,
          imgRichpushBtnBack, imgView, pushPrograssBar, rlRichpushTitleBar, tvRichpushTitle);
    }
    // getResourceName gives a "package:type/entry" string, such as
    // "com.velvefen.manager:id/tvRichpushTitle", for the id left by the last attempted lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
