/*
 * View binding for the pop_permission_notify layout. inflate loads the layout and passes its root
 * to bind, which looks up the icon, content and title views. It builds the binding only when all
 * three are found and casts the root to RCRelativeLayout. Callers then set the title, text and
 * icon through the public fields.
 */
package com.velvefen.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvefen.manager.R;
import com.velvefen.manager.views.RCLayout.RCRelativeLayout;

/**
 * Binding for pop_permission_notify: an icon, a content text and a title, all required under an
 * RCRelativeLayout root.
 */
public final class PopPermissionNotifyBinding implements ViewBinding {
  @NonNull
  private final RCRelativeLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private PopPermissionNotifyBinding(@NonNull RCRelativeLayout rootView, @NonNull ImageView ivIcon,
      @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RCRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopPermissionNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params generated from its own layout_ attributes
    // until something adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopPermissionNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when the caller asks to attach, so inflate returns the
    // layout root rather than the parent. The root can then be checked by bind, and parent.addView
    // attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_permission_notify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * iv_icon, tv_content and tv_title are checked in that order. The first absent one is named in
   * the NullPointerException.
   */
  @NonNull
  public static PopPermissionNotifyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, R.id.iv_icon);
      if (ivIcon == null) {
        id = R.id.iv_icon;
        break missingId;
      }

      TextView tvContent = ViewBindings.findChildViewById(rootView, R.id.tv_content);
      if (tvContent == null) {
        id = R.id.tv_content;
        break missingId;
      }

      TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (tvTitle == null) {
        id = R.id.tv_title;
        break missingId;
      }

      // The cast assumes the layout's root is an RCRelativeLayout. A root of another type throws
      // ClassCastException rather than the missing-view message.
      return new PopPermissionNotifyBinding((RCRelativeLayout) rootView, ivIcon, tvContent,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
