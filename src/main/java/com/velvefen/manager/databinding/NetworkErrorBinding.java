/*
 * View binding for the network_error layout. inflate loads the layout and passes its root to bind,
 * which looks up the two child views and builds the binding only when both are found. The root is
 * cast to FrameLayout, so a root of any other type ends in ClassCastException. Callers keep the
 * binding to reach btnRefresh and llNetError; nothing here sets listeners or visibility.
 */
package com.velvefen.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvefen.manager.R;

/**
 * Binding for network_error: a refresh button inside the ll_net_error panel, both required under a
 * FrameLayout root.
 */
public final class NetworkErrorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnRefresh;

  @NonNull
  public final LinearLayout llNetError;

  private NetworkErrorBinding(@NonNull FrameLayout rootView, @NonNull Button btnRefresh,
      @NonNull LinearLayout llNetError) {
    this.rootView = rootView;
    this.btnRefresh = btnRefresh;
    this.llNetError = llNetError;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NetworkErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NetworkErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that bind sees the layout root itself. Attaching
    // happens afterwards, and then parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.network_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * btn_refresh is checked before ll_net_error; the first missing id is named in the exception.
   */
  @NonNull
  public static NetworkErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      Button btnRefresh = ViewBindings.findChildViewById(rootView, R.id.btn_refresh);
      if (btnRefresh == null) {
        id = R.id.btn_refresh;
        break missingId;
      }

      LinearLayout llNetError = ViewBindings.findChildViewById(rootView, R.id.ll_net_error);
      if (llNetError == null) {
        id = R.id.ll_net_error;
        break missingId;
      }

      return new NetworkErrorBinding((FrameLayout) rootView, btnRefresh, llNetError);
    }
    // Reached only through a break, with id holding the first absent view; its resource name, in
    // the form package:id/name, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
