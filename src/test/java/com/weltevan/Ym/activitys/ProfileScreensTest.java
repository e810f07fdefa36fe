/*
 * Exercises the secondary screens reached from the personal page: the service screen's copy
 * button, feedback submission, agreement links that open WebActivity, and the login dialog when
 * the server answers with an error. Each link check goes through assertOpensPage, which follows
 * the started WebActivity, compares its title and last loaded URL, and closes it with its back
 * button. The login dialog is found by the fragment tag "PersonalActivity", including when
 * FeedBackActivity is the host.
 */
package com.weltevan.Ym.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.sun.net.httpserver.HttpServer;
import com.weltevan.Ym.R;
import com.weltevan.Ym.TestSupport;
import com.weltevan.Ym.utils.PreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProfileScreensTest {

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    @Test
    public void serviceCopiesTheEmailAndFeedbackSubmits() {
        PersonalActivity personal = Robolectric.buildActivity(PersonalActivity.class).setup().get();
        personal.binding.btnService.performClick();
        ServiceActivity service = TestSupport.follow(personal, ServiceActivity.class);
        service.binding.btnCopy.performClick();
        // The clipboard's first item must equal the email text shown on the screen.
        ClipboardManager clipboard = (ClipboardManager) service.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(service.binding.tvEmail.getText().toString(),
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        personal.binding.btnFeedback.performClick();
        FeedBackActivity feedback = TestSupport.follow(personal, FeedBackActivity.class);
        // Submitting with untouched fields still succeeds: the toast appears and the screen
        // finishes.
        feedback.binding.submitBtn.performClick();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
    }

    /**
     * Follows the activity that from started last, so it must run right after the click that
     * opened the page. Pressing back finishes the page so the next link can be followed from the
     * same screen.
     */
    private static void assertOpensPage(android.app.Activity from, String title, String url) {
        WebActivity web = TestSupport.follow(from, WebActivity.class);
        assertEquals(title, web.binding.title.getText().toString());
        assertEquals(url, shadowOf(web.binding.webView).getLastLoadedUrl());
        web.binding.backBtn.performClick();
        assertTrue(web.isFinishing());
    }

    @Test
    public void agreementLinksOpenTheirPages() {
        PersonalActivity personal = Robolectric.buildActivity(PersonalActivity.class).setup().get();
        personal.binding.btnPrivate.performClick();
        assertOpensPage(personal, "隐私协议", "https://api.shop-app.example/uploads/pact/privacy6.html");
        personal.binding.btnUserAgree.performClick();
        assertOpensPage(personal, "用户协议", "https://api.shop-app.example/uploads/pact/privacy5.html");

        // With no one signed in, tapping the avatar shows the login dialog; idle lets the fragment
        // transaction commit before the lookup.
        personal.binding.imageHead.performClick();
        TestSupport.idle();
        Dialog login = ((DialogFragment) personal.getSupportFragmentManager().findFragmentByTag("PersonalActivity")).getDialog();
        login.findViewById(R.id.btn_user_agree).performClick();
        // The dialog's links point at a different host than the personal page's own links, and
        // both hosts are asserted as they stand.
        assertOpensPage(personal, "用户协议", "https://api.agreements-host.example/uploads/pact/privacy5.html");
        login.findViewById(R.id.btn_private).performClick();
        assertOpensPage(personal, "隐私协议", "https://api.agreements-host.example/uploads/pact/privacy6.html");

        PayActivity pay = Robolectric.buildActivity(PayActivity.class).setup().get();
        pay.binding.vipAgreeBtn.performClick();
        assertOpensPage(pay, "会员服务协议", "https://api.shop-app.example/uploads/pact/xhhhy.html");
    }

    @Test
    public void httpErrorLeavesTheLoginDialogOpen() {
        // Every request gets status 500 and an empty body.
        HttpServer server = TestSupport.startFixedServer(500, "");
        try {
            FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
            // With no stored token, loginJudge returns false and opens the login dialog, which
            // idle then commits.
            assertEquals(false, activity.loginJudge());
            TestSupport.idle();
            Dialog login = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("PersonalActivity")).getDialog();
            ((TextView) login.findViewById(R.id.edit_phone)).setText("13800000000");
            ((TextView) login.findViewById(R.id.edit_pwd)).setText("1234");
            ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
            // The fixed server counts its requests, so the snapshot lets the await wait for
            // exactly this login request.
            int before = TestSupport.fixedRequests.get();
            login.findViewById(R.id.btn_login).performClick();
            TestSupport.await(() -> TestSupport.fixedRequests.get() > before);
            // settle lets the failed response's callback run; afterwards the dialog must still be
            // showing and no token saved.
            TestSupport.settle();
            assertTrue(login.isShowing());
            assertEquals("", PreferencesUtil.getInstance().getToken());
        } finally {
            server.stop(0);
        }
    }
}
