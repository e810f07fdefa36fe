/*
 * Tests the settings screen reached through MainActivity's more-menu popup: the search engine
 * choice and how it reaches the browser tab, the counts and clear buttons for history, bookmarks,
 * tabs and cache, the outgoing intents, and the gesture password. setUp writes the first-start
 * preference before building the main screen, and openSettings follows the same popup path a user
 * takes. The draw helper turns cell indexes into touch events, which the gesture tests use to set
 * a pattern from settings and to unlock at launch.
 */
package com.weltevan.Ym.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.github.ihsg.patternlocker.PatternLockerView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.weltevan.Ym.R;
import com.weltevan.Ym.TestSupport;
import com.weltevan.Ym.fragment.HelpFragments;
import com.weltevan.Ym.utils.PreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() {
        TestSupport.reset();
        // Runs before any activity is built, so every screen created in these tests sees the
        // preference already written.
        PreferencesUtil.getInstance().setFirstStart();
        controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        main = controller.get();
        TestSupport.idle();
    }

    private ActivitySettings openSettings() {
        main.findViewById(R.id.more).performClick();
        // The popup item's click is delivered straight to main.onClick, the handler the popup
        // items use.
        main.onClick(main.popupView.findViewById(R.id.settings));
        return TestSupport.follow(main, ActivitySettings.class);
    }

    @Test
    public void searchEngineChoiceReachesTheBrowser() {
        ActivitySettings settings = openSettings();
        assertEquals("百度", settings.binding.searchText.getText().toString());
        settings.binding.setSearchEngine.performClick();
        // The engine chooser is a bottom sheet, found as the latest dialog Robolectric recorded.
        BottomSheetDialog dialog = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.google_done).getVisibility());
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.yahoo_done).getVisibility());
        // Row ids do not match the stored values: clicking the yahoo row stores "360", updates the
        // label and closes the sheet.
        dialog.findViewById(R.id.yahoo).performClick();
        assertEquals("360", settings.getSharedPreferences("settings", 0).getString("search_engine", ""));
        assertEquals("360搜索", settings.binding.searchText.getText().toString());
        assertFalse(dialog.isShowing());

        // Pausing and resuming the controller makes main pick up the new engine. The tab logo, the
        // search box icon and the query URL then all follow the choice.
        controller.pause().stop().restart().start().resume();
        TestSupport.idle();
        ImageView logo = BrowserTest.tab().getView().findViewById(R.id.iv_main_logo);
        assertEquals(R.mipmap.logo_360, shadowOf(logo.getDrawable()).getCreatedFromResId());
        assertTrue(MainActivity.search.getCompoundDrawables()[0] == MainActivity.searchicon360);
        // typeInAddressBar returns the URL that the typed query loads with the chosen engine.
        assertEquals("https://www.so.com/s?q=weather", BrowserTest.typeInAddressBar("weather"));
    }

    @Test
    public void countsAndClears() throws Exception {
        // One visited page, one bookmark from the menu and a second tab from the overview produce
        // the counts 1, 1 and 2 checked below.
        BrowserTest.load("https://visited.example/");
        main.findViewById(R.id.more).performClick();
        main.onClick(main.popupView.findViewById(R.id.bookmark));
        MainActivity.showTab.performClick();
        main.findViewById(R.id.addTab).performClick();
        TestSupport.idle();
        // A file placed in the cache dir lets the test prove that clearing the cache deletes its
        // contents.
        File cached = new File(main.getCacheDir(), "page.bin");
        assertTrue(cached.createNewFile());

        ActivitySettings settings = openSettings();
        assertEquals("1", settings.binding.historyCountText.getText().toString());
        assertEquals("1", settings.binding.bookmarkCountText.getText().toString());
        assertEquals("2", settings.binding.tabCountText.getText().toString());

        settings.binding.clearHistoryButton.performClick();
        assertEquals("0", settings.binding.historyCountText.getText().toString());
        settings.binding.clearBookmarksButton.performClick();
        assertEquals("0", settings.binding.bookmarkCountText.getText().toString());
        // Clearing tabs keeps one tab, so the settings text, both static lists and the main
        // counter all drop to 1, not 0.
        settings.binding.clearOpenTabsButton.performClick();
        assertEquals("1", settings.binding.tabCountText.getText().toString());
        assertEquals(1, HelpFragments.list.size());
        assertEquals(1, HelpFragments.tabList.size());
        assertEquals("1", MainActivity.tabCount.getText().toString());
        settings.binding.clearCacheButton.performClick();
        assertEquals("Cache Cleared Successfully !", ShadowToast.getTextOfLatestToast());
        assertFalse(cached.exists());
    }

    @Test
    public void shareDefaultBrowserPrivacyAbout() {
        ActivitySettings settings = openSettings();
        settings.binding.shareWithFriends.performClick();
        // Sharing goes through a chooser, and the default-browser button opens the system default
        // apps screen.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(settings).getNextStartedActivity().getAction());
        settings.binding.setAsDefaultBrowser.performClick();
        assertEquals(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS, shadowOf(settings).getNextStartedActivity().getAction());
        settings.binding.lrPolicy.performClick();
        assertEquals("隐私协议", TestSupport.follow(settings, WebActivity.class).binding.title.getText().toString());
        settings.binding.about.performClick();
        TestSupport.follow(settings, PersonalActivity.class);
    }

    /** Draws the cells in order with one finger, as a user would. */
    static void draw(PatternLockerView view, int... cells) {
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            // Cells are numbered row by row in a 3x3 grid: the column is cell % 3, the row is cell
            // / 3, and adding 0.5 aims at the cell centre. In a 300 px square view, cell 5 lands
            // at x = 100 * 2.5 = 250 and y = 100 * 1.5 = 150.
            float x = view.getWidth() / 3f * (cells[i] % 3 + 0.5f);
            float y = view.getHeight() / 3f * (cells[i] / 3 + 0.5f);
            // The first cell sends DOWN and later cells send MOVE; the last cell also sends UP, so
            // a one-cell pattern is a DOWN and an UP at the same point.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
            if (i == cells.length - 1) {
                view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
    }

    @Test
    public void gesturePasswordSetTwiceAndDeleted() {
        ActivitySettings settings = openSettings();
        settings.binding.setPwdButton.performClick();
        GesturesPwdActivity set = TestSupport.follow(settings, GesturesPwdActivity.class);
        assertEquals(View.VISIBLE, set.findViewById(R.id.back_btn).getVisibility());
        assertEquals(View.INVISIBLE, set.findViewById(R.id.btn_delete).getVisibility());
        PatternLockerView lock = set.findViewById(R.id.pattern_lock_view);
        // The view must be laid out, or every computed touch would land at 0,0.
        assertTrue(lock.getWidth() > 0);

        // Three cells is rejected as too short, and four is accepted as a first drawing.
        draw(lock, 0, 1, 2);
        assertEquals("绘制图案太短", ((android.widget.TextView) set.findViewById(R.id.tv_tip)).getText().toString());
        draw(lock, 0, 1, 2, 5);
        assertEquals("请再次绘制解锁图案", ((android.widget.TextView) set.findViewById(R.id.tv_tip)).getText().toString());
        // A second drawing that differs from the first resets the attempt, which is why the next
        // identical drawing counts as a new first.
        draw(lock, 0, 1, 2, 4);
        assertEquals("两次绘制图案不正确", ((android.widget.TextView) set.findViewById(R.id.tv_tip)).getText().toString());
        draw(lock, 0, 1, 2, 4); // starts over: this is a first drawing again
        assertEquals("请再次绘制解锁图案", ((android.widget.TextView) set.findViewById(R.id.tv_tip)).getText().toString());
        draw(lock, 0, 1, 2, 4);
        assertEquals("设置成功", ((android.widget.TextView) set.findViewById(R.id.tv_tip)).getText().toString());
        // The pattern is stored as a bracketed, comma-separated list of cell indexes in the order
        // drawn.
        assertEquals("[0,1,2,4]", PreferencesUtil.getInstance().getGesturesPwd());
        assertTrue(set.isFinishing());

        // Opened with mode 1, the delete button clears the stored pattern and shows a toast.
        GesturesPwdActivity.start(settings, 1);
        GesturesPwdActivity again = TestSupport.follow(settings, GesturesPwdActivity.class);
        again.findViewById(R.id.btn_delete).performClick();
        assertEquals("", PreferencesUtil.getInstance().getGesturesPwd());
        assertEquals("图案已删除", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void gestureLockAtStart() {
        // With a pattern stored, the splash opens the lock screen instead of main, and that screen
        // hides its back button.
        PreferencesUtil.getInstance().setGesturesPwd("[6,7,8,5,2]");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        GesturesPwdActivity lock = TestSupport.follow(splash, GesturesPwdActivity.class);
        assertEquals(View.INVISIBLE, lock.findViewById(R.id.back_btn).getVisibility());
        // A correct prefix of the stored pattern is rejected and the lock stays open; the full
        // pattern finishes the lock and starts main.
        draw(lock.findViewById(R.id.pattern_lock_view), 6, 7, 8, 5);
        assertEquals("绘制图案不正确", ((android.widget.TextView) lock.findViewById(R.id.tv_tip)).getText().toString());
        assertFalse(lock.isFinishing());
        draw(lock.findViewById(R.id.pattern_lock_view), 6, 7, 8, 5, 2);
        assertTrue(lock.isFinishing());
        TestSupport.follow(lock, MainActivity.class);
    }
}
