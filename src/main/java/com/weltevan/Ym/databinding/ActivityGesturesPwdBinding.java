/*
 * View binding for activity_gestures_pwd, including a PatternLockerView from the patternlocker
 * library. inflate inflates detached, adds the root to parent only when asked, and passes it to
 * bind. bind fetches back_btn, btn_delete, pattern_lock_view and tv_tip in that order and returns
 * a binding only if all four are found; otherwise it throws a NullPointerException naming the
 * first id that was missing.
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

import com.github.ihsg.patternlocker.PatternLockerView;
import com.weltevan.Ym.R;

/**
 * Binding for R.layout.activity_gestures_pwd under a LinearLayout root.
 */
public final class ActivityGesturesPwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final PatternLockerView patternLockView;

  @NonNull
  public final TextView tvTip;

  private ActivityGesturesPwdBinding(@NonNull LinearLayout rootView, @NonNull ImageView backBtn, @NonNull TextView btnDelete, @NonNull PatternLockerView patternLockView, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.btnDelete = btnDelete;
    this.patternLockView = patternLockView;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGesturesPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so nothing is attached, and the root's layout_ attributes
    // have no parent to apply to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGesturesPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_gestures_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGesturesPwdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.pattern_lock_view;
      // The found view is cast to PatternLockerView through the generic return, so a layout that
      // puts another view type under this id fails here with ClassCastException, not with the
      // missing-view message.
      PatternLockerView patternLockView = ViewBindings.findChildViewById(rootView, id);
      if (patternLockView == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose root is another type fails at this
      // line.
      return new ActivityGesturesPwdBinding((LinearLayout) rootView, backBtn, btnDelete, patternLockView, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
