/*
 * View binding for activity_feedback. inflate always inflates detached, attaches the root by hand
 * if asked, and then hands it to bind. bind looks up back_btn and then submit_btn, and builds the
 * binding only when both exist; otherwise it leaves the labeled block and throws, naming the first
 * missing id.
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
 * Binding for R.layout.activity_feedback under a LinearLayout root.
 */
public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextView submitBtn;

  private ActivityFeedbackBinding(@NonNull LinearLayout rootView, @NonNull ImageView backBtn, @NonNull TextView submitBtn) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.submitBtn = submitBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's own root rather than parent, which is what bind
    // needs, and attaching afterwards keeps that. parent must not be null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so the code after the block can name the view that was
    // absent.
    int id;
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      TextView submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      return new ActivityFeedbackBinding((LinearLayout) rootView, backBtn, submitBtn);
    }
    // getResourceName gives the package:type/name form, so a missing submit button yields a
    // message ending in ":id/submit_btn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
