/*
 * Holds typed references to the views of the R.layout.activity_settings layout, so callers need
 * neither findViewById nor casts. Both inflate methods build the view tree and pass its root to
 * bind. bind looks up each required child by id and stops at the first one it cannot find.
 * Otherwise it passes all fifteen found views to the private constructor. The binding keeps the
 * root for getRoot and exposes each child as a final public field, and it never searches the tree
 * again after bind.
 */
package com.weltevan.Ym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltevan.Ym.R;

/**
 * An instance exists only after bind has found every child, so no field of a constructed binding
 * is null.
 */
public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * Root of the bound tree, private and read only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout about;

  /**
   * The TextView fields here and below are handed out exactly as found; this class never writes to
   * them.
   */
  @NonNull
  public final TextView bookmarkCountText;

  @NonNull
  public final LinearLayout clearBookmarksButton;

  @NonNull
  public final LinearLayout clearCacheButton;

  @NonNull
  public final TextView clearCacheText;

  @NonNull
  public final LinearLayout clearHistoryButton;

  @NonNull
  public final LinearLayout clearOpenTabsButton;

  @NonNull
  public final TextView historyCountText;

  @NonNull
  public final LinearLayout lrPolicy;

  @NonNull
  public final TextView searchText;

  @NonNull
  public final LinearLayout setAsDefaultBrowser;

  @NonNull
  public final LinearLayout setPwdButton;

  @NonNull
  public final LinearLayout setSearchEngine;

  @NonNull
  public final LinearLayout shareWithFriends;

  @NonNull
  public final TextView tabCountText;

  /**
   * Private so that instances come only from bind, which has already rejected any missing
   * argument.
   */
  private ActivitySettingsBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout about,
      @NonNull TextView bookmarkCountText, @NonNull LinearLayout clearBookmarksButton,
      @NonNull LinearLayout clearCacheButton, @NonNull TextView clearCacheText,
      @NonNull LinearLayout clearHistoryButton, @NonNull LinearLayout clearOpenTabsButton,
      @NonNull TextView historyCountText, @NonNull LinearLayout lrPolicy,
      @NonNull TextView searchText, @NonNull LinearLayout setAsDefaultBrowser,
      @NonNull LinearLayout setPwdButton, @NonNull LinearLayout setSearchEngine,
      @NonNull LinearLayout shareWithFriends, @NonNull TextView tabCountText) {
    this.rootView = rootView;
    this.about = about;
    this.bookmarkCountText = bookmarkCountText;
    this.clearBookmarksButton = clearBookmarksButton;
    this.clearCacheButton = clearCacheButton;
    this.clearCacheText = clearCacheText;
    this.clearHistoryButton = clearHistoryButton;
    this.clearOpenTabsButton = clearOpenTabsButton;
    this.historyCountText = historyCountText;
    this.lrPolicy = lrPolicy;
    this.searchText = searchText;
    this.setAsDefaultBrowser = setAsDefaultBrowser;
    this.setPwdButton = setPwdButton;
    this.setSearchEngine = setSearchEngine;
    this.shareWithFriends = shareWithFriends;
    this.tabCountText = tabCountText;
  }

  /**
   * Returns the same ConstraintLayout passed to bind, narrowed from the View type that ViewBinding
   * declares.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the root element's layout_ attributes get no parent to become
    // LayoutParams, and the tree is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies LayoutParams during inflation; attaching is left to
    // the explicit step below.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    // attachToParent must only be true with a non-null parent, because addView is then called on
    // it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a child missing from the layout throws with the root
    // already added to the parent.
    return bind(root);
  }

  /**
   * Works on any tree that already holds this layout's views, not only one made by inflate;
   * rootView must be a ConstraintLayout.
   */
  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    // Ids are checked in the order below, so when several are missing only the first is reported:
    // a tree lacking both about and tab_count_text fails naming about.
    missingId: {
      id = R.id.about;
      // findChildViewById searches the views under rootView, not rootView itself; its generic
      // result is cast to LinearLayout on assignment, so a view of another type with this id
      // throws ClassCastException instead of reaching the null check.
      LinearLayout about = ViewBindings.findChildViewById(rootView, id);
      if (about == null) {
        break missingId;
      }

      id = R.id.bookmark_count_text;
      TextView bookmarkCountText = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkCountText == null) {
        break missingId;
      }

      id = R.id.clear_bookmarks_button;
      LinearLayout clearBookmarksButton = ViewBindings.findChildViewById(rootView, id);
      if (clearBookmarksButton == null) {
        break missingId;
      }

      id = R.id.clear_cache_button;
      LinearLayout clearCacheButton = ViewBindings.findChildViewById(rootView, id);
      if (clearCacheButton == null) {
        break missingId;
      }

      id = R.id.clear_cache_text;
      TextView clearCacheText = ViewBindings.findChildViewById(rootView, id);
      if (clearCacheText == null) {
        break missingId;
      }

      id = R.id.clear_history_button;
      LinearLayout clearHistoryButton = ViewBindings.findChildViewById(rootView, id);
      if (clearHistoryButton == null) {
        break missingId;
      }

      id = R.id.clear_open_tabs_button;
      LinearLayout clearOpenTabsButton = ViewBindings.findChildViewById(rootView, id);
      if (clearOpenTabsButton == null) {
        break missingId;
      }

      id = R.id.history_count_text;
      TextView historyCountText = ViewBindings.findChildViewById(rootView, id);
      if (historyCountText == null) {
        break missingId;
      }

      id = R.id.lrPolicy;
      LinearLayout lrPolicy = ViewBindings.findChildViewById(rootView, id);
      if (lrPolicy == null) {
        break missingId;
      }

      id = R.id.search_text;
      TextView searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      id = R.id.set_as_default_browser;
      LinearLayout setAsDefaultBrowser = ViewBindings.findChildViewById(rootView, id);
      if (setAsDefaultBrowser == null) {
        break missingId;
      }

      id = R.id.set_pwd_button;
      LinearLayout setPwdButton = ViewBindings.findChildViewById(rootView, id);
      if (setPwdButton == null) {
        break missingId;
      }

      id = R.id.set_search_engine;
      LinearLayout setSearchEngine = ViewBindings.findChildViewById(rootView, id);
      if (setSearchEngine == null) {
        break missingId;
      }

      id = R.id.share_with_friends;
      LinearLayout shareWithFriends = ViewBindings.findChildViewById(rootView, id);
      if (shareWithFriends == null) {
        break missingId;
      }

      id = R.id.tab_count_text;
      TextView tabCountText = ViewBindings.findChildViewById(rootView, id);
      if (tabCountText == null) {
        break missingId;
      }

      // The ConstraintLayout cast of the root runs only after all fifteen lookups succeed, so a
      // root of another type fails with ClassCastException rather than the missing-view error.
      return new ActivitySettingsBinding((ConstraintLayout) rootView, about, bookmarkCountText,
          clearBookmarksButton, clearCacheButton, clearCacheText, clearHistoryButton,
          clearOpenTabsButton, historyCountText, lrPolicy, searchText, setAsDefaultBrowser,
          setPwdButton, setSearchEngine, shareWithFriends, tabCountText);
    }
    // id still holds the last id tried, which is the missing one; getResourceName turns it into
    // the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
