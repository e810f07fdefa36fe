/*
 * Holds the views of layout_search_main: a LinearLayout root with two ImageViews, mainSslCheckIcon
 * and reload, and a TextView, showUrl. An instance is obtained through bind, either directly on an
 * inflated view or via inflate. bind fails with a NullPointerException naming the missing id
 * instead of returning a binding with gaps.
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

public final class LayoutSearchMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mainSslCheckIcon;

  @NonNull
  public final ImageView reload;

  @NonNull
  public final TextView showUrl;

  private LayoutSearchMainBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView mainSslCheckIcon, @NonNull ImageView reload, @NonNull TextView showUrl) {
    this.rootView = rootView;
    this.mainSslCheckIcon = mainSslCheckIcon;
    this.reload = reload;
    this.showUrl = showUrl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is handed to the inflater only so the root gets matching layout params; the root
    // joins parent solely through the addView call below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_search_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchMainBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // The three views are checked in this order, so if main_ssl_check_icon and reload are both
      // missing, the error names main_ssl_check_icon.
      id = R.id.main_ssl_check_icon;
      ImageView mainSslCheckIcon = ViewBindings.findChildViewById(rootView, id);
      if (mainSslCheckIcon == null) {
        break missingId;
      }

      id = R.id.reload;
      ImageView reload = ViewBindings.findChildViewById(rootView, id);
      if (reload == null) {
        break missingId;
      }

      id = R.id.show_url;
      TextView showUrl = ViewBindings.findChildViewById(rootView, id);
      if (showUrl == null) {
        break missingId;
      }

      return new LayoutSearchMainBinding((LinearLayout) rootView, mainSslCheckIcon, reload,
          showUrl);
    }
    // id holds whichever lookup failed; turning it into its resource name makes the exception
    // message point at the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
