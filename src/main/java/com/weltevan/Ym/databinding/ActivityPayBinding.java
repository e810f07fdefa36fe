/*
 * View binding for activity_pay, holding fourteen views under a LinearLayout root: two
 * RadioButtons, a CheckBox, a RecyclerView, a nested LinearLayout, three ImageViews and six
 * TextViews. inflate inflates without attaching, adds the root to parent only when asked, and
 * passes it to bind. bind fetches each view by id in the order written and stops at the first that
 * is absent, throwing a NullPointerException with that id's resource name; the binding is built
 * only when all fourteen were found.
 */
package com.weltevan.Ym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltevan.Ym.R;

/**
 * Binding for R.layout.activity_pay under a LinearLayout root.
 */
public final class ActivityPayBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot(), typed as the layout's LinearLayout root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton aliRadio;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextView btnPrivate;

  @NonNull
  public final TextView btnUserAgree;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView description;

  @NonNull
  public final LinearLayout groupLayout;

  @NonNull
  public final ImageView headImage;

  @NonNull
  public final TextView openBtn;

  @NonNull
  public final TextView phone;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView vipAgreeBtn;

  @NonNull
  public final ImageView vipImage;

  @NonNull
  public final RadioButton wxRadio;

  /**
   * Private, so instances come only from bind, which passes each view after checking that it is
   * not null.
   */
  private ActivityPayBinding(@NonNull LinearLayout rootView, @NonNull RadioButton aliRadio, @NonNull ImageView backBtn, @NonNull TextView btnPrivate, @NonNull TextView btnUserAgree, @NonNull CheckBox checkbox, @NonNull TextView description, @NonNull LinearLayout groupLayout, @NonNull ImageView headImage, @NonNull TextView openBtn, @NonNull TextView phone, @NonNull RecyclerView recycler, @NonNull TextView vipAgreeBtn, @NonNull ImageView vipImage, @NonNull RadioButton wxRadio) {
    this.rootView = rootView;
    this.aliRadio = aliRadio;
    this.backBtn = backBtn;
    this.btnPrivate = btnPrivate;
    this.btnUserAgree = btnUserAgree;
    this.checkbox = checkbox;
    this.description = description;
    this.groupLayout = groupLayout;
    this.headImage = headImage;
    this.openBtn = openBtn;
    this.phone = phone;
    this.recycler = recycler;
    this.vipAgreeBtn = vipAgreeBtn;
    this.vipImage = vipImage;
    this.wxRadio = wxRadio;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root itself, which bind needs. Attaching
    // comes afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a check breaks out it still names
    // the view that failed.
    int id;
    missingId: {
      id = R.id.ali_radio;
      RadioButton aliRadio = ViewBindings.findChildViewById(rootView, id);
      if (aliRadio == null) {
        break missingId;
      }

      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      // The same R.id.btn_private is a LinearLayout in activity_personal. Each binding types the
      // lookup by what its own layout declares, and a mismatch would fail with ClassCastException
      // at this assignment.
      id = R.id.btn_private;
      TextView btnPrivate = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivate == null) {
        break missingId;
      }

      id = R.id.btn_user_agree;
      TextView btnUserAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnUserAgree == null) {
        break missingId;
      }

      // Checks run strictly in order, so with checkbox and wx_radio both absent only checkbox is
      // reported.
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.group_layout;
      LinearLayout groupLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupLayout == null) {
        break missingId;
      }

      id = R.id.head_image;
      ImageView headImage = ViewBindings.findChildViewById(rootView, id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.open_btn;
      TextView openBtn = ViewBindings.findChildViewById(rootView, id);
      if (openBtn == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.vip_agree_btn;
      TextView vipAgreeBtn = ViewBindings.findChildViewById(rootView, id);
      if (vipAgreeBtn == null) {
        break missingId;
      }

      id = R.id.vip_image;
      ImageView vipImage = ViewBindings.findChildViewById(rootView, id);
      if (vipImage == null) {
        break missingId;
      }

      id = R.id.wx_radio;
      RadioButton wxRadio = ViewBindings.findChildViewById(rootView, id);
      if (wxRadio == null) {
        break missingId;
      }

      // Reaching this line means all fourteen lookups returned views; the root is cast to
      // LinearLayout here.
      return new ActivityPayBinding((LinearLayout) rootView, aliRadio, backBtn, btnPrivate, btnUserAgree, checkbox, description, groupLayout, headImage, openBtn, phone, recycler, vipAgreeBtn, vipImage, wxRadio);
    }
    // getResourceName yields the package:type/name form, so a missing wx_radio gives a message
    // ending in ":id/wx_radio".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
