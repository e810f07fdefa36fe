/*
 * Robolectric tests for the browser: MainActivity's tabs, held as WebFragment entries in
 * HelpFragments.list and shown by the static MainActivity.customViewPager, together with the
 * address bar, search dialog, menu, history and bookmarks databases, link long-press, links from
 * other apps, file chooser and fullscreen video. Robolectric renders no pages, so a page load is
 * acted out by calling loadUrl and then the shadow WebView's WebViewClient callbacks by hand. The
 * helpers reach the current tab through those static fields, which is why setUp resets test state
 * before opening a fresh MainActivity. Row counts are read straight from the SQLite tables through
 * HistoryHelper and BookmarksHelper.
 */
package com.weltevan.Ym.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.weltevan.Ym.R;
import com.weltevan.Ym.TestSupport;
import com.weltevan.Ym.bookmarks.ActivityBookmarks;
import com.weltevan.Ym.bookmarks.BookmarksHelper;
import com.weltevan.Ym.fragment.HelpFragments;
import com.weltevan.Ym.fragment.WebFragment;
import com.weltevan.Ym.history.ActivityHistory;
import com.weltevan.Ym.history.HistoryHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class BrowserTest {
    /**
     * Kept so tests can pause, resume, destroy or send new intents to the same activity.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() {
        TestSupport.reset();
        open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    private void open(Intent intent) {
        // setup runs the activity through create, start and resume; the idle after it lets posted
        // work such as tab creation finish.
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        main = controller.get();
        TestSupport.idle();
    }

    static WebFragment tab() {
        // The pager's current index selects the fragment, so tab() follows any change of page.
        return HelpFragments.list.get(MainActivity.customViewPager.getCurrentItem());
    }

    static String lastUrl() {
        // The shadow records the last URL passed to loadUrl, not what a page would end up showing.
        return shadowOf(tab().getWebView()).getLastLoadedUrl();
    }

    /** A page load as WebView reports it: started, then finished. */
    static void load(String url) {
        // History saving and the address bar update happen in the client callbacks, so both are
        // called, started before finished, the way WebView reports a load.
        WebView web = tab().getWebView();
        web.loadUrl(url);
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onPageStarted(web, url, null);
        client.onPageFinished(web, url);
    }

    private static void enter(View field) {
        // Only ACTION_DOWN is sent, which is enough to trigger the address bar's Enter handling.
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    /** Types into the address bar, presses Enter and gives the URL the tab loads. */
    static String typeInAddressBar(String text) {
        // The address bar is a static field on MainActivity, so it is reached without the activity
        // reference.
        MainActivity.search.setText(text);
        enter(MainActivity.search);
        return lastUrl();
    }

    private static long rows(Context context, String table) {
        // "HISTORY" is counted in the history database; any other table name is counted in the
        // bookmarks database.
        return "HISTORY".equals(table)
                ? DatabaseUtils.queryNumEntries(new HistoryHelper(context).getReadableDatabase(), table)
                : DatabaseUtils.queryNumEntries(new BookmarksHelper(context).getReadableDatabase(), table);
    }

    @Test
    public void addressBarLoadsSearchesHostsAndUrls() {
        assertEquals("https://www.baidu.com/s?wd=hello%20world", typeInAddressBar("hello world"));
        assertEquals("https://www.baidu.com/s?wd=nodot", typeInAddressBar("nodot"));
        assertEquals("http://example.com", typeInAddressBar("example.com"));
        assertEquals("https://example.org/a", typeInAddressBar("https://example.org/a"));

        // The engine is read from the "settings" preferences on resume, so after pause and resume
        // "360" sends searches to so.com with the q parameter.
        main.getSharedPreferences("settings", 0).edit().putString("search_engine", "360").commit();
        controller.pause().resume();
        TestSupport.idle();
        assertEquals("https://www.so.com/s?q=hello", typeInAddressBar("hello"));
    }

    @Test
    public void searchDialogAndQuickLinks() {
        // The search button opens the search dialog.
        MainActivity.search_button.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        EditText url = dialog.findViewById(R.id.search_url);
        url.setText("abc");
        // With text in the field, cut_url clears it and leaves the dialog open; with the field
        // empty, the same button closes it.
        dialog.findViewById(R.id.cut_url).performClick();
        assertEquals("", url.getText().toString());
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.cut_url).performClick();
        assertFalse(dialog.isShowing());

        tab().getView().findViewById(R.id.search).performClick(); // the home page's search box
        assertTrue(dialog.isShowing());
        url.setText("kotlin");
        // Enter in the dialog searches with the current engine and closes the dialog.
        enter(url);
        assertEquals("https://www.baidu.com/s?wd=kotlin", lastUrl());
        assertFalse(dialog.isShowing());

        // The home page's quick links load fixed sites into the current tab.
        tab().getView().findViewById(R.id.bili).performClick();
        assertEquals("https://www.bilibili.com/", lastUrl());
        tab().getView().findViewById(R.id.toutiao).performClick();
        assertEquals("https://www.toutiao.com/", lastUrl());
    }

    @Test
    public void backForwardReloadHomeAndBackKey() {
        ShadowWebView web = shadowOf(tab().getWebView());
        // On about:blank the reload button does nothing; after a real page it reloads once.
        load("about:blank");
        main.reloadButton.performClick();
        assertEquals(0, web.getReloadInvocations());
        load("https://a.example/");
        // Gives the shadow a back and forward history, so the back and forward buttons have
        // somewhere to go.
        web.pushEntryToHistory("https://a.example/");
        web.pushEntryToHistory("https://b.example/");
        main.reloadButton.performClick();
        assertEquals(1, web.getReloadInvocations());

        MainActivity.mainBackButton.performClick();
        assertEquals(1, web.getGoBackInvocations());
        MainActivity.mainForwardButton.performClick();
        assertEquals(1, web.getGoForwardInvocations());

        main.onBackPressed(); // web history first
        assertEquals(2, web.getGoBackInvocations());
        assertFalse(main.isFinishing());

        // Home loads about:blank and empties the address bar.
        MainActivity.homeButton.performClick();
        assertEquals("about:blank", web.getLastLoadedUrl());
        assertEquals("", MainActivity.search.getText().toString());

        // With no web history left, back closes the activity.
        web.setCanGoBack(false);
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void finishedPageShowsItselfAndGoesToHistory() {
        // A finished https page writes its URL into the address bar and show_url, shows the blue
        // lock, and adds one history row.
        load("https://secure.example/page");
        assertEquals("https://secure.example/page", MainActivity.search.getText().toString());
        ImageView lock = tab().getView().findViewById(R.id.main_ssl_check_icon);
        assertEquals(R.drawable.ic_lock_blue, shadowOf(lock.getDrawable()).getCreatedFromResId());
        assertEquals("https://secure.example/page", ((TextView) tab().getView().findViewById(R.id.show_url)).getText().toString());
        assertEquals(1, rows(main, "HISTORY"));

        // The query contains "https", yet the open lock is shown, so the lock depends on more than
        // that text appearing anywhere in the URL.
        load("http://plain.example/?from=https");
        assertEquals(R.drawable.baseline_lock_open_24, shadowOf(lock.getDrawable()).getCreatedFromResId());
        assertEquals(2, rows(main, "HISTORY"));

        WebView web = tab().getWebView();
        // Error code -2 while a network is available only shows a toast with the code.
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "unreachable", "http://down.example/");
        assertEquals("error-2", ShadowToast.getTextOfLatestToast());
        // With no active network, the same error opens the "No Internet!" dialog instead.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "unreachable", "http://down.example/");
        android.app.AlertDialog retry = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("No Internet!", shadowOf(retry).getTitle().toString());
    }

    @Test
    public void historyFilters() {
        // about:blank and the two-character "ab" add no rows, "abc" adds one, and a private tab
        // adds none.
        load("about:blank");
        load("ab"); // a title of two characters
        assertEquals(0, rows(main, "HISTORY"));
        load("abc");
        assertEquals(1, rows(main, "HISTORY"));
        tab().privateSet(true);
        load("https://private.example/");
        assertEquals(1, rows(main, "HISTORY"));
    }

    /**
     * Opens the popup through the more button, then calls onClick directly with the chosen item
     * view.
     */
    private void menu(int id) {
        main.findViewById(R.id.more).performClick();
        main.onClick(main.popupView.findViewById(id));
    }

    /**
     * The databases open in this process, as the framework lists them. The copy holds them
     * strongly, so the framework's weak list cannot lose them to GC between two looks.
     */
    private static Set<?> openDatabases() throws ReflectiveOperationException {
        // A private static field of the framework's SQLiteDatabase, read through reflection.
        Field active = SQLiteDatabase.class.getDeclaredField("sActiveDatabases");
        active.setAccessible(true);
        return new HashSet<>(((Map<?, ?>) active.get(null)).keySet());
    }

    @Test
    public void bookmarksAddListOpenAndDelete() throws Exception {
        // With no bookmarks, the list shows a toast and an empty adapter.
        ActivityBookmarks empty = Robolectric.buildActivity(ActivityBookmarks.class).setup().get();
        assertEquals("No Bookmarks!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((RecyclerView) empty.findViewById(R.id.BookmarksRecyclerView)).getAdapter().getItemCount());

        load("short"); // five characters: not bookmarked
        // "short" is refused, so after the next page is bookmarked the table holds exactly one
        // row.
        menu(R.id.bookmark);
        load("https://news.example/today");
        menu(R.id.bookmark);
        assertEquals("Bookmarked!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, rows(main, "BOOKMARKS"));

        // Taken before the list opens and compared after it has loaded, so any database left open
        // by the list makes the sets differ.
        Set<?> open = openDatabases();
        ActivityBookmarks bookmarks = Robolectric.buildActivity(ActivityBookmarks.class).setup().get();
        RecyclerView list = bookmarks.findViewById(R.id.BookmarksRecyclerView);
        TestSupport.idle();
        assertEquals(open, openDatabases()); // the list keeps no database open
        View row = list.getChildAt(0);
        assertEquals("https://news.example/today", ((TextView) row.findViewById(R.id.url)).getText().toString());
        // Switches the tab away first, so lastUrl can only show the bookmark if the row click
        // loaded it.
        load("about:blank");
        row.findViewById(R.id.layout).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(bookmarks).getNextStartedActivity().getComponent().getClassName());
        assertEquals("https://news.example/today", lastUrl());
        // Deleting removes the row from the table and from the adapter.
        row.findViewById(R.id.bookmarkdelete).performClick();
        assertEquals(0, rows(main, "BOOKMARKS"));
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void historyListsNewestFirstOpensAndDeletes() {
        // With no history, the list shows a toast and is then finished.
        ActivityHistory none = Robolectric.buildActivity(ActivityHistory.class).setup().get();
        assertEquals("No History!", ShadowToast.getTextOfLatestToast());
        none.finish();
        load("https://first.example/");
        load("https://second.example/");
        load("https://third.example/");
        // After three loads the list is newest first: child 0 is the third URL and child 2 the
        // first.
        ActivityHistory history = Robolectric.buildActivity(ActivityHistory.class).setup().get();
        RecyclerView list = history.findViewById(R.id.recyclerHistory);
        TestSupport.idle();
        assertEquals("https://third.example/", ((TextView) list.getChildAt(0).findViewById(R.id.historyurl)).getText().toString());
        list.getChildAt(2).findViewById(R.id.history_layout).performClick();
        assertEquals("https://first.example/", lastUrl());
        // Deleting the newest row leaves two.
        list.getChildAt(0).findViewById(R.id.historydelete).performClick();
        assertEquals(2, rows(main, "HISTORY"));

        history.findViewById(R.id.delete_all_history).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button keeps everything; the positive one below empties the table and the
        // adapter.
        confirm.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        TestSupport.idle();
        assertEquals(2, rows(main, "HISTORY"));
        history.findViewById(R.id.delete_all_history).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        assertEquals(0, rows(main, "HISTORY"));
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void menuShareDesktopDownloadsAboutExit() {
        load("about:blank");
        // Sharing the about:blank page puts "HomePage" as the text of the intent wrapped in the
        // chooser.
        menu(R.id.action_share);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals("HomePage", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        WebView web = tab().getWebView();
        main.findViewById(R.id.more).performClick();
        // The desktop switch starts off; one tap drops "Redmi" from the user agent and reloads
        // once, and a second tap brings it back.
        assertFalse(((SwitchCompat) main.popupView.findViewById(R.id.desktopSwith)).isChecked());
        main.popupView.findViewById(R.id.desktop_site).performClick();
        assertFalse(web.getSettings().getUserAgentString().contains("Redmi"));
        assertEquals(1, shadowOf(web).getReloadInvocations());
        main.findViewById(R.id.more).performClick();
        assertTrue(((SwitchCompat) main.popupView.findViewById(R.id.desktopSwith)).isChecked());
        main.popupView.findViewById(R.id.desktop_site).performClick();
        assertTrue(web.getSettings().getUserAgentString().contains("Redmi"));

        // Downloads opens the system downloads view, about opens PersonalActivity, settings opens
        // ActivitySettings, and exit starts the home screen.
        menu(R.id.downloads);
        assertEquals(DownloadManager.ACTION_VIEW_DOWNLOADS, shadowOf(main).getNextStartedActivity().getAction());
        menu(R.id.about);
        assertEquals(PersonalActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        menu(R.id.settings);
        assertEquals(ActivitySettings.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        menu(R.id.exit);
        assertTrue(shadowOf(main).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }

    private static void longPress(WebView web) {
        // Robolectric sends no real touches, so the WebView's long-click listener is called
        // directly.
        shadowOf((View) web).getOnLongClickListener().onLongClick(web);
    }

    @Test
    public void longPressOnALink() {
        WebView web = tab().getWebView();
        // A hit test result of link type with this URL makes the long-press open the link menu
        // showing that URL.
        shadowOf(web).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, "https://link.example/x"));
        longPress(web);
        Dialog menu = ShadowDialog.getLatestDialog();
        assertEquals("https://link.example/x", ((TextView) menu.findViewById(R.id.url)).getText().toString());
        // Copy puts the link URL in the clipboard's first item.
        menu.findViewById(R.id.copy_link_address).performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://link.example/x", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        longPress(web);
        // Share wraps the link text in a chooser intent.
        ShadowDialog.getLatestDialog().findViewById(R.id.share_link).performClick();
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals("https://link.example/x", ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        longPress(web);
        // A new tab opens with the link: two tabs, the pager on index 1, and the tab counter
        // showing "2".
        ShadowDialog.getLatestDialog().findViewById(R.id.open_in_new_tab).performClick();
        TestSupport.idle();
        assertEquals(2, HelpFragments.list.size());
        assertEquals(1, MainActivity.customViewPager.getCurrentItem());
        assertEquals("https://link.example/x", lastUrl());
        assertEquals("2", MainActivity.tabCount.getText().toString());

        // from a tab that is not the last, the new tab's row goes in after it too
        load("https://link.example/x");
        // Switches back to tab 0 without animation before the second long-press.
        MainActivity.customViewPager.setCurrentItem(0, false);
        longPress(web);
        ShadowDialog.getLatestDialog().findViewById(R.id.open_in_new_tab).performClick();
        TestSupport.idle();
        assertEquals(1, MainActivity.customViewPager.getCurrentItem());
        // tabList then has a row 2, and that row carries the link URL.
        assertEquals("https://link.example/x", HelpFragments.tabList.get(2).getUrl());
    }

    @Test
    public void linkFromAnotherAppOpensInTheCurrentTab() {
        // The first activity is torn down and the state reset, so the VIEW intent opens a fresh
        // browser.
        controller.pause().stop().destroy();
        TestSupport.reset();
        open(new Intent(Intent.ACTION_VIEW, Uri.parse("https://outside.example/")));
        // Loading the outside link is delayed, so 300 ms of simulated time pass before the check.
        TestSupport.idleFor(300);
        assertEquals("https://outside.example/", lastUrl());

        controller.pause();
        // A new VIEW intent delivered while paused is loaded into the current tab on resume.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://again.example/")));
        controller.resume();
        TestSupport.idleFor(300);
        assertEquals("https://again.example/", lastUrl());

        // coming back later keeps the page the user went on to
        load("https://elsewhere.example/");
        // A plain pause and resume does not load the earlier outside link again.
        controller.pause().resume();
        TestSupport.idleFor(300);
        assertEquals("https://elsewhere.example/", lastUrl());
    }

    @Test
    @Config(shadows = ShadowFileChooserParams.class)
    public void fileChooserAndFullscreenVideo() {
        WebView web = tab().getWebView();
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        // Starts as an empty array, so the null seen after a cancel can only come from the
        // callback.
        AtomicReference<Uri[]> picked = new AtomicReference<>(new Uri[0]);
        ValueCallback<Uri[]> callback = picked::set;
        WebChromeClient.FileChooserParams params = new WebChromeClient.FileChooserParams() {
            public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT).setType("*/*"); }
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[]{"*/*"}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
        };
        // onShowFileChooser returns true and starts a picker for a result; a RESULT_OK answer with
        // data hands the callback an array holding that URI.
        assertTrue(chrome.onShowFileChooser(web, callback, params));
        Intent chooser = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://files/1")));
        assertEquals(Uri.parse("content://files/1"), picked.get()[0]);

        chrome.onShowFileChooser(web, callback, params);
        // A cancelled pick hands the callback null.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertNull(picked.get());

        View video = new View(main);
        boolean[] hidden = {false};
        // The fullscreen view is attached to the window's decor view, and the requested
        // orientation becomes 0, the SCREEN_ORIENTATION_LANDSCAPE value.
        chrome.onShowCustomView(video, () -> hidden[0] = true);
        assertTrue(video.getParent() == main.getWindow().getDecorView());
        assertEquals(0, main.getRequestedOrientation());
        // Hiding detaches the view and calls the callback passed to onShowCustomView.
        chrome.onHideCustomView();
        assertNull(video.getParent());
        assertTrue(hidden[0]);
    }
}
