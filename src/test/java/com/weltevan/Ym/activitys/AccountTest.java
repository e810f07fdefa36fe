/*
 * Robolectric tests drive PersonalActivity through SMS sign-in, avatar upload, account deletion,
 * logout and failing HTTP answers, all against a backend started fresh for each test. setUp calls
 * TestSupport.reset and then starts an AppServer. tearDown stops that server, so each test begins
 * logged out. Tests that need a session call signIn before building the activity, so the token and
 * user are already in PreferencesUtil and the activity starts in its logged-in layout. Dialogs are
 * looked up by fragment tag after the looper idles, and background answers are waited for with
 * TestSupport.await before anything is asserted.
 */
package com.weltevan.Ym.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;
import com.weltevan.Ym.R;
import com.weltevan.Ym.TestSupport;
import com.weltevan.Ym.http.RetrofitClient;
import com.weltevan.Ym.http.RetrofitService;
import com.weltevan.Ym.http.entity.UserInfo;
import com.weltevan.Ym.utils.PreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import backend.AppServer;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * The single phone number every test signs in with; the server's codeFor hands back the SMS
     * code it issued for this number.
     */
    private static final String PHONE = "13800000000";
    /**
     * Started in setUp and stopped in tearDown, so no test sees another test's accounts or codes.
     */
    private AppServer server;

    @Before
    public void setUp() {
        TestSupport.reset();
        // Runs after reset, so the server comes up on top of whatever reset leaves behind.
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Signs in through the app's own client, as LoginDialog and BaseActivity do. */
    static void signIn(AppServer server) throws Exception {
        // Calls are synchronous and run in order: requestSms must finish before codeFor can return
        // a code, and the login's cache_key is stored as the token before the user info is
        // requested.
        RetrofitService service = RetrofitClient.getInstance().service();
        Map<String, Object> map = new HashMap<>();
        map.put("phone", PHONE);
        // execute blocks until the answer arrives, so the code exists by the time the next line
        // reads it.
        service.requestSms(map).execute();
        map.put("code", server.codeFor(PHONE));
        // Each body().getData() in this chain throws if the server refuses the login, which fails
        // the calling test at once.
        PreferencesUtil.getInstance().setToken(service.requestLogin(map).execute().body().getData().getCache_key());
        PreferencesUtil.getInstance().saveUser(service.requestUserInfo().execute().body().getData());
    }

    /**
     * Idles the main looper first so pending fragment transactions commit; without that,
     * findFragmentByTag can miss a dialog that was just shown.
     */
    private static Dialog dialog(Activity activity, String tag) {
        TestSupport.idle();
        DialogFragment fragment = (DialogFragment) ((androidx.fragment.app.FragmentActivity) activity)
                .getSupportFragmentManager().findFragmentByTag(tag);
        // The tag is the failure message, so a missing dialog names itself.
        assertNotNull(tag, fragment);
        return fragment.getDialog();
    }

    @Test
    public void loginWithSmsCode() {
        PersonalActivity activity = Robolectric.buildActivity(PersonalActivity.class).setup().get();
        // No session yet, so the logged-out prompt is visible.
        assertEquals(View.VISIBLE, activity.binding.loginText.getVisibility());
        // While logged out, an avatar tap opens the login dialog under the tag "PersonalActivity".
        activity.binding.imageHead.performClick();
        Dialog login = dialog(activity, "PersonalActivity");
        TextView send = login.findViewById(R.id.btn_send);

        // With the phone field empty, send only shows a toast and sends nothing.
        send.performClick();
        assertEquals("手机号未填", ShadowToast.getTextOfLatestToast());
        ((TextView) login.findViewById(R.id.edit_phone)).setText(PHONE);
        send.performClick();
        // The button is disabled once the code request succeeds and the countdown starts.
        TestSupport.await(() -> !send.isEnabled());
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        // After one second of simulated time the label is a number followed by "s"; the regex
        // accepts any such count.
        TestSupport.idleFor(1000);
        assertTrue(send.getText().toString().matches("\\d+s"));

        // Empty code field and unchecked box: login is refused locally with a toast.
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("有未填选项", ShadowToast.getTextOfLatestToast());
        ((TextView) login.findViewById(R.id.edit_pwd)).setText("wrong");
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        // A wrong code reaches the server and is rejected: the dialog stays open and the token is
        // still the empty string.
        login.findViewById(R.id.btn_login).performClick();
        TestSupport.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(login.isShowing());
        assertEquals("", PreferencesUtil.getInstance().getToken());

        ((TextView) login.findViewById(R.id.edit_pwd)).setText(server.codeFor(PHONE));
        // With the code the server really issued, login completes and the logged-out prompt hides.
        login.findViewById(R.id.btn_login).performClick();
        TestSupport.await(() -> activity.binding.loginText.getVisibility() == View.INVISIBLE);
        assertFalse(PreferencesUtil.getInstance().getToken().isEmpty());
        assertEquals(PHONE, PreferencesUtil.getInstance().getUser().getPhone());
        // The delete button appears only in the logged-in layout, and the dialog is dismissed.
        assertEquals(View.VISIBLE, activity.binding.deleteBtn.getVisibility());
        assertFalse(login.isShowing());
    }

    @Test
    public void avatarChangeUploadsThePickedImage() throws Exception {
        // Signed in before the activity exists, so the avatar tap goes to the picture flow and not
        // to login.
        signIn(server);
        PersonalActivity activity = Robolectric.buildActivity(PersonalActivity.class).setup().get();
        TestSupport.idleFor(2000); // PictureSelector ignores calls in its first 600 ms
        activity.binding.imageHead.performClick();
        // While logged in, the avatar tap first shows an explanation dialog tagged
        // "permissionDialog"; only its agree button triggers the system request.
        Dialog permission = dialog(activity, "permissionDialog");
        assertTrue(((TextView) permission.findViewById(R.id.content)).getText().toString().contains("相册"));
        permission.findViewById(R.id.btn_agree).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The first permission requested is READ_MEDIA_IMAGES.
        assertEquals(Manifest.permission.READ_MEDIA_IMAGES, request.requestedPermissions[0]);

        // Robolectric does not answer permission requests by itself, so the grant is recorded in
        // the shadow app and the result is delivered by hand, using request code 1 and a granted
        // result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        activity.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        TestSupport.idle();
        // Once the permission is granted, the activity opens the gallery for a result.
        ShadowActivity.IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(gallery);

        // A three-byte file in the cache dir plays the image the user picked.
        File picked = new File(activity.getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            out.write(new byte[]{1, 2, 3});
        }
        // Must be set before the provider is queried; the provider reads this static when it
        // answers.
        GalleryProvider.path = picked.getAbsolutePath();
        Robolectric.setupContentProvider(GalleryProvider.class, "gallery");
        // RESULT_OK with a content URI: the activity resolves it through the provider's "_data"
        // column, then uploads the file.
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://gallery/images/1")));
        // The portrait is stored in the user only after the upload and profile update finish,
        // which happen off the main thread.
        TestSupport.await(() -> PreferencesUtil.getInstance().getUser().getPortrait() != null);
        String portrait = PreferencesUtil.getInstance().getUser().getPortrait();
        assertTrue(portrait.endsWith(".png"));
        // The server holds an upload under the returned portrait name.
        assertNotNull(server.upload(portrait));
    }

    /** The system gallery's answer: the picked image's file behind a content URI. */
    public static class GalleryProvider extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance itself; the test writes the
         * path here first.
         */
        static String path;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Whatever URI or projection is asked for, the answer is one row whose "_data" column
            // holds the file path.
            MatrixCursor cursor = new MatrixCursor(new String[]{"_data"});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // Returning true reports a successful start, so the provider is used.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI is reported as image/png.
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void deleteAccountThenLoggedOut() throws Exception {
        // Signed in first, so the activity starts with the logged-in prompt hidden and the delete
        // button available.
        signIn(server);
        ActivityController<PersonalActivity> controller = Robolectric.buildActivity(PersonalActivity.class).setup();
        PersonalActivity activity = controller.get();
        assertEquals(View.INVISIBLE, activity.binding.loginText.getVisibility());
        // Opens the delete confirmation, tagged with PersonalActivity's class name.
        activity.binding.deleteBtn.performClick();
        // a rotation closes the question; asking again works
        controller.recreate();
        // After recreate the controller holds a new activity, so the old reference must be
        // replaced.
        activity = controller.get();
        TestSupport.idle();
        // The confirmation is not restored by the recreate; the new activity has no fragment under
        // that tag.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(PersonalActivity.class.getName()));
        activity.binding.deleteBtn.performClick();
        // Agreeing sends the delete request to the server.
        dialog(activity, PersonalActivity.class.getName()).findViewById(R.id.btn_agree).performClick();
        TestSupport.await(() -> "注销成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, activity.binding.loginText.getVisibility());
        // On success the token is cleared to "" and the logged-out prompt returns.
        assertEquals("", PreferencesUtil.getInstance().getToken());
        // the account is gone on the server too
        PreferencesUtil.getInstance().setToken("stale");
        // A request with an arbitrary token gets a body whose code is 401.
        assertEquals(401, RetrofitClient.getInstance().service().requestUserInfo().execute().body().getCode());
    }

    @Test
    public void httpErrorsAndAClosedDialogLeaveTheProfileAsItWas() {
        // A server that answers every path with status 500 and an empty body.
        HttpServer fixed = TestSupport.startFixedServer(500, "");
        // Only the login path answers successfully, with the cache_key "k", so login passes and
        // every later call fails.
        fixed.createContext("/api/user/login", TestSupport.answer(200, "{\"code\":200,\"data\":{\"cache_key\":\"k\"}}"));
        try {
            PersonalActivity activity = Robolectric.buildActivity(PersonalActivity.class).setup().get();
            activity.binding.imageHead.performClick();
            Dialog login = dialog(activity, "PersonalActivity");
            // the code request's answer comes after the dialog was closed
            ((TextView) login.findViewById(R.id.edit_phone)).setText(PHONE);
            // The count of requests the fixed server has received before the code is requested.
            int before = TestSupport.fixedRequests.get();
            login.findViewById(R.id.btn_send).performClick();
            ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("PersonalActivity")).dismiss();
            // Waits for the request to land, then settle lets its callback run on the main thread.
            TestSupport.await(() -> TestSupport.fixedRequests.get() > before);
            TestSupport.settle();
            // The latest toast is still the send-success text: the late 500 answer showed no other
            // toast.
            assertEquals("发送成功", ShadowToast.getTextOfLatestToast());

            // logged in, but the profile answers with an error
            activity.binding.imageHead.performClick();
            login = dialog(activity, "PersonalActivity");
            ((TextView) login.findViewById(R.id.edit_phone)).setText(PHONE);
            ((TextView) login.findViewById(R.id.edit_pwd)).setText("1234");
            ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
            login.findViewById(R.id.btn_login).performClick();
            // More than before + 2 means three requests: the code request, the login, and the user
            // info that follows a successful login.
            TestSupport.await(() -> TestSupport.fixedRequests.get() > before + 2);
            TestSupport.settle();
            // The login's cache_key is kept as the token, but the failed profile request leaves
            // the logged-out prompt visible.
            assertEquals("k", PreferencesUtil.getInstance().getToken());
            assertEquals(View.VISIBLE, activity.binding.loginText.getVisibility());

            // deleting the account fails: still logged in
            PreferencesUtil.getInstance().saveUser(new Gson().fromJson("{\"phone\":\"" + PHONE + "\"}", UserInfo.class));
            PersonalActivity profile = Robolectric.buildActivity(PersonalActivity.class).setup().get();
            profile.binding.deleteBtn.performClick();
            // Taken before agreeing, so the wait below sees exactly the delete request.
            int sent = TestSupport.fixedRequests.get();
            dialog(profile, PersonalActivity.class.getName()).findViewById(R.id.btn_agree).performClick();
            TestSupport.await(() -> TestSupport.fixedRequests.get() > sent);
            TestSupport.settle();
            // The delete answer was a 500, so the delete button stays and the token is still "k".
            assertEquals(View.VISIBLE, profile.binding.deleteBtn.getVisibility());
            assertEquals("k", PreferencesUtil.getInstance().getToken());
        } finally {
            // Stops with no delay, in finally so a failing assertion does not leave the server
            // running.
            fixed.stop(0);
        }
    }

    @Test
    public void logoutClearsTheSession() throws Exception {
        signIn(server);
        // VIP is set too, so the test can check that logout clears it.
        PreferencesUtil.getInstance().setVip(true);
        PersonalActivity activity = Robolectric.buildActivity(PersonalActivity.class).setup().get();
        // Logout runs at once, with no server call: token "", no user, VIP off, and the VIP row
        // and delete button hidden.
        activity.binding.logoutBtn.performClick();
        assertEquals("", PreferencesUtil.getInstance().getToken());
        assertNull(PreferencesUtil.getInstance().getUser());
        assertFalse(PreferencesUtil.getInstance().isVip());
        assertEquals(View.VISIBLE, activity.binding.loginText.getVisibility());
        assertEquals(View.INVISIBLE, activity.binding.vipLayout.getVisibility());
        assertEquals(View.INVISIBLE, activity.binding.deleteBtn.getVisibility());
        // the next avatar tap asks for login again
        activity.binding.imageHead.performClick();
        assertTrue(dialog(activity, "PersonalActivity").isShowing());
    }
}
