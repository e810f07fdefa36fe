/*
 * Holds direct references to the views of the item_history layout: an ImageView, two TextViews and
 * two inner LinearLayouts, so callers reach them without repeated lookups. Callers either inflate
 * the layout, which then hands the new root to bind, or pass an already inflated root to bind
 * directly. bind resolves each required child in a fixed order and then either builds an instance
 * or throws, so a returned binding always has every field set, and its fields are final.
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

public final class ItemHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView historyImage;

  @NonNull
  public final LinearLayout historyLayout;

  @NonNull
  public final LinearLayout historydelete;

  @NonNull
  public final TextView historyname;

  @NonNull
  public final TextView historyurl;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked that
   * every view exists.
   */
  private ItemHistoryBinding(@NonNull LinearLayout rootView, @NonNull ImageView historyImage,
      @NonNull LinearLayout historyLayout, @NonNull LinearLayout historydelete,
      @NonNull TextView historyname, @NonNull TextView historyurl) {
    this.rootView = rootView;
    this.historyImage = historyImage;
    this.historyLayout = historyLayout;
    this.historydelete = historydelete;
    this.historyname = historyname;
    this.historyurl = historyurl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // container; use the three-argument form when the item will sit inside a known ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false keeps it
    // detached; attaching happens below only on request, and then parent must not be null or
    // addView fails.
    View root = inflater.inflate(R.layout.item_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.history_image;
      ImageView historyImage = ViewBindings.findChildViewById(rootView, id);
      if (historyImage == null) {
        break missingId;
      }

      id = R.id.history_layout;
      LinearLayout historyLayout = ViewBindings.findChildViewById(rootView, id);
      if (historyLayout == null) {
        break missingId;
      }

      id = R.id.historydelete;
      LinearLayout historydelete = ViewBindings.findChildViewById(rootView, id);
      if (historydelete == null) {
        break missingId;
      }

      id = R.id.historyname;
      TextView historyname = ViewBindings.findChildViewById(rootView, id);
      if (historyname == null) {
        break missingId;
      }

      id = R.id.historyurl;
      TextView historyurl = ViewBindings.findChildViewById(rootView, id);
      if (historyurl == null) {
        break missingId;
      }

      return new ItemHistoryBinding((LinearLayout) rootView, historyImage, historyLayout,
          historydelete, historyname, historyurl);
    }
    // If both historyname and historyurl are missing, id still holds the historyname id, because
    // the checks stop at the first gap.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
