/*
 * Shows a full-screen splash ad and then opens MainActivity. loadAndShowSplashAd builds the ad
 * request and starts an asynchronous load; the load listener puts the rendered ad view into
 * splashContainer and attaches the interaction listener, whose close event leads on to
 * MainActivity. A load or render failure goes to MainActivity at once, so the user is not left on
 * an empty splash screen. onDestroy releases the ad's mediation manager.
 */
package com.weltevan.Ym.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.weltevan.Ym.databinding.ActivitySplashCsjBinding;
import com.weltevan.Ym.utils.UIUtils;

public class CSJSplashActivity extends Activity {

    ActivitySplashCsjBinding binding;

    private CSJSplashAd mCsjSplashAd;
    private CSJSplashAd.SplashAdListener mCSJSplashInteractionListener;
    private TTAdNative.CSJSplashAdListener mCSJSplashAdListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySplashCsjBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        loadAndShowSplashAd();
    }

    private void loadAndShowSplashAd() {
        // Asks for a creative sized to the full screen in pixels.
        AdSlot mAdSlot = new AdSlot.Builder()
                .setCodeId("YOUR_CSJ_SPLASH_CODE_ID")
                .setImageAcceptedSize(UIUtils.getScreenWidthInPx(this), UIUtils.getScreenHeightInPx(this))
                .build();
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(this);
        // Must run before loadSplashAd, which receives mCSJSplashAdListener and would otherwise
        // get null.
        initListeners();
        // 加载开屏广告
        ttAdNative.loadSplashAd(mAdSlot, mCSJSplashAdListener, 3500);
    }

    private void initListeners() {
        // 设置开屏广告请求回调
        mCSJSplashAdListener = new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                Log.d("CSJ_AD_TAG", "splash render success");
                mCsjSplashAd = csjSplashAd;
                // mCSJSplashInteractionListener was assigned in initListeners before the load
                // began, so it is set by the time this callback runs.
                mCsjSplashAd.setSplashAdListener(mCSJSplashInteractionListener);
                View splashView = csjSplashAd.getSplashView();
                // A View that already has a parent cannot be added to another ViewGroup, so it is
                // detached first; clearing the container keeps a single ad view.
                UIUtils.removeFromParent(splashView);
                binding.splashContainer.removeAllViews();
                binding.splashContainer.addView(splashView);
            }

            public void onSplashLoadSuccess() {
                Log.d("CSJ_AD_TAG", "splash load success");
            }

            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                // Failure skips the ad and continues to the main screen.
                goToStartActivity();
                Log.d("CSJ_AD_TAG", "splash load fail, errCode: "
                        + csjAdError.getCode() + ", errMsg: " + csjAdError.getMsg());
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                goToStartActivity();
                Log.d("CSJ_AD_TAG", "splash render fail, errCode: "
                        + csjAdError.getCode() + ", errMsg: " + csjAdError.getMsg());
            }

            @Override
            public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {

            }
        };
        mCSJSplashInteractionListener = new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdShow(CSJSplashAd ad) {
                Log.d("CSJ_AD_TAG", "splash show");
            }

            @Override
            public void onSplashAdClick(CSJSplashAd ad) {
                Log.d("CSJ_AD_TAG", "splash click");
            }

            @Override
            public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                // Per the log messages, 1 is the skip button, 2 the countdown ending and 3 a
                // click-through; each opens MainActivity, while other values only reach finish().
                if (closeType == 1) {
                    Log.d("CSJ_AD_TAG", "开屏广告点击跳过");
                    goToStartActivity();
                } else if (closeType == 2) {
                    Log.d("CSJ_AD_TAG", "开屏广告点击倒计时结束");
                    goToStartActivity();
                } else if (closeType == 3) {
                    Log.d("CSJ_AD_TAG", "点击跳转");
                    goToStartActivity();
                }
                finish();
            }
        };
    }

    private void goToStartActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        binding.splashContainer.removeAllViews();
        // Finishing removes the splash screen from the back stack, so Back from MainActivity does
        // not return to it.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mCsjSplashAd is set only after a successful render, so it stays null when loading or
        // rendering failed.
        if (mCsjSplashAd != null) {
            if (mCsjSplashAd.getMediationManager() != null) {
                mCsjSplashAd.getMediationManager().destroy();
            }
        }
    }
}
