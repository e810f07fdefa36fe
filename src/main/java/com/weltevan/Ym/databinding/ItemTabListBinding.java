/*
 * Binds the item_tab_list layout, a ConstraintLayout holding a delete ImageView, an inner
 * LinearLayout and three TextViews named siteThumb, siteTitle and siteUrl. Instances come only
 * from bind, called directly or through inflate, and bind checks the five children in a fixed
 * order before building one. If a child is missing, bind throws a NullPointerException that names
 * the first absent id rather than returning a partly filled binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltevan.Ym.R;

public final class ItemTabListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView siteThumb;

  @NonNull
  public final TextView siteTitle;

  @NonNull
  public final TextView siteUrl;

  private ItemTabListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView delete,
      @NonNull LinearLayout layout, @NonNull TextView siteThumb, @NonNull TextView siteTitle,
      @NonNull TextView siteUrl) {
    this.rootView = rootView;
    this.delete = delete;
    this.layout = layout;
    this.siteThumb = siteThumb;
    this.siteTitle = siteTitle;
    this.siteUrl = siteUrl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTabListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so layout attributes on the root that need a parent are not turned into
    // layout params; prefer the three-argument form when a container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTabListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tab_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTabListBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      // The lookup order decides what is reported: if layout and site_url are both gone, the
      // exception names layout, since site_url is never reached.
      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.site_thumb;
      TextView siteThumb = ViewBindings.findChildViewById(rootView, id);
      if (siteThumb == null) {
        break missingId;
      }

      id = R.id.site_title;
      TextView siteTitle = ViewBindings.findChildViewById(rootView, id);
      if (siteTitle == null) {
        break missingId;
      }

      id = R.id.site_url;
      TextView siteUrl = ViewBindings.findChildViewById(rootView, id);
      if (siteUrl == null) {
        break missingId;
      }

      // The root cast requires item_tab_list to keep a ConstraintLayout root; otherwise a
      // ClassCastException is thrown here.
      return new ItemTabListBinding((ConstraintLayout) rootView, delete, layout, siteThumb,
          siteTitle, siteUrl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
