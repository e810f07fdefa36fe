/*
 * Wraps the private SharedPreferences file "app" in a lazily created singleton built from App's
 * context. Each getter returns a fixed default for a missing key. Each setter writes through
 * apply, which updates the in-memory values at once and saves to disk in the background. The user
 * is stored as Gson JSON. Logout removes the token, user and VIP flag together and leaves the ad,
 * first-start, gesture and privacy values in place.
 */
package com.weltevan.Ym.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.weltevan.Ym.App;
import com.weltevan.Ym.http.entity.UserInfo;

/**
 * The app's stored state: session (token, user, VIP flag), ad timing, first start, gesture
 * password and privacy consent, all in the "app" preferences.
 */
public class PreferencesUtil {
    private static final String TOKEN = "token";
    private static final String USER = "user";
    private static final String VIP = "vip";
    private static final String AD_SHOW_TIME = "ad_show_time";
    private static final String FIRST_START = "first_start";
    private static final String GESTURES_PWD = "gestures_pwd";
    private static final String SHOW_AD = "show_ad";
    private static final String AGREE_PRIVACY = "agree_privacy";

    private static PreferencesUtil instance;
    private final SharedPreferences sp;

    private PreferencesUtil(Context context) {
        sp = context.getSharedPreferences("app", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized, so concurrent first callers share one instance; App.getContext must already
     * return a context when this first runs.
     */
    public static synchronized PreferencesUtil getInstance() {
        if (instance == null) {
            instance = new PreferencesUtil(App.getContext());
        }
        return instance;
    }

    public String getToken() {
        // Returns the empty string when no token is stored; RetrofitClient sends the header only
        // when this is non-empty.
        return sp.getString(TOKEN, "");
    }

    public void setToken(String token) {
        sp.edit().putString(TOKEN, token).apply();
    }

    public void saveUser(UserInfo userInfo) {
        sp.edit().putString(USER, new Gson().toJson(userInfo)).apply();
    }

    public UserInfo getUser() {
        // Returns null when no user was saved; the JSON is parsed again on each call, so each
        // caller gets its own object.
        String json = sp.getString(USER, null);
        return json == null ? null : new Gson().fromJson(json, UserInfo.class);
    }

    public void logout() {
        // One editor applies all three removals together.
        sp.edit().remove(TOKEN).remove(USER).remove(VIP).apply();
    }

    public boolean isVip() {
        return sp.getBoolean(VIP, false);
    }

    public void setVip(boolean vip) {
        sp.edit().putBoolean(VIP, vip).apply();
    }

    public long getAdShowTime() {
        // Returns 0 when never set; setAdShowTime stores the current time in milliseconds since
        // the epoch.
        return sp.getLong(AD_SHOW_TIME, 0);
    }

    public void setAdShowTime() {
        sp.edit().putLong(AD_SHOW_TIME, System.currentTimeMillis()).apply();
    }

    public boolean isFirstStart() {
        // True until setFirstStart is called; this class has no setter that writes true back.
        return sp.getBoolean(FIRST_START, true);
    }

    public void setFirstStart() {
        sp.edit().putBoolean(FIRST_START, false).apply();
    }

    public String getGesturesPwd() {
        // The gesture password is kept exactly as given and is empty when none is set.
        return sp.getString(GESTURES_PWD, "");
    }

    public void setGesturesPwd(String pwd) {
        sp.edit().putString(GESTURES_PWD, pwd).apply();
    }

    public boolean isShowAd() {
        return sp.getBoolean(SHOW_AD, false);
    }

    public void setShowAd(boolean showAd) {
        sp.edit().putBoolean(SHOW_AD, showAd).apply();
    }

    public boolean isAgreePrivacy() {
        // False until setAgreePrivacyAgree is called, and that setter can only write true.
        return sp.getBoolean(AGREE_PRIVACY, false);
    }

    public void setAgreePrivacyAgree() {
        sp.edit().putBoolean(AGREE_PRIVACY, true).apply();
    }
}
