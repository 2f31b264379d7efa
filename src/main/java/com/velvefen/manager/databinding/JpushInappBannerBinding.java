/*
 * Wraps jpush_inapp_banner, a FrameLayout whose root doubles as bannerRoot and contains a content
 * RelativeLayout, a text LinearLayout, two ImageViews, and title and body TextViews. bind runs six
 * lookups in a fixed order, takes the root for bannerRoot midway through, and returns a fully
 * populated binding only when every lookup finds its view. The first absent id stops the sequence
 * and is reported by resource name in a NullPointerException.
 */
package com.velvefen.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvefen.manager.R;

public final class JpushInappBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView bannerBody;

  @NonNull
  public final RelativeLayout bannerContentRoot;

  /**
   * bannerImage and bannerImageOnly are distinct ImageViews with separate ids, and bind requires
   * both to exist.
   */
  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final ImageView bannerImageOnly;

  /**
   * Refers to the root FrameLayout, the same object getRoot returns, not to a separate child.
   */
  @NonNull
  public final FrameLayout bannerRoot;

  @NonNull
  public final LinearLayout bannerTextContainer;

  @NonNull
  public final TextView bannerTitle;

  private JpushInappBannerBinding(@NonNull FrameLayout rootView, @NonNull TextView bannerBody,
      @NonNull RelativeLayout bannerContentRoot, @NonNull ImageView bannerImage,
      @NonNull ImageView bannerImageOnly, @NonNull FrameLayout bannerRoot,
      @NonNull LinearLayout bannerTextContainer, @NonNull TextView bannerTitle) {
    this.rootView = rootView;
    this.bannerBody = bannerBody;
    this.bannerContentRoot = bannerContentRoot;
    this.bannerImage = bannerImage;
    this.bannerImageOnly = bannerImageOnly;
    this.bannerRoot = bannerRoot;
    this.bannerTextContainer = bannerTextContainer;
    this.bannerTitle = bannerTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JpushInappBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JpushInappBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.jpush_inapp_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JpushInappBannerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error message.
    int id;
    // The order here decides which id is reported. If banner_image and banner_title are both
    // absent, only banner_image appears in the message, because the block exits there.
    missingId: {
      id = R.id.banner_body;
      TextView bannerBody = ViewBindings.findChildViewById(rootView, id);
      if (bannerBody == null) {
        break missingId;
      }

      id = R.id.banner_content_root;
      RelativeLayout bannerContentRoot = ViewBindings.findChildViewById(rootView, id);
      if (bannerContentRoot == null) {
        break missingId;
      }

      id = R.id.banner_image;
      ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.banner_image_only;
      ImageView bannerImageOnly = ViewBindings.findChildViewById(rootView, id);
      if (bannerImageOnly == null) {
        break missingId;
      }

      // Taken straight from the root between the image lookups and the text-container lookup. id
      // still holds banner_image_only at this point, but the cast cannot break to the error path,
      // so a wrong root type surfaces as ClassCastException.
      FrameLayout bannerRoot = (FrameLayout) rootView;

      id = R.id.banner_text_container;
      LinearLayout bannerTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerTextContainer == null) {
        break missingId;
      }

      id = R.id.banner_title;
      TextView bannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (bannerTitle == null) {
        break missingId;
      }

      return new JpushInappBannerBinding((FrameLayout) rootView, bannerBody, bannerContentRoot,
          bannerImage, bannerImageOnly, bannerRoot, bannerTextContainer, bannerTitle);
    }
    // Resolving the id name needs rootView's Resources, and the resulting message ends with
    // something like "com.velvefen.manager:id/banner_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
