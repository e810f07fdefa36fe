/*
 * Stand-in for the ad SDK (not served by any registry here): plain placeholder ads ("广告") so
 * that the app's splash and banner code runs. Only the members the app calls.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A full-screen placeholder: "跳过" closes it as a skip (1), the 5 s countdown ending closes it
 * with 2, a tap on the ad is a click-through (3).
 */
public class CSJSplashAd {
    public static final int CLOSE_SKIP = 1, CLOSE_COUNTDOWN = 2, CLOSE_CLICK = 3;

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    public interface MediationManager {
        void destroy();
    }

    private final FrameLayout view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SplashAdListener listener;
    private boolean closed;

    CSJSplashAd(Context context) {
        view = new FrameLayout(context);
        TextView ad = new TextView(context);
        ad.setText("广告");
        ad.setTextSize(32);
        ad.setGravity(Gravity.CENTER);
        ad.setBackgroundColor(Color.rgb(0xFF, 0xE0, 0x82));
        ad.setTextColor(Color.BLACK);
        ad.setOnClickListener(v -> {
            if (listener != null) listener.onSplashAdClick(this);
            close(CLOSE_CLICK);
        });
        view.addView(ad, new FrameLayout.LayoutParams(-1, -1));
        TextView skip = new TextView(context);
        skip.setText("跳过");
        skip.setPadding(24, 12, 24, 12);
        skip.setBackgroundColor(Color.DKGRAY);
        skip.setTextColor(Color.WHITE);
        skip.setOnClickListener(v -> close(CLOSE_SKIP));
        view.addView(skip, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (listener != null) listener.onSplashAdShow(CSJSplashAd.this);
                handler.postDelayed(() -> close(CLOSE_COUNTDOWN), 5000);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    private void close(int type) {
        if (closed) return;
        closed = true;
        handler.removeCallbacksAndMessages(null);
        if (listener != null) listener.onSplashAdClose(this, type);
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public View getSplashView() {
        return view;
    }

    public MediationManager getMediationManager() {
        return () -> {
            closed = true;
            handler.removeCallbacksAndMessages(null);
        };
    }
}
