/*
 * Wraps layout_load_error, a ConstraintLayout holding a Button with id btnLoadRefresh and a
 * TextView with id tv_net_error. Inflation passes the new tree to bind, which finds the button and
 * then the text view, and returns a binding only if both exist.
 */
package com.velvefen.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvefen.manager.R;

public final class LayoutLoadErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnLoadRefresh;

  @NonNull
  public final TextView tvNetError;

  private LayoutLoadErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnLoadRefresh, @NonNull TextView tvNetError) {
    this.rootView = rootView;
    this.btnLoadRefresh = btnLoadRefresh;
    this.tvNetError = tvNetError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument only shapes the root's layout params here. Attaching is done below by
    // addView when attachToParent is true, and bind then runs on the attached tree.
    View root = inflater.inflate(R.layout.layout_load_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadErrorBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error message.
    int id;
    // If btnLoadRefresh is missing, the search stops at once, so tv_net_error is never looked up
    // and the message names btnLoadRefresh alone.
    missingId: {
      id = R.id.btnLoadRefresh;
      Button btnLoadRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnLoadRefresh == null) {
        break missingId;
      }

      id = R.id.tv_net_error;
      TextView tvNetError = ViewBindings.findChildViewById(rootView, id);
      if (tvNetError == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. The cast comes after both lookups, so a missing child
      // is reported before a wrong root type would be.
      return new LayoutLoadErrorBinding((ConstraintLayout) rootView, btnLoadRefresh, tvNetError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
