/*
 * Binds activity_web, whose FrameLayout root contains a FrameLayout container, a RelativeLayout
 * main layout, an included network-error block and a version TextView. Inflation produces the
 * tree, and bind resolves container, mainLayout, network and tv_version in that order, wrapping
 * network in NetworkErrorBinding. It either returns the holder or throws with the first missing
 * id's resource name.
 */
package com.velvefen.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvefen.manager.R;

public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final NetworkErrorBinding network;

  @NonNull
  public final TextView tvVersion;

  private ActivityWebBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull RelativeLayout mainLayout, @NonNull NetworkErrorBinding network,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.container = container;
    this.mainLayout = mainLayout;
    this.network = network;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only shapes layout parameters; when attachToParent is true, the addView
    // below needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      FrameLayout container = ViewBindings.findChildViewById(rootView, R.id.container);
      if (container == null) {
        id = R.id.container;
        break missingId;
      }

      RelativeLayout mainLayout = ViewBindings.findChildViewById(rootView, R.id.mainLayout);
      if (mainLayout == null) {
        id = R.id.mainLayout;
        break missingId;
      }

      View network = ViewBindings.findChildViewById(rootView, R.id.network);
      if (network == null) {
        id = R.id.network;
        break missingId;
      }
      // The nested binding is built as soon as network is found and before tv_version is checked,
      // so a missing tv_version still throws after this step has run.
      NetworkErrorBinding binding_network = NetworkErrorBinding.bind(network);

      TextView tvVersion = ViewBindings.findChildViewById(rootView, R.id.tv_version);
      if (tvVersion == null) {
        id = R.id.tv_version;
        break missingId;
      }

      return new ActivityWebBinding((FrameLayout) rootView, container, mainLayout, binding_network,
          tvVersion);
    }
    // With container present and mainLayout absent, id holds mainLayout and the message ends in
    // id/mainLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
