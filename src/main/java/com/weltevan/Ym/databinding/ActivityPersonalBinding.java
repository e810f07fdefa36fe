/*
 * View binding for activity_personal: ten views under a LinearLayout root, seven of them
 * LinearLayouts, plus two ImageViews and one TextView. inflate inflates detached, attaches to
 * parent only when asked, and passes the root to bind. bind looks up each id in the order written;
 * the first missing one breaks out of the labeled block and becomes the NullPointerException
 * message, and a binding is returned only when all ten exist.
 */
package com.weltevan.Ym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltevan.Ym.R;

/**
 * Binding for R.layout.activity_personal under a LinearLayout root.
 */
public final class ActivityPersonalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnFeedback;

  @NonNull
  public final LinearLayout btnPrivate;

  @NonNull
  public final LinearLayout btnService;

  @NonNull
  public final LinearLayout btnUserAgree;

  @NonNull
  public final LinearLayout deleteBtn;

  @NonNull
  public final ImageView imageHead;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final TextView loginText;

  @NonNull
  public final LinearLayout logoutBtn;

  @NonNull
  public final LinearLayout vipLayout;

  /**
   * Private; bind is its only caller and passes views that were already checked for null.
   */
  private ActivityPersonalBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnFeedback, @NonNull LinearLayout btnPrivate, @NonNull LinearLayout btnService, @NonNull LinearLayout btnUserAgree, @NonNull LinearLayout deleteBtn, @NonNull ImageView imageHead, @NonNull ImageView imgBack, @NonNull TextView loginText, @NonNull LinearLayout logoutBtn, @NonNull LinearLayout vipLayout) {
    this.rootView = rootView;
    this.btnFeedback = btnFeedback;
    this.btnPrivate = btnPrivate;
    this.btnService = btnService;
    this.btnUserAgree = btnUserAgree;
    this.deleteBtn = deleteBtn;
    this.imageHead = imageHead;
    this.imgBack = imgBack;
    this.loginText = loginText;
    this.logoutBtn = logoutBtn;
    this.vipLayout = vipLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns this layout's root rather than parent. It is
    // attached afterwards only if asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_personal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalBinding bind(@NonNull View rootView) {
    // id is written before every lookup, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.btn_feedback;
      LinearLayout btnFeedback = ViewBindings.findChildViewById(rootView, id);
      if (btnFeedback == null) {
        break missingId;
      }

      // R.id.btn_private is bound as a TextView in ActivityPayBinding but as a LinearLayout here.
      // The generic lookup casts to the declared type, so the view type in this layout must match.
      id = R.id.btn_private;
      LinearLayout btnPrivate = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivate == null) {
        break missingId;
      }

      id = R.id.btn_service;
      LinearLayout btnService = ViewBindings.findChildViewById(rootView, id);
      if (btnService == null) {
        break missingId;
      }

      id = R.id.btn_user_agree;
      LinearLayout btnUserAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnUserAgree == null) {
        break missingId;
      }

      id = R.id.delete_btn;
      LinearLayout deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.image_head;
      ImageView imageHead = ViewBindings.findChildViewById(rootView, id);
      if (imageHead == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.login_text;
      TextView loginText = ViewBindings.findChildViewById(rootView, id);
      if (loginText == null) {
        break missingId;
      }

      id = R.id.logout_btn;
      LinearLayout logoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (logoutBtn == null) {
        break missingId;
      }

      id = R.id.vip_layout;
      LinearLayout vipLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipLayout == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned views; the root cast requires
      // activity_personal's root to be a LinearLayout.
      return new ActivityPersonalBinding((LinearLayout) rootView, btnFeedback, btnPrivate, btnService, btnUserAgree, deleteBtn, imageHead, imgBack, loginText, logoutBtn, vipLayout);
    }
    // A layout without vip_layout, for example, throws with a message ending in ":id/vip_layout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
