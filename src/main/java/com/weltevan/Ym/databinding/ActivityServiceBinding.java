/*
 * View binding for activity_service, binding back_btn, btn_copy and tv_email under a LinearLayout
 * root. inflate inflates detached, attaches on request, and then calls bind. bind checks the three
 * ids in that order and returns a binding only when all are present; otherwise it throws a
 * NullPointerException naming the first absent id.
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
 * Binding for R.layout.activity_service under a LinearLayout root.
 */
public final class ActivityServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextView btnCopy;

  @NonNull
  public final TextView tvEmail;

  private ActivityServiceBinding(@NonNull LinearLayout rootView, @NonNull ImageView backBtn, @NonNull TextView btnCopy, @NonNull TextView tvEmail) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.btnCopy = btnCopy;
    this.tvEmail = tvEmail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the layout root, not parent. attachToParent set to
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServiceBinding bind(@NonNull View rootView) {
    // id keeps the lookup in progress, so the message after the block names the missing view.
    int id;
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.btn_copy;
      TextView btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      // The root cast needs the layout's root to be a LinearLayout.
      return new ActivityServiceBinding((LinearLayout) rootView, backBtn, btnCopy, tvEmail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing tv_email, for example, gives a message ending in ":id/tv_email".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
