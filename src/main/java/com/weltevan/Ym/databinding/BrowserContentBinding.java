/*
 * Binds R.layout.browser_content: a FrameLayout root holding an ImageView, eight LinearLayouts and
 * a nested block whose views ControlBannerAdsBinding binds. bind finds the nested block's root by
 * its banner id and hands it straight to ControlBannerAdsBinding.bind. It stores the returned
 * binding in place of the raw view, then checks the remaining ids in order. Either bind may throw,
 * so a fully built instance means every outer and nested view was found.
 */
package com.weltevan.Ym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltevan.Ym.R;

public final class BrowserContentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A binding rather than a view: its getRoot gives the LinearLayout found under banner, and its
   * field gives the FrameLayout inside it.
   */
  @NonNull
  public final ControlBannerAdsBinding banner;

  @NonNull
  public final LinearLayout bili;

  @NonNull
  public final LinearLayout booking;

  @NonNull
  public final LinearLayout ebay;

  @NonNull
  public final LinearLayout fivepaisa;

  @NonNull
  public final ImageView ivMainLogo;

  @NonNull
  public final LinearLayout jingdong;

  @NonNull
  public final LinearLayout search;

  @NonNull
  public final LinearLayout taobao;

  @NonNull
  public final LinearLayout toutiao;

  private BrowserContentBinding(@NonNull FrameLayout rootView,
      @NonNull ControlBannerAdsBinding banner, @NonNull LinearLayout bili,
      @NonNull LinearLayout booking, @NonNull LinearLayout ebay, @NonNull LinearLayout fivepaisa,
      @NonNull ImageView ivMainLogo, @NonNull LinearLayout jingdong, @NonNull LinearLayout search,
      @NonNull LinearLayout taobao, @NonNull LinearLayout toutiao) {
    this.rootView = rootView;
    this.banner = banner;
    this.bili = bili;
    this.booking = booking;
    this.ebay = ebay;
    this.fivepaisa = fivepaisa;
    this.ivMainLogo = ivMainLogo;
    this.jingdong = jingdong;
    this.search = search;
    this.taobao = taobao;
    this.toutiao = toutiao;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrowserContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrowserContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies LayoutParams; attaching happens below and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.browser_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrowserContentBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.banner;
      // Kept as a plain View because its type is enforced by the nested bind, which casts it to
      // LinearLayout.
      View banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }
      // Runs before the other nine lookups, so a tree missing the nested FrameLayout fails here
      // with that nested id even if later ids are missing too. A non-LinearLayout under banner
      // throws ClassCastException from this call.
      ControlBannerAdsBinding bannerBinding = ControlBannerAdsBinding.bind(banner);

      id = R.id.bili;
      LinearLayout bili = ViewBindings.findChildViewById(rootView, id);
      if (bili == null) {
        break missingId;
      }

      id = R.id.booking;
      LinearLayout booking = ViewBindings.findChildViewById(rootView, id);
      if (booking == null) {
        break missingId;
      }

      id = R.id.ebay;
      LinearLayout ebay = ViewBindings.findChildViewById(rootView, id);
      if (ebay == null) {
        break missingId;
      }

      id = R.id.fivepaisa;
      LinearLayout fivepaisa = ViewBindings.findChildViewById(rootView, id);
      if (fivepaisa == null) {
        break missingId;
      }

      id = R.id.iv_main_logo;
      ImageView ivMainLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivMainLogo == null) {
        break missingId;
      }

      id = R.id.jingdong;
      LinearLayout jingdong = ViewBindings.findChildViewById(rootView, id);
      if (jingdong == null) {
        break missingId;
      }

      id = R.id.search;
      LinearLayout search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.taobao;
      LinearLayout taobao = ViewBindings.findChildViewById(rootView, id);
      if (taobao == null) {
        break missingId;
      }

      id = R.id.toutiao;
      LinearLayout toutiao = ViewBindings.findChildViewById(rootView, id);
      if (toutiao == null) {
        break missingId;
      }

      // The FrameLayout cast of the root comes last, after the nested bind and all nine further
      // lookups have passed.
      return new BrowserContentBinding((FrameLayout) rootView, bannerBinding, bili, booking, ebay,
          fivepaisa, ivMainLogo, jingdong, search, taobao, toutiao);
    }
    // Reached only for ids checked in this method; a failure inside the nested bind throws there
    // with its own message and never gets here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
