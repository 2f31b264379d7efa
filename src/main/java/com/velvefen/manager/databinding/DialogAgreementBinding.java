/*
 * Wraps the dialog_agreement layout: a LinearLayoutCompat root, two inner LinearLayoutCompat
 * containers and three TextViews. Inflation feeds bind, which resolves each of the five child ids
 * in turn and builds the binding only once all are found, so every public field is non-null on a
 * returned instance.
 */
package com.velvefen.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvefen.manager.R;

public final class DialogAgreementBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat ll1;

  @NonNull
  public final LinearLayoutCompat ll2;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvBtn1;

  @NonNull
  public final TextView tvBtn2;

  private DialogAgreementBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat ll1, @NonNull LinearLayoutCompat ll2,
      @NonNull TextView tvAgreement, @NonNull TextView tvBtn1, @NonNull TextView tvBtn2) {
    this.rootView = rootView;
    this.ll1 = ll1;
    this.ll2 = ll2;
    this.tvAgreement = tvAgreement;
    this.tvBtn1 = tvBtn1;
    this.tvBtn2 = tvBtn2;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind runs on a tree it can inspect. When attachToParent
    // is true, the root is added to parent afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAgreementBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error message.
    int id;
    // Lookups run in a fixed order and stop at the first miss, so only one id is reported even if
    // several are absent; if tv_agreement and tv_btn_2 are both missing, id still holds
    // tv_agreement when the break happens.
    missingId: {
      id = R.id.ll_1;
      LinearLayoutCompat ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.ll_2;
      LinearLayoutCompat ll2 = ViewBindings.findChildViewById(rootView, id);
      if (ll2 == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_btn_1;
      TextView tvBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn1 == null) {
        break missingId;
      }

      id = R.id.tv_btn_2;
      TextView tvBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn2 == null) {
        break missingId;
      }

      return new DialogAgreementBinding((LinearLayoutCompat) rootView, ll1, ll2, tvAgreement,
          tvBtn1, tvBtn2);
    }
    // getResourceName turns the int id into a "package:type/entry" name, so the message reads like
    // "Missing required view with ID: com.velvefen.manager:id/tv_agreement".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
