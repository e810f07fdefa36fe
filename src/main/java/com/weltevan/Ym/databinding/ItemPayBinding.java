/*
 * Gives typed access to the item_pay views: a background LinearLayout and three TextViews,
 * levelDesc, factPrice and sellPrice. inflate builds the views from the layout and passes the root
 * to bind. bind resolves the four children in declaration order, stops at the first one it cannot
 * find, and reports that one by resource name in a NullPointerException. A returned instance
 * therefore has all four fields set, and they stay fixed for its lifetime.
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

public final class ItemPayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bgLayout;

  @NonNull
  public final TextView factPrice;

  @NonNull
  public final TextView levelDesc;

  @NonNull
  public final TextView sellPrice;

  private ItemPayBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bgLayout,
      @NonNull TextView factPrice, @NonNull TextView levelDesc, @NonNull TextView sellPrice) {
    this.rootView = rootView;
    this.bgLayout = bgLayout;
    this.factPrice = factPrice;
    this.levelDesc = levelDesc;
    this.sellPrice = sellPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; it is added to parent below only when asked, so
    // with attachToParent true and a null parent, addView throws.
    View root = inflater.inflate(R.layout.item_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPayBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bg_layout;
      LinearLayout bgLayout = ViewBindings.findChildViewById(rootView, id);
      if (bgLayout == null) {
        break missingId;
      }

      id = R.id.fact_price;
      TextView factPrice = ViewBindings.findChildViewById(rootView, id);
      if (factPrice == null) {
        break missingId;
      }

      id = R.id.level_desc;
      TextView levelDesc = ViewBindings.findChildViewById(rootView, id);
      if (levelDesc == null) {
        break missingId;
      }

      id = R.id.sell_price;
      TextView sellPrice = ViewBindings.findChildViewById(rootView, id);
      if (sellPrice == null) {
        break missingId;
      }

      // Reached only after all four lookups succeeded; the cast fails if the layout root is not a
      // LinearLayout.
      return new ItemPayBinding((LinearLayout) rootView, bgLayout, factPrice, levelDesc,
          sellPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
