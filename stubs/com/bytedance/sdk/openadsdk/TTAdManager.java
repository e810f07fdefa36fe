/*
 * Stand-in for the ad SDK (not served by any registry here): plain placeholder ads ("广告") so
 * that the app's splash and banner code runs. Only the members the app calls.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
