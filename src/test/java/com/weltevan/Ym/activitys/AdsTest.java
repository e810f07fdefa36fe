/*
 * Robolectric tests for the ad flow: SplashActivity asks the backend whether ads are on and then
 * moves to CSJSplashActivity or straight to MainActivity, whose banner_container gets a banner
 * only when ads are on and the user is not VIP. Further tests cover each way out of the splash ad,
 * by calling its SDK listeners read through reflection, and BaseActivity's time gate and pay
 * check. setUp resets test state, starts a fresh AppServer and calls setFirstStart before any
 * activity is built. TestSupport.follow reads the activity a finished one started.
 */
package com.weltevan.Ym.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.sun.net.httpserver.HttpServer;
import com.weltevan.Ym.R;
import com.weltevan.Ym.TestSupport;
import com.weltevan.Ym.utils.PreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import backend.AppServer;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private AppServer server;

    @Before
    public void setUp() {
        TestSupport.reset();
        server = TestSupport.startServer();
        PreferencesUtil.getInstance().setFirstStart();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * SplashActivity finishes itself only after its backend answer is handled, so waiting for
     * isFinishing means the next activity has already been started.
     */
    private static SplashActivity splash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestSupport.await(splash::isFinishing);
        return splash;
    }

    @Test
    public void adsOffGoStraightToTheBrowser() {
        // The default server keeps ads off: the splash goes to MainActivity and isShowAd stays
        // false.
        TestSupport.follow(splash(), MainActivity.class);
        assertFalse(PreferencesUtil.getInstance().isShowAd());
        // A second launch still shows no banner.
        FrameLayout banner = TestSupport.follow(splash(), MainActivity.class).findViewById(R.id.banner_container);
        assertEquals(0, banner.getChildCount());
    }

    @Test
    public void aServerErrorOrNoServerStillOpensTheBrowser() {
        // Every request now gets a 500, and the splash must still reach the browser.
        HttpServer fixed = TestSupport.startFixedServer(500, "");
        TestSupport.follow(splash(), MainActivity.class);
        fixed.stop(0); // now nothing answers
        // With no server at all, the splash still falls through to MainActivity.
        TestSupport.follow(splash(), MainActivity.class);
    }

    @Test
    public void adsOnShowTheSplashAdThenTheBrowserWithABanner() {
        // Ads are switched on through the server, so the splash opens CSJSplashActivity and
        // records isShowAd as true.
        server.setAdOpen(1);
        CSJSplashActivity ad = TestSupport.follow(splash(), CSJSplashActivity.class);
        assertTrue(PreferencesUtil.getInstance().isShowAd());
        // Tapping the skip text finishes the ad and starts MainActivity.
        TestSupport.findText(ad.binding.splashContainer, "跳过").performClick();
        assertTrue(ad.isFinishing());
        MainActivity main = TestSupport.follow(ad, MainActivity.class);
        FrameLayout banner = main.findViewById(R.id.banner_container);
        // With ads on, the banner's first child is a TextView carrying the ad text.
        assertEquals("广告", ((TextView) banner.getChildAt(0)).getText().toString());

        // members see no banner
        PreferencesUtil.getInstance().setVip(true);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.idle();
        assertEquals(0, ((FrameLayout) main.findViewById(R.id.banner_container)).getChildCount());
    }

    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        // getDeclaredField looks only at the runtime class itself, so the listener fields must be
        // declared directly on CSJSplashActivity.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    public void eachWayOutOfTheSplashAd() throws Exception {
        // countdown end and click-through open the browser
        CSJSplashActivity ad = Robolectric.buildActivity(CSJSplashActivity.class).setup().get();
        // Five seconds of simulated time run out the countdown, which finishes the ad and opens
        // MainActivity.
        TestSupport.idleFor(5000);
        assertTrue(ad.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(ad).getNextStartedActivity().getComponent().getClassName());
        ad = Robolectric.buildActivity(CSJSplashActivity.class).setup().get();
        TestSupport.idle();
        // Tapping the ad itself also opens MainActivity.
        TestSupport.findText(ad.binding.splashContainer, "广告").performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(ad).getNextStartedActivity().getComponent().getClassName());

        // another close type only leaves
        ad = Robolectric.buildActivity(CSJSplashActivity.class).setup().get();
        TestSupport.idle();
        ((CSJSplashAd.SplashAdListener) field(ad, "mCSJSplashInteractionListener")).onSplashAdClose(null, 4);
        assertTrue(ad.isFinishing());
        assertNull(shadowOf(ad).getNextStartedActivity());

        // a load or render failure opens the browser at once
        ad = Robolectric.buildActivity(CSJSplashActivity.class).create().get();
        ((TTAdNative.CSJSplashAdListener) field(ad, "mCSJSplashAdListener")).onSplashLoadFail(new CSJAdError(40000, "no ad"));
        assertEquals(MainActivity.class.getName(), shadowOf(ad).getNextStartedActivity().getComponent().getClassName());
        ad = Robolectric.buildActivity(CSJSplashActivity.class).create().get();
        ((TTAdNative.CSJSplashAdListener) field(ad, "mCSJSplashAdListener")).onSplashRenderFail(null, new CSJAdError(40001, "render"));
        // A render failure finishes the activity.
        assertTrue(ad.isFinishing());
    }

    @Test
    public void adTimeAndPayGate() {
        // isTimeShowAd reads and writes "ad_show_time" in the "app" preferences file.
        android.content.SharedPreferences sp = RuntimeEnvironment.getApplication().getSharedPreferences("app", Context.MODE_PRIVATE);
        // 59 seconds since the last ad gives false and 61 seconds gives true, so the gap needed
        // lies between those two values.
        sp.edit().putLong("ad_show_time", System.currentTimeMillis() - 59000).commit();
        assertFalse(BaseActivity.isTimeShowAd());
        sp.edit().putLong("ad_show_time", System.currentTimeMillis() - 61000).commit();
        assertTrue(BaseActivity.isTimeShowAd());
        // Getting true stored the current time, so an immediate second call sees under 59 seconds
        // and gives false.
        assertFalse(BaseActivity.isTimeShowAd()); // the stored time moved on

        // FeedBackActivity is used only as a concrete BaseActivity to call judgePay on.
        BaseActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        sp.edit().putLong("ad_show_time", 0).commit();
        // A non-VIP user makes judgePay return false, and the stored ad time is moved to now
        // (under 5 s ago).
        assertFalse(activity.judgePay(activity));
        assertTrue(System.currentTimeMillis() - PreferencesUtil.getInstance().getAdShowTime() < 5000);
        PreferencesUtil.getInstance().setVip(true);
        // Once VIP is set, judgePay returns true.
        assertTrue(activity.judgePay(activity));
    }
}
