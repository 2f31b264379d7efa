/*
 * Wraps the fragment_twk_web layout: a LinearLayout root that is exposed twice, through getRoot
 * and as refreshLayout, plus a WebView found under id webView. bind resolves the WebView and
 * throws with its resource name if it is absent; inflate only creates the tree first.
 */
package com.velvefen.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvefen.manager.R;

public final class FragmentTwkWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same LinearLayout instance as rootView, because bind reuses the root itself here
   * instead of searching for a child.
   */
  @NonNull
  public final LinearLayout refreshLayout;

  @NonNull
  public final WebView webView;

  private FragmentTwkWebBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout refreshLayout, @NonNull WebView webView) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTwkWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTwkWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_twk_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTwkWebBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // No lookup is done here because the root is used directly. The cast runs before id is ever
      // assigned, so a wrong root type cannot lead to the missing-id branch and surfaces as
      // ClassCastException instead.
      LinearLayout refreshLayout = (LinearLayout) rootView;

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new FragmentTwkWebBinding((LinearLayout) rootView, refreshLayout, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
