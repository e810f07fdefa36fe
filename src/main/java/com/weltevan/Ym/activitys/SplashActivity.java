/*
 * Picks the screen that follows launch. A first start opens GuideActivity. Otherwise a saved
 * gesture password opens GesturesPwdActivity, and without one an app-info request decides between
 * the ad flow and MainActivity. The request's adOpen flag is saved in PreferencesUtil before the
 * choice is made. A missing body or data, a network failure or an ad SDK failure all end in
 * MainActivity, and the guide, browser and ad paths call finish() so this screen leaves the back
 * stack.
 */
package com.weltevan.Ym.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.weltevan.Ym.R;
import com.weltevan.Ym.http.RetrofitClient;
import com.weltevan.Ym.http.entity.AppInfo;
import com.weltevan.Ym.http.entity.BaseResponse;
import com.weltevan.Ym.utils.PreferencesUtil;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * APP启动页
 */
public class SplashActivity extends AppCompatActivity {

		@Override
		protected void onCreate(Bundle savedInstanceState) {
				super.onCreate(savedInstanceState);
				// The fullscreen flag hides the status bar before the splash layout is shown.
				getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
				setContentView(R.layout.activity_splash);
				
				if (PreferencesUtil.getInstance().isFirstStart()) {
						Intent intent = new Intent(this, GuideActivity.class);
						startActivity(intent);
						finish();
				} else {
						// TextUtils.isEmpty treats both null and "" as no password, so either case
						// goes to the network check.
						if (!TextUtils.isEmpty(PreferencesUtil.getInstance().getGesturesPwd())) {
								GesturesPwdActivity.start(this, 0);
						} else {
								getAppInfo();
						}
				}
		}
		
		private void getAppInfo() {
				Map<String, Object> pMap = new HashMap<>();
				// The request body carries a fixed id of 3.
				pMap.put("id", 3);
				RetrofitClient.getInstance().service().requestAppInfo(pMap).enqueue(new Callback<BaseResponse<AppInfo>>() {
						@Override
						public void onResponse(Call<BaseResponse<AppInfo>> call, Response<BaseResponse<AppInfo>> response) {
								// Ads are decided only when both the body and its data are present;
								// otherwise the browser opens without them.
								if (response.body() != null && response.body().getData() != null) {
										// Only a value of exactly 1 stores true. Any other value,
										// such as 0 or 2, stores false and takes the browser
										// branch below.
										PreferencesUtil.getInstance().setShowAd(response.body().getData().getAdOpen() == 1);
										if (response.body().getData().getAdOpen() == 1) {
												loadAd();
										} else {
												openBrowser();
										}
								} else {
										openBrowser();
								}
						}
						
						@Override
						public void onFailure(Call<BaseResponse<AppInfo>> call, Throwable t) {
								// The failure is only printed to standard output, and startup
								// continues as if ads were off.
								System.out.println("requestAppInfo----onFailure:" + t.getMessage());
								openBrowser();
						}
				});
		}
		
		private void openBrowser() {
				// Calling finish() after starting MainActivity keeps Back from returning to the
				// splash.
				startActivity(new Intent(this, MainActivity.class));
				finish();
		}
		
		private void loadAd() {
				// On success CSJSplashActivity follows; if the SDK fails, the browser opens
				// without the splash ad.
				TTAdSdk.start(new TTAdSdk.Callback() {
						@Override
						public void success() {
								System.out.println("loadAd success---");
								Intent intent = new Intent(SplashActivity.this, CSJSplashActivity.class);
								startActivity(intent);
								finish();
						}
						
						@Override
						public void fail(int code, String msg) {
								System.out.println("loadAd fail---:" + msg);
								openBrowser();
						}
				});
		}
}
