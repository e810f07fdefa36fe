/*
 * Binds R.layout.bottom_sheet_search_dialog: a LinearLayout root with an ImageView at cut_url and
 * an EditText at search_url. inflate passes the new root to bind. bind returns a binding only when
 * both children are found, and otherwise throws naming the missing id, checking cut_url first.
 */
package com.weltevan.Ym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltevan.Ym.R;

public final class BottomSheetSearchDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cutUrl;

  /**
   * Handed out as found; its text and listeners are left to whoever holds the binding.
   */
  @NonNull
  public final EditText searchUrl;

  private BottomSheetSearchDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView cutUrl, @NonNull EditText searchUrl) {
    this.rootView = rootView;
    this.cutUrl = cutUrl;
    this.searchUrl = searchUrl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetSearchDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetSearchDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies LayoutParams here; attaching is the separate addView
    // step, which needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_search_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetSearchDialogBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.cut_url;
      ImageView cutUrl = ViewBindings.findChildViewById(rootView, id);
      if (cutUrl == null) {
        break missingId;
      }

      id = R.id.search_url;
      EditText searchUrl = ViewBindings.findChildViewById(rootView, id);
      if (searchUrl == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both children are found, so a wrong root type
      // fails here with ClassCastException.
      return new BottomSheetSearchDialogBinding((LinearLayout) rootView, cutUrl, searchUrl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
