/*
 * Ties the activity_phontsetup_oppo layout to a typed holder with a LinearLayout root and one
 * TextView. Either inflate overload builds the view tree and hands it to bind. bind looks up the
 * TextView by id, then either wraps it with the root or throws an exception that names the missing
 * id.
 */
package com.velvefen.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvefen.manager.R;

public final class ActivityPhontsetupOppoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView phonesetupBackground;

  private ActivityPhontsetupOppoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView phonesetupBackground) {
    this.rootView = rootView;
    this.phonesetupBackground = phonesetupBackground;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhontsetupOppoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhontsetupOppoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false still lets it supply layout parameters. Attaching
    // is done separately below, so the parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_phontsetup_oppo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhontsetupOppoBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup records its id and leaves this labelled block, so one exception path serves
    // the check.
    missingId: {
      TextView phonesetupBackground = ViewBindings.findChildViewById(rootView, R.id.phonesetup_background);
      if (phonesetupBackground == null) {
        id = R.id.phonesetup_background;
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; any other root type
      // fails here with a ClassCastException.
      return new ActivityPhontsetupOppoBinding((LinearLayout) rootView, phonesetupBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
