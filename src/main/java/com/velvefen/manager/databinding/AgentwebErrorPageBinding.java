/*
 * Wraps the inflated agentweb_error_page layout, whose ConstraintLayout root is the only view it
 * exposes, since no child ids are looked up. inflate builds the tree and passes it to bind, which
 * only checks it for null and casts it.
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

public final class AgentwebErrorPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private AgentwebErrorPageBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgentwebErrorPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgentwebErrorPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.agentweb_error_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgentwebErrorPageBinding bind(@NonNull View rootView) {
    // With no children to find, this null check takes the place of the missing-id error the other
    // bindings raise, so a null root fails here with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AgentwebErrorPageBinding((ConstraintLayout) rootView);
  }
}
