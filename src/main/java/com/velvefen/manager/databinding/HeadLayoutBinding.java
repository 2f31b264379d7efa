/*
 * Wraps head_layout, a RelativeLayout header holding a back Button and a title TextView. bind
 * looks up the two children by id in order, then reuses the root itself as rlHeader. It returns a
 * binding only when both lookups succeed; otherwise it throws, naming the first absent id.
 */
package com.velvefen.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvefen.manager.R;

public final class HeadLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button headBackButton;

  @NonNull
  public final TextView headTitleView;

  /**
   * Same object as rootView; bind assigns the root rather than a descendant to this field.
   */
  @NonNull
  public final RelativeLayout rlHeader;

  private HeadLayoutBinding(@NonNull RelativeLayout rootView, @NonNull Button headBackButton,
      @NonNull TextView headTitleView, @NonNull RelativeLayout rlHeader) {
    this.rootView = rootView;
    this.headBackButton = headBackButton;
    this.headTitleView = headTitleView;
    this.rlHeader = rlHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the root pick up layout params from parent
    // while leaving the attaching to the explicit addView. Calling with attachToParent true
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.head_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.head_back_button;
      Button headBackButton = ViewBindings.findChildViewById(rootView, id);
      if (headBackButton == null) {
        break missingId;
      }

      id = R.id.head_titleView;
      TextView headTitleView = ViewBindings.findChildViewById(rootView, id);
      if (headTitleView == null) {
        break missingId;
      }

      // Assigned after both lookups, so a missing head_back_button or head_titleView exits the
      // block before this cast runs.
      RelativeLayout rlHeader = (RelativeLayout) rootView;

      return new HeadLayoutBinding((RelativeLayout) rootView, headBackButton, headTitleView,
          rlHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
