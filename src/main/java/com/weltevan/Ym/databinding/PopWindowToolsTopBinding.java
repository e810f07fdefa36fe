/*
 * Exposes the views of pop_window_tools_top, a RelativeLayout root holding eight LinearLayouts,
 * three ImageViews and one SwitchCompat. inflate creates the root and passes it to bind, and bind
 * resolves the twelve children one by one in a fixed order before calling the private constructor.
 * The first child that cannot be found stops the lookups and is named in a NullPointerException. A
 * binding is therefore either complete or not created at all, and its fields are final.
 */
package com.weltevan.Ym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltevan.Ym.R;

public final class PopWindowToolsTopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout about;

  @NonNull
  public final LinearLayout actionShare;

  @NonNull
  public final ImageView bookmark;

  @NonNull
  public final LinearLayout bookmarks;

  @NonNull
  public final LinearLayout desktopSite;

  /**
   * Typed as SwitchCompat, so the view with the desktopSwith id must be that class or a subclass;
   * otherwise bind fails with ClassCastException.
   */
  @NonNull
  public final SwitchCompat desktopSwith;

  @NonNull
  public final LinearLayout downloads;

  @NonNull
  public final LinearLayout exit;

  @NonNull
  public final LinearLayout history;

  @NonNull
  public final ImageView ivBackward;

  @NonNull
  public final ImageView ivForward;

  @NonNull
  public final LinearLayout settings;

  /**
   * Private, with all twelve views required; instances exist only after bind has found each one.
   */
  private PopWindowToolsTopBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout about,
      @NonNull LinearLayout actionShare, @NonNull ImageView bookmark,
      @NonNull LinearLayout bookmarks, @NonNull LinearLayout desktopSite,
      @NonNull SwitchCompat desktopSwith, @NonNull LinearLayout downloads,
      @NonNull LinearLayout exit, @NonNull LinearLayout history,
      @NonNull ImageView ivBackward, @NonNull ImageView ivForward,
      @NonNull LinearLayout settings) {
    this.rootView = rootView;
    this.about = about;
    this.actionShare = actionShare;
    this.bookmark = bookmark;
    this.bookmarks = bookmarks;
    this.desktopSite = desktopSite;
    this.desktopSwith = desktopSwith;
    this.downloads = downloads;
    this.exit = exit;
    this.history = history;
    this.ivBackward = ivBackward;
    this.ivForward = ivForward;
    this.settings = settings;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopWindowToolsTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root receives no layout params and any parent-dependent
    // layout attributes on it are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopWindowToolsTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes the root's layout params; attaching happens through addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.pop_window_tools_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopWindowToolsTopBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field order: if exit and settings are both missing, the message names exit,
      // because the search stops before settings.
      id = R.id.about;
      LinearLayout about = ViewBindings.findChildViewById(rootView, id);
      if (about == null) {
        break missingId;
      }

      id = R.id.action_share;
      LinearLayout actionShare = ViewBindings.findChildViewById(rootView, id);
      if (actionShare == null) {
        break missingId;
      }

      id = R.id.bookmark;
      ImageView bookmark = ViewBindings.findChildViewById(rootView, id);
      if (bookmark == null) {
        break missingId;
      }

      id = R.id.bookmarks;
      LinearLayout bookmarks = ViewBindings.findChildViewById(rootView, id);
      if (bookmarks == null) {
        break missingId;
      }

      id = R.id.desktop_site;
      LinearLayout desktopSite = ViewBindings.findChildViewById(rootView, id);
      if (desktopSite == null) {
        break missingId;
      }

      id = R.id.desktopSwith;
      SwitchCompat desktopSwith = ViewBindings.findChildViewById(rootView, id);
      if (desktopSwith == null) {
        break missingId;
      }

      id = R.id.downloads;
      LinearLayout downloads = ViewBindings.findChildViewById(rootView, id);
      if (downloads == null) {
        break missingId;
      }

      id = R.id.exit;
      LinearLayout exit = ViewBindings.findChildViewById(rootView, id);
      if (exit == null) {
        break missingId;
      }

      id = R.id.history;
      LinearLayout history = ViewBindings.findChildViewById(rootView, id);
      if (history == null) {
        break missingId;
      }

      id = R.id.ivBackward;
      ImageView ivBackward = ViewBindings.findChildViewById(rootView, id);
      if (ivBackward == null) {
        break missingId;
      }

      id = R.id.ivForward;
      ImageView ivForward = ViewBindings.findChildViewById(rootView, id);
      if (ivForward == null) {
        break missingId;
      }

      id = R.id.settings;
      LinearLayout settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the root must also be a RelativeLayout or
      // the cast throws.
      return new PopWindowToolsTopBinding((RelativeLayout) rootView, about, actionShare, bookmark,
          bookmarks, desktopSite, desktopSwith, downloads, exit, history, ivBackward, ivForward,
          settings);
    }
    // getResourceName turns the failing id into its package:type/entry form, so the message is
    // readable instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
