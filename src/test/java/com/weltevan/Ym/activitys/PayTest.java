/*
 * Checks the membership purchase screen against two backends: the full AppServer for a signed-in
 * user who opens the screen from the personal page, and a fixed-response HttpServer whose single
 * goods entry decides the membership state. Each server is stopped in a finally block so a failed
 * assertion does not leave it running for the next test. Prices, the selection tint, the payment
 * radio pair, the agreement checkbox and the payment-app intent are all read back from the
 * activity's binding and from Robolectric shadows.
 */
package com.weltevan.Ym.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.weltevan.Ym.R;
import com.weltevan.Ym.TestSupport;
import com.weltevan.Ym.utils.PreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.AppServer;

@RunWith(RobolectricTestRunner.class)
public class PayTest {

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    /**
     * getChildAt counts only attached rows, so a row must already be laid out; the awaits on the
     * child count before each read ensure that.
     */
    private static String price(PayActivity activity, int row) {
        return ((TextView) activity.binding.recycler.getChildAt(row).findViewById(R.id.fact_price)).getText().toString();
    }

    @Test
    public void buyMembershipFromPersonalScreen() throws Exception {
        AppServer server = TestSupport.startServer();
        try {
            // Signing in stores the phone number that the pay screen later shows.
            AccountTest.signIn(server);
            PersonalActivity personal = Robolectric.buildActivity(PersonalActivity.class).setup().get();
            personal.binding.vipLayout.performClick();
            PayActivity pay = TestSupport.follow(personal, PayActivity.class);
            // The goods arrive asynchronously from the server, so this polls until all four rows
            // exist before any price is read.
            TestSupport.await(() -> pay.binding.recycler.getChildCount() == 4);

            assertEquals("13800000000", pay.binding.phone.getText().toString());
            assertEquals(View.INVISIBLE, pay.binding.vipImage.getVisibility());
            assertEquals(pay.getString(R.string.vip_desc), pay.binding.description.getText().toString());
            assertFalse(PreferencesUtil.getInstance().isVip());
            assertEquals("1", price(pay, 0));
            assertEquals("5", price(pay, 1));
            assertEquals("15", price(pay, 2));
            assertEquals("98", price(pay, 3));

            // Selecting row 2 gives its background a tint list while row 0 keeps none, so only the
            // selected item is tinted.
            pay.binding.recycler.getChildAt(2).performClick();
            TestSupport.idle();
            assertTrue(pay.binding.recycler.getChildAt(2).findViewById(R.id.bg_layout).getBackgroundTintList() != null);
            assertEquals(null, pay.binding.recycler.getChildAt(0).findViewById(R.id.bg_layout).getBackgroundTintList());

            // The two radios are exclusive: checking either one clears the other.
            pay.binding.wxRadio.performClick();
            assertFalse(pay.binding.aliRadio.isChecked());
            pay.binding.aliRadio.performClick();
            assertFalse(pay.binding.wxRadio.isChecked());

            // With the agreement checkbox unticked the button only shows this toast and starts
            // nothing.
            pay.binding.openBtn.performClick();
            assertEquals("请勾选同意《用户隐私协议》和《用户服务协议》", ShadowToast.getTextOfLatestToast());
            pay.binding.checkbox.setChecked(true);
            pay.binding.openBtn.performClick();
            // The order request goes through the server first, so the started intent is awaited
            // rather than read straight away.
            TestSupport.await(() -> shadowOf(pay).peekNextStartedActivity() != null);
            Intent alipay = shadowOf(pay).getNextStartedActivity();
            assertTrue(alipay.getDataString().startsWith(
                    "alipays://platformapi/startapp?appId=YOUR_ALIPAY_APP_ID&page=pages/pay/pay%3Ftoken%3D"));

            // with no app that takes the intent
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
            // With checkActivities on, Robolectric finds no app for the payment URI, and the
            // activity falls back to the install toast.
            pay.binding.openBtn.performClick();
            TestSupport.await(() -> "请安装支付宝".equals(ShadowToast.getTextOfLatestToast()));
            // paying makes nobody a member: the billing stand-in answers unpaid
            assertFalse(PreferencesUtil.getInstance().isVip());
        } finally {
            server.stop();
        }
    }

    /**
     * Wraps the given goods JSON in a one-element list and serves it with status 200. Once the
     * adapter holds four items, the screen has processed the response, so the server is stopped
     * before the activity is returned.
     */
    private static PayActivity payWithGoods(String goods) {
        HttpServer server = TestSupport.startFixedServer(200, "{\"code\":200,\"msg\":\"ok\",\"data\":{\"list\":[" + goods + "]}}");
        try {
            PayActivity pay = Robolectric.buildActivity(PayActivity.class).setup().get();
            TestSupport.await(() -> pay.binding.recycler.getAdapter().getItemCount() == 4);
            return pay;
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void membershipTypeFollowsIsCanIsPermanentAndEndDate() {
        // isCan 1 with isPermanent 1 makes a member with no expiry: the plan group is hidden and
        // the badge shown.
        PayActivity permanent = payWithGoods("{\"id\":1,\"isCan\":1,\"isPermanent\":1}");
        assertTrue(PreferencesUtil.getInstance().isVip());
        assertEquals(View.GONE, permanent.binding.groupLayout.getVisibility());
        assertEquals(View.VISIBLE, permanent.binding.vipImage.getVisibility());

        // isPermanent 0 with an endDateTime is still a member; the date replaces the description
        // text and the plans stay visible.
        PayActivity limited = payWithGoods("{\"id\":1,\"isCan\":1,\"isPermanent\":0,\"endDateTime\":\"2027-01-01\"}");
        assertTrue(PreferencesUtil.getInstance().isVip());
        assertEquals("2027-01-01", limited.binding.description.getText().toString());
        assertEquals(View.VISIBLE, limited.binding.groupLayout.getVisibility());

        // isPermanent 0 without an endDateTime does not count as a member.
        PayActivity noEndDate = payWithGoods("{\"id\":1,\"isCan\":1,\"isPermanent\":0}");
        assertFalse(PreferencesUtil.getInstance().isVip());
        assertEquals(View.INVISIBLE, noEndDate.binding.vipImage.getVisibility());

        // isCan 0 outweighs isPermanent 1, so the result is not a member.
        payWithGoods("{\"id\":1,\"isCan\":0,\"isPermanent\":1}");
        assertFalse(PreferencesUtil.getInstance().isVip());
    }
}
