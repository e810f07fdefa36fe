/*
 * Keeps references to the long_menu_dialog views: a LinearLayout root and four TextViews,
 * copyLinkAddress, openInNewTab, shareLink and url. Callers get an instance from inflate, which
 * hands the new root to bind, or from bind on a view they inflated themselves. bind verifies all
 * four children in order and throws a NullPointerException naming the first missing id, so any
 * binding it returns has every field filled.
 */
package com.weltevan.Ym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltevan.Ym.R;

public final class LongMenuDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView copyLinkAddress;

  @NonNull
  public final TextView openInNewTab;

  @NonNull
  public final TextView shareLink;

  @NonNull
  public final TextView url;

  private LongMenuDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView copyLinkAddress, @NonNull TextView openInNewTab,
      @NonNull TextView shareLink, @NonNull TextView url) {
    this.rootView = rootView;
    this.copyLinkAddress = copyLinkAddress;
    this.openInNewTab = openInNewTab;
    this.shareLink = shareLink;
    this.url = url;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LongMenuDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root's layout attributes that depend on a parent yield no
    // layout params until the root is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LongMenuDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the addView below does it only on request,
    // so attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.long_menu_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LongMenuDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.copy_link_address;
      TextView copyLinkAddress = ViewBindings.findChildViewById(rootView, id);
      if (copyLinkAddress == null) {
        break missingId;
      }

      id = R.id.open_in_new_tab;
      TextView openInNewTab = ViewBindings.findChildViewById(rootView, id);
      if (openInNewTab == null) {
        break missingId;
      }

      id = R.id.share_link;
      TextView shareLink = ViewBindings.findChildViewById(rootView, id);
      if (shareLink == null) {
        break missingId;
      }

      id = R.id.url;
      TextView url = ViewBindings.findChildViewById(rootView, id);
      if (url == null) {
        break missingId;
      }

      // All four lookups passed; the cast needs the layout's root to stay a LinearLayout.
      return new LongMenuDialogBinding((LinearLayout) rootView, copyLinkAddress, openInNewTab,
          shareLink, url);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
