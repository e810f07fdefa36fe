/*
 * Binds R.layout.bottom_search_choose_layout, a LinearLayout root holding two LinearLayout rows,
 * each paired with an ImageView. bind looks up the four child ids in field order and stops at the
 * first one absent. The root itself is never looked up. It is exposed twice, as rootView through
 * getRoot and as the public field bootomSheetContainer.
 */
package com.weltevan.Ym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltevan.Ym.R;

public final class BottomSearchChooseLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, since bind assigns the cast root to both; anything done through
   * one is seen through the other.
   */
  @NonNull
  public final LinearLayout bootomSheetContainer;

  @NonNull
  public final LinearLayout google;

  @NonNull
  public final ImageView googleDone;

  @NonNull
  public final LinearLayout yahoo;

  @NonNull
  public final ImageView yahooDone;

  private BottomSearchChooseLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bootomSheetContainer, @NonNull LinearLayout google,
      @NonNull ImageView googleDone, @NonNull LinearLayout yahoo, @NonNull ImageView yahooDone) {
    this.rootView = rootView;
    this.bootomSheetContainer = bootomSheetContainer;
    this.google = google;
    this.googleDone = googleDone;
    this.yahoo = yahoo;
    this.yahooDone = yahooDone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSearchChooseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSearchChooseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_search_choose_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSearchChooseLayoutBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      // Taken straight from the root rather than searched for, because findChildViewById only
      // looks below rootView and would never match it. This cast also runs first, so a root that
      // is not a LinearLayout throws ClassCastException before any id is checked.
      LinearLayout bootomSheetContainer = (LinearLayout) rootView;

      id = R.id.google;
      LinearLayout google = ViewBindings.findChildViewById(rootView, id);
      if (google == null) {
        break missingId;
      }

      id = R.id.google_done;
      ImageView googleDone = ViewBindings.findChildViewById(rootView, id);
      if (googleDone == null) {
        break missingId;
      }

      id = R.id.yahoo;
      LinearLayout yahoo = ViewBindings.findChildViewById(rootView, id);
      if (yahoo == null) {
        break missingId;
      }

      id = R.id.yahoo_done;
      ImageView yahooDone = ViewBindings.findChildViewById(rootView, id);
      if (yahooDone == null) {
        break missingId;
      }

      // The second cast of rootView cannot fail, since the same cast already succeeded at the top
      // of the block.
      return new BottomSearchChooseLayoutBinding((LinearLayout) rootView, bootomSheetContainer,
          google, googleDone, yahoo, yahooDone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
