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
import android.widget.TextView;

/** A placeholder banner; render() reports a rendered view of the accepted size (in dp). */
public class TTNativeExpressAd {
    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    private final TextView view;
    private final float width, height;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ExpressAdInteractionListener listener;

    TTNativeExpressAd(Context context, float width, float height) {
        this.width = width;
        this.height = height;
        view = new TextView(context);
        view.setText("广告");
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.rgb(0xFF, 0xE0, 0x82));
        view.setTextColor(Color.BLACK);
        float density = context.getResources().getDisplayMetrics().density;
        view.setMinimumHeight((int) (height * density));
        view.setOnClickListener(v -> {
            if (listener != null) listener.onAdClicked(v, 1);
        });
    }

    public void setSlideIntervalTime(int intervalMillis) {
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        handler.post(() -> {
            if (listener == null) return;
            listener.onRenderSuccess(view, width, height);
            listener.onAdShow(view, 1);
        });
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }
}
