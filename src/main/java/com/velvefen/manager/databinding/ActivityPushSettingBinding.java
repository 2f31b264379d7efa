/*
 * Holds typed references to the activity_push_setting layout: three buttons, a connection-state
 * TextView and a nested HeadLayoutBinding for the included header. bind looks up each child in a
 * fixed order, stops at the first missing id and throws with that id's resource name. The inflate
 * overloads only create the view tree and then defer to bind.
 */
package com.velvefen.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvefen.manager.R;

public final class ActivityPushSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnIntoSetting;

  @NonNull
  public final Button btnReconnect;

  @NonNull
  public final Button btnUploadLogs;

  /**
   * Holds a binding rather than a view; bind builds it from the view found under the id head.
   */
  @NonNull
  public final HeadLayoutBinding head;

  @NonNull
  public final TextView tvConnectionState;

  private ActivityPushSettingBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnIntoSetting, @NonNull Button btnReconnect, @NonNull Button btnUploadLogs,
      @NonNull HeadLayoutBinding head, @NonNull TextView tvConnectionState) {
    this.rootView = rootView;
    this.btnIntoSetting = btnIntoSetting;
    this.btnReconnect = btnReconnect;
    this.btnUploadLogs = btnUploadLogs;
    this.head = head;
    this.tvConnectionState = tvConnectionState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPushSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root gets no parent layout parameters
    // and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPushSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_push_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPushSettingBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in field order. When several views are missing, the one reported is the first
    // absent of btn_into_setting, btn_reconnect, btn_upload_logs, head and tv_connection_state.
    missingId: {
      Button btnIntoSetting = ViewBindings.findChildViewById(rootView, R.id.btn_into_setting);
      if (btnIntoSetting == null) {
        id = R.id.btn_into_setting;
        break missingId;
      }

      Button btnReconnect = ViewBindings.findChildViewById(rootView, R.id.btn_reconnect);
      if (btnReconnect == null) {
        id = R.id.btn_reconnect;
        break missingId;
      }

      Button btnUploadLogs = ViewBindings.findChildViewById(rootView, R.id.btn_upload_logs);
      if (btnUploadLogs == null) {
        id = R.id.btn_upload_logs;
        break missingId;
      }

      View head = ViewBindings.findChildViewById(rootView, R.id.head);
      if (head == null) {
        id = R.id.head;
        break missingId;
      }
      // The header binding is created before tv_connection_state is looked up, so this step has
      // already run even if that later lookup fails.
      HeadLayoutBinding binding_head = HeadLayoutBinding.bind(head);

      TextView tvConnectionState = ViewBindings.findChildViewById(rootView, R.id.tv_connection_state);
      if (tvConnectionState == null) {
        id = R.id.tv_connection_state;
        break missingId;
      }

      return new ActivityPushSettingBinding((LinearLayout) rootView, btnIntoSetting, btnReconnect,
          btnUploadLogs, binding_head, tvConnectionState);
    }
    // For example, a missing btn_reconnect produces a message ending in its full resource name, of
    // the form package:id/btn_reconnect.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
