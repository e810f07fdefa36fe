/*
 * View binding for activity_guide, whose FrameLayout root holds a ViewPager2, three point images
 * and a start button. inflate builds the view tree detached and attaches it only on request before
 * calling bind. bind checks viewpager, point_one, point_three, point_two and start_btn in that
 * order; all must exist, and the first one absent ends the labeled block and is named in the
 * thrown NullPointerException.
 */
package com.weltevan.Ym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.weltevan.Ym.R;

/**
 * Binding for R.layout.activity_guide under a FrameLayout root.
 */
public final class ActivityGuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewPager2 viewpager;

  @NonNull
  public final ImageView pointOne;

  @NonNull
  public final ImageView pointThree;

  @NonNull
  public final ImageView pointTwo;

  @NonNull
  public final TextView startBtn;

  private ActivityGuideBinding(@NonNull FrameLayout rootView, @NonNull ViewPager2 viewpager, @NonNull ImageView pointOne, @NonNull ImageView pointThree, @NonNull ImageView pointTwo, @NonNull TextView startBtn) {
    this.rootView = rootView;
    this.viewpager = viewpager;
    this.pointOne = pointOne;
    this.pointThree = pointThree;
    this.pointTwo = pointTwo;
    this.startBtn = startBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the result is not attached, and the caller adds
    // getRoot() itself, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      id = R.id.point_one;
      ImageView pointOne = ViewBindings.findChildViewById(rootView, id);
      if (pointOne == null) {
        break missingId;
      }

      // point_three is looked up before point_two, so if both are missing the message names
      // point_three.
      id = R.id.point_three;
      ImageView pointThree = ViewBindings.findChildViewById(rootView, id);
      if (pointThree == null) {
        break missingId;
      }

      id = R.id.point_two;
      ImageView pointTwo = ViewBindings.findChildViewById(rootView, id);
      if (pointTwo == null) {
        break missingId;
      }

      id = R.id.start_btn;
      TextView startBtn = ViewBindings.findChildViewById(rootView, id);
      if (startBtn == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root is cast to FrameLayout.
      return new ActivityGuideBinding((FrameLayout) rootView, viewpager, pointOne, pointThree, pointTwo, startBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported with its resource name, for example a message ending in
    // ":id/start_btn".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
