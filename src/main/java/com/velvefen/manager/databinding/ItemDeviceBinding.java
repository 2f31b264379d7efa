/*
 * Wraps item_device, a LinearLayout holding three TextViews under ids tv_device_connect,
 * tv_device_mac and tv_device_name. The inflate overloads build the tree, optionally add it to a
 * parent, and pass it to bind. bind finds the three text views in that order and fails fast on the
 * first one that is absent.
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

public final class ItemDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDeviceConnect;

  @NonNull
  public final TextView tvDeviceMac;

  @NonNull
  public final TextView tvDeviceName;

  private ItemDeviceBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDeviceConnect,
      @NonNull TextView tvDeviceMac, @NonNull TextView tvDeviceName) {
    this.rootView = rootView;
    this.tvDeviceConnect = tvDeviceConnect;
    this.tvDeviceMac = tvDeviceMac;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Giving a parent with attachToParent false yields a root sized by that parent's layout params
   * but not added to it, leaving the caller to place it.
   */
  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error message.
    int id;
    // Each step overwrites id before its lookup, so at the break id names the view that failed.
    // With tv_device_connect present and tv_device_mac absent, the block exits before
    // tv_device_name is searched, and the message names tv_device_mac.
    missingId: {
      id = R.id.tv_device_connect;
      TextView tvDeviceConnect = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceConnect == null) {
        break missingId;
      }

      id = R.id.tv_device_mac;
      TextView tvDeviceMac = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceMac == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      return new ItemDeviceBinding((LinearLayout) rootView, tvDeviceConnect, tvDeviceMac,
          tvDeviceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
