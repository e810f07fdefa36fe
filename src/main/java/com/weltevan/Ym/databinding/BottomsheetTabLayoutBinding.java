/*
 * Binds R.layout.bottomsheet_tab_layout, whose ConstraintLayout root holds two ImageViews, a
 * TextView and a RecyclerView. inflate builds the tree, and bind resolves the four ids in the
 * order add_tab, close_all_tabs, list, tab. It throws on the first id it cannot find. The binding
 * keeps plain references only, and no adapter or layout manager is set on the RecyclerView here.
 */
package com.weltevan.Ym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltevan.Ym.R;

public final class BottomsheetTabLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addTab;

  @NonNull
  public final TextView closeAllTabs;

  /**
   * Returned exactly as found; a RecyclerView shows no items until an adapter is set on it, and
   * this class sets none.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ImageView tab;

  private BottomsheetTabLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addTab, @NonNull TextView closeAllTabs, @NonNull RecyclerView list,
      @NonNull ImageView tab) {
    this.rootView = rootView;
    this.addTab = addTab;
    this.closeAllTabs = closeAllTabs;
    this.list = list;
    this.tab = tab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottomsheet_tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetTabLayoutBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.add_tab;
      ImageView addTab = ViewBindings.findChildViewById(rootView, id);
      if (addTab == null) {
        break missingId;
      }

      id = R.id.close_all_tabs;
      TextView closeAllTabs = ViewBindings.findChildViewById(rootView, id);
      if (closeAllTabs == null) {
        break missingId;
      }

      // If two views under rootView share an id, the lookup returns the first match in child
      // order, so each id in this layout should be unique.
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.tab;
      ImageView tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      // The ConstraintLayout cast of the root comes only after all four lookups have passed.
      return new BottomsheetTabLayoutBinding((ConstraintLayout) rootView, addTab, closeAllTabs,
          list, tab);
    }
    // For example, with the tab view missing, id equals R.id.tab, and the message ends with the
    // name getResourceName gives, in package:id/tab form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
