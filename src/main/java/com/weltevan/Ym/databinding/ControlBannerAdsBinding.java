/*
 * Binds R.layout.control_banner_ads, a LinearLayout root with one FrameLayout child.
 * BrowserContentBinding calls bind on the view it finds under its banner id, so the same checks
 * apply whether this layout is inflated alone or nested. bind either returns the root and child or
 * throws naming the missing id.
 */
package com.weltevan.Ym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltevan.Ym.R;

public final class ControlBannerAdsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The one required child; bind throws if no FrameLayout with this id sits under the root.
   */
  @NonNull
  public final FrameLayout admobAdplaceholder;

  private ControlBannerAdsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout admobAdplaceholder) {
    this.rootView = rootView;
    this.admobAdplaceholder = admobAdplaceholder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControlBannerAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControlBannerAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.control_banner_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControlBannerAdsBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.admob_adplaceholder;
      FrameLayout admobAdplaceholder = ViewBindings.findChildViewById(rootView, id);
      if (admobAdplaceholder == null) {
        break missingId;
      }

      // The root cast runs after the lookup, so when bound through BrowserContentBinding, the view
      // found under banner must be a LinearLayout.
      return new ControlBannerAdsBinding((LinearLayout) rootView, admobAdplaceholder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
