/*
 * Binds activity_start, a RelativeLayout root with an included network-error block and a version
 * TextView. bind finds the included view by id and wraps it in NetworkErrorBinding. It then looks
 * up tv_version, throwing with the resource name of the first id it cannot find.
 */
package com.velvefen.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvefen.manager.R;

public final class ActivityStartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding rather than a view; bind builds it from the included layout's root, found
   * under the id network.
   */
  @NonNull
  public final NetworkErrorBinding network;

  @NonNull
  public final TextView tvVersion;

  private ActivityStartBinding(@NonNull RelativeLayout rootView, @NonNull NetworkErrorBinding network,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.network = network;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Kept as a plain View because it is only handed to NetworkErrorBinding.bind, not stored
      // directly.
      View network = ViewBindings.findChildViewById(rootView, R.id.network);
      if (network == null) {
        id = R.id.network;
        break missingId;
      }
      NetworkErrorBinding binding_network = NetworkErrorBinding.bind(network);

      TextView tvVersion = ViewBindings.findChildViewById(rootView, R.id.tv_version);
      if (tvVersion == null) {
        id = R.id.tv_version;
        break missingId;
      }

      // Reaching here means both lookups succeeded; the root must still be a RelativeLayout for
      // the cast.
      return new ActivityStartBinding((RelativeLayout) rootView, binding_network, tvVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
