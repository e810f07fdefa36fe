/*
 * Wraps the load_banner layout, whose root is itself a ShimmerFrameLayout and has no child views
 * to look up. Both rootView and shimmerContainer refer to that same root object.
 */
package com.weltevan.Ym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.weltevan.Ym.R;

public final class LoadBannerBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final ShimmerFrameLayout shimmerContainer;

  private LoadBannerBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull ShimmerFrameLayout shimmerContainer) {
    this.rootView = rootView;
    this.shimmerContainer = shimmerContainer;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.load_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadBannerBinding bind(@NonNull View rootView) {
    // With no child ids to check, a null root is the only failure reported here; a root of another
    // type fails at the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup happens: the container is the root view itself, cast once for each field.
    ShimmerFrameLayout shimmerContainer = (ShimmerFrameLayout) rootView;

    return new LoadBannerBinding((ShimmerFrameLayout) rootView, shimmerContainer);
  }
}
