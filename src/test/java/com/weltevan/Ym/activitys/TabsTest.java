/*
 * Covers browser tab management in MainActivity: the tab sheet, the overview mode toggled by
 * showTab, dragging a page away to close its tab, and restoring tabs after a restart, a rotation
 * or a relaunch in the same process. Tab state lives in static fields (HelpFragments.list and
 * tabList, plus MainActivity's views) and in tabsDao. assertCounts checks that the two lists and
 * the counter agree, and storedCount reads the saved count. TestSupport.reset clears the static
 * state between runs, and that is also how tabsComeBackAfterARestart models a new process.
 */
package com.weltevan.Ym.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.database.DatabaseUtils;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weltevan.Ym.R;
import com.weltevan.Ym.TestSupport;
import com.weltevan.Ym.fragment.HelpFragments;
import com.weltevan.Ym.fragment.WebFragment;
import com.weltevan.Ym.history.HistoryHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TabsTest {
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() {
        TestSupport.reset();
        start();
    }

    /**
     * Idling after setup lets posted work, such as attaching the first tab's fragment, finish
     * before a test inspects the tabs.
     */
    private void start() {
        controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        main = controller.get();
        TestSupport.idle();
    }

    private static int storedCount() {
        // The tab count is read from the first saved row, so this fails if nothing has been stored
        // yet.
        return MainActivity.tabsDao.getAll().get(0).getTabs();
    }

    /**
     * Clicking show_tab opens tabDialog; idle lets its list lay out so that getChildAt returns
     * rows.
     */
    private RecyclerView openSheet() {
        main.findViewById(R.id.show_tab).performClick();
        RecyclerView list = MainActivity.tabDialog.findViewById(R.id.list);
        TestSupport.idle();
        return list;
    }

    /**
     * The fragment list, the tab data list and the on-screen counter must all hold the same
     * number.
     */
    private static void assertCounts(int tabs) {
        assertEquals(tabs, HelpFragments.list.size());
        assertEquals(tabs, HelpFragments.tabList.size());
        assertEquals(String.valueOf(tabs), MainActivity.tabCount.getText().toString());
    }

    @Test
    public void tabSheetListsShowsAddsDeletesAndClosesAll() {
        BrowserTest.load("https://one.example/");
        RecyclerView list = openSheet();
        // Adding from the sheet closes it, makes the new tab current at index 1, and saves the
        // count of 2 straight away.
        MainActivity.tabDialog.findViewById(R.id.add_tab).performClick();
        assertFalse(MainActivity.tabDialog.isShowing());
        assertEquals(1, MainActivity.customViewPager.getCurrentItem());
        assertCounts(2);
        assertEquals("2", ((TextView) main.findViewById(R.id.tab_count_text2)).getText().toString());
        assertEquals(2, storedCount());

        list = openSheet();
        assertEquals(2, list.getChildCount());
        assertEquals("https://one.example/", ((TextView) list.getChildAt(0).findViewById(R.id.site_url)).getText().toString());
        // Row 0 shows the loaded page's URL, and row 1 is the new home tab titled HomePage.
        assertEquals("HomePage", ((TextView) list.getChildAt(1).findViewById(R.id.site_title)).getText().toString());
        list.getChildAt(0).findViewById(R.id.layout).performClick();
        assertEquals(0, MainActivity.customViewPager.getCurrentItem());
        assertFalse(MainActivity.tabDialog.isShowing());

        list = openSheet();
        WebFragment second = HelpFragments.list.get(1);
        // Deleting tab 0 shifts the second fragment to index 0, and the saved count and the second
        // counter follow.
        list.getChildAt(0).findViewById(R.id.delete).performClick();
        TestSupport.idle();
        assertCounts(1);
        assertTrue(HelpFragments.list.get(0) == second);
        assertEquals(1, storedCount());
        assertEquals("1", ((TextView) main.findViewById(R.id.tab_count_text2)).getText().toString());

        MainActivity.tabDialog.findViewById(R.id.add_tab).performClick();
        openSheet();
        // Close all leaves exactly one tab, and it is a new fragment rather than the one that was
        // kept before.
        MainActivity.tabDialog.findViewById(R.id.close_all_tabs).performClick();
        TestSupport.idle();
        assertCounts(1);
        assertNotSame(second, HelpFragments.list.get(0));
        assertEquals(1, storedCount());
    }

    @Test
    public void deletingTheLastTabLeavesAFreshHomeTab() {
        RecyclerView list = openSheet();
        WebFragment only = HelpFragments.list.get(0);
        // Deleting the only tab replaces it with a new home tab, so the count never reaches 0.
        list.getChildAt(0).findViewById(R.id.delete).performClick();
        TestSupport.idle();
        assertCounts(1);
        assertNotSame(only, HelpFragments.list.get(0));
        assertEquals("HomePage", HelpFragments.tabList.get(0).getUrl());
        assertEquals(1, storedCount());
    }

    /**
     * Every event hits x = 200 with one timestamp and only y varies, so these calls build vertical
     * gestures on the pager.
     */
    private void touch(int action, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, 200, y, 0);
        MainActivity.customViewPager.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void overviewOpensNewAndPrivateTabsAndDragsTabsAway() {
        View newTab = main.findViewById(R.id.addTab);
        View newPrivateTab = main.findViewById(R.id.addPrivateTab);
        assertEquals(View.GONE, newTab.getVisibility());
        MainActivity.showTab.performClick();
        assertEquals(View.VISIBLE, newTab.getVisibility());
        assertEquals(View.VISIBLE, newPrivateTab.getVisibility());
        // Overview mode scales the pager to 0.8 and shows the add buttons; leaving it restores a
        // scale of 1 and hides them.
        assertEquals(0.8f, MainActivity.customViewPager.getScaleX(), 0.001);
        MainActivity.showTab.performClick();
        assertEquals(View.GONE, newTab.getVisibility());
        assertEquals(1f, MainActivity.customViewPager.getScaleX(), 0.001);

        BrowserTest.load("https://kept.example/");
        MainActivity.showTab.performClick();
        newTab.performClick();
        TestSupport.idle();
        assertCounts(2);
        assertEquals(1, MainActivity.customViewPager.getCurrentItem());
        // Adding a tab keeps the first tab's page loaded in its WebView.
        assertEquals("https://kept.example/", HelpFragments.list.get(0).getWebView().getUrl());
        assertEquals(View.GONE, newTab.getVisibility());

        MainActivity.showTab.performClick();
        newPrivateTab.performClick();
        TestSupport.idle();
        assertCounts(3);
        assertEquals(2, MainActivity.customViewPager.getCurrentItem());
        assertEquals("3", ((TextView) main.findViewById(R.id.tab_count_text2)).getText().toString());
        BrowserTest.load("https://private.example/");
        // only the first tab's page is in the history
        assertEquals(1, DatabaseUtils.queryNumEntries(new HistoryHelper(main).getReadableDatabase(), "HISTORY"));

        // in the overview a tap leaves it; outside it the page gets the touches
        MainActivity.showTab.performClick();
        // A tap with no movement at y 400 leaves the overview and hides the add buttons again.
        touch(MotionEvent.ACTION_DOWN, 400);
        touch(MotionEvent.ACTION_UP, 400);
        assertEquals(View.GONE, newTab.getVisibility());

        // a page dragged up and let go closes its tab
        MainActivity.showTab.performClick();
        WebFragment dragged = HelpFragments.list.get(2);
        // Pressing at 600, moving to 300 and lifting at 200 is an upward drag of 400 px. idleFor
        // lets the close run before the counts are checked.
        touch(MotionEvent.ACTION_DOWN, 600);
        touch(MotionEvent.ACTION_MOVE, 300);
        touch(MotionEvent.ACTION_UP, 200);
        TestSupport.idleFor(1000);
        assertCounts(2);
        assertFalse(HelpFragments.list.contains(dragged));
        // The saved count is read after pause, so it covers what is stored on the way out.
        controller.pause();
        assertEquals(2, storedCount());
    }

    @Test
    public void tabsComeBackAfterARestart() {
        BrowserTest.load("https://first.example/");
        MainActivity.showTab.performClick();
        main.findViewById(R.id.addTab).performClick();
        TestSupport.idle();
        BrowserTest.load("https://second.example/");
        // Each tab's WebView gets a history entry while that tab is current, so its page is part
        // of what gets saved.
        shadowOf(BrowserTest.tab().getWebView()).pushEntryToHistory("https://second.example/");
        MainActivity.customViewPager.setCurrentItem(0);
        shadowOf(BrowserTest.tab().getWebView()).pushEntryToHistory("https://first.example/");
        MainActivity.customViewPager.setCurrentItem(1);
        // The activity is destroyed with tab 1 current, and the restart below must make the same
        // tab current again.
        controller.pause().stop().destroy();

        TestSupport.reset(); // a new process: the static tab state is gone
        start();
        assertCounts(2);
        assertEquals(1, MainActivity.customViewPager.getCurrentItem());
        assertEquals("https://second.example/", HelpFragments.list.get(1).getWebView().getUrl());
        assertEquals("https://first.example/", HelpFragments.list.get(0).getWebView().getUrl());

        // a tab added now is a fresh home tab, not a saved one
        openSheet();
        // A tab added after the restore opens at index 2 with a blank page instead of reusing a
        // saved URL.
        MainActivity.tabDialog.findViewById(R.id.add_tab).performClick();
        TestSupport.idle();
        assertEquals(2, MainActivity.customViewPager.getCurrentItem());
        assertEquals("about:blank", BrowserTest.tab().getWebView().getUrl());

        // a rotation keeps the tabs and their pages
        Configuration landscape = new Configuration(main.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // The configuration change recreates the activity; the three tabs and the second tab's URL
        // must survive it.
        controller.configurationChange(landscape);
        TestSupport.idle();
        assertCounts(3);
        assertEquals("https://second.example/", HelpFragments.list.get(1).getWebView().getUrl());

        // so does a new screen after Back closed this one, with the process still alive
        main.onBackPressed();
        assertTrue(main.isFinishing());
        controller.pause().stop().destroy();
        start();
        assertCounts(3);
        assertEquals("https://second.example/", HelpFragments.list.get(1).getWebView().getUrl());
    }
}
