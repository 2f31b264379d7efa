/*
 * Wraps jpush_popwin_layout, a LinearLayout root that is also exposed as popLayoutId and holds a
 * WebView with id wvPopwin. bind takes the root directly, searches only for the WebView, and
 * throws naming wvPopwin if it is missing.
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

public final class JpushPopwinLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same instance as rootView, because bind assigns the root cast to LinearLayout here rather than
   * searching for a child.
   */
  @NonNull
  public final LinearLayout popLayoutId;

  @NonNull
  public final WebView wvPopwin;

  private JpushPopwinLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout popLayoutId, @NonNull WebView wvPopwin) {
    this.rootView = rootView;
    this.popLayoutId = popLayoutId;
    this.wvPopwin = wvPopwin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JpushPopwinLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JpushPopwinLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root that parent's layout params, while
    // the separate addView keeps the attach step under the control of attachToParent.
    View root = inflater.inflate(R.layout.jpush_popwin_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JpushPopwinLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      LinearLayout popLayoutId = (LinearLayout) rootView;

      id = R.id.wvPopwin;
      WebView wvPopwin = ViewBindings.findChildViewById(rootView, id);
      if (wvPopwin == null) {
        break missingId;
      }

      // The root is cast twice, once for popLayoutId and once for rootView, so both fields hold
      // one object.
      return new JpushPopwinLayoutBinding((LinearLayout) rootView, popLayoutId, wvPopwin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
