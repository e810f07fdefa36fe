/*
 * Gives typed access to the R.layout.activity_web views: an ImageView, a TextView and a WebView
 * under a LinearLayout root. inflate creates the tree and hands it to bind, which checks the three
 * ids in turn. bind returns a binding only when all three are found, and otherwise throws naming
 * the first one missing.
 */
package com.weltevan.Ym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltevan.Ym.R;

public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextView title;

  /**
   * Held as a plain reference; this class neither configures the WebView nor releases it.
   */
  @NonNull
  public final WebView webView;

  private ActivityWebBinding(@NonNull LinearLayout rootView, @NonNull ImageView backBtn,
      @NonNull TextView title, @NonNull WebView webView) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.title = title;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    // The order is back_btn, title, web_view, so a tree missing both title and web_view is
    // reported as missing title.
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.web_view;
      // The assignment casts the found view to WebView, so a different view type under web_view
      // throws ClassCastException instead of the missing-view error.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityWebBinding((LinearLayout) rootView, backBtn, title, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
