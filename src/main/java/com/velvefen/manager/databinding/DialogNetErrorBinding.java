/*
 * Wraps the dialog_net_error layout and exposes only its ConstraintLayout root; no child views are
 * looked up. Both inflate overloads pass the new tree to bind, which null-checks it and casts it.
 */
package com.velvefen.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velvefen.manager.R;

public final class DialogNetErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private DialogNetErrorBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNetErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNetErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing parent to the inflater with attach set to false gives the root layout params sized
    // for that parent without adding it; the addView call below does the adding.
    View root = inflater.inflate(R.layout.dialog_net_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNetErrorBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the layout root to be a ConstraintLayout, so a view of another type passed
    // to bind throws ClassCastException.
    return new DialogNetErrorBinding((ConstraintLayout) rootView);
  }
}
