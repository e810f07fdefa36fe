/*
 * Drives the whole app for a manual run and logs what a user would see. start launches a local
 * AppServer on a free port, points ym.server at it, builds SplashActivity from the launcher
 * intent, and then replays each entry of the clicks property. After every step, show advances the
 * main looper and starts any activity the app asked for. It also keeps stopped controllers in the
 * static stack, returns to the one below when the top finishes, and prints the screen. print,
 * window, find, collect and webViews walk the view tree to report toasts, texts, popups, dialogs
 * and loaded URLs.
 */
package com.weltevan.Ym;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.weltevan.Ym.activitys.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import backend.AppServer;

/**
 * Starts the app under Robolectric from the launcher intent, on fresh app data, with the server
 * stand-in on 127.0.0.1, and prints each screen it opens (activity and visible texts).
 * -Dclicks="a,b" taps the shown views with those texts, one after another ("back" presses Back,
 * "swipe" turns a pager to its next page, "type:words" types into the first shown text field and
 * presses Enter).
 * Not a test: run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Port 0 lets the system choose a free port; the second argument comes from the adOpen
        // property, and is 0 when that property is unset.
        AppServer server = new AppServer(0, Integer.getInteger("adOpen", 0));
        server.start();
        // This is set before the first activity starts, so RetrofitClient builds its client for
        // this server on first use.
        System.setProperty("ym.server", "http://127.0.0.1:" + server.getPort() + "/");
        try {
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            // setup runs create, start, post-create, resume and visible, as a real launch would.
            shown = Robolectric.buildActivity(SplashActivity.class, launcher).setup();
            Activity current = shown.get();
            current = show(current);
            String clicks = System.getProperty("clicks", "");
            // An empty property gives no steps, because splitting an empty string would yield one
            // empty entry.
            for (String text : clicks.isEmpty() ? new String[0] : clicks.split(",")) {
                System.out.println("> tap \"" + text + "\"");
                if (text.equals("back")) {
                    current.onBackPressed();
                } else if (text.startsWith("type:")) {
                    EditText field = firstField(window(current));
                    // substring(5) drops the type: prefix; for example, type:news types news.
                    field.setText(text.substring(5));
                    // Only a key-down for Enter is dispatched; no key-up follows it.
                    field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
                } else if (text.equals("swipe")) {
                    swipe(current.getWindow().getDecorView());
                } else {
                    // The top window is searched first and the activity after it, so a dialog's
                    // button wins over a view with the same text underneath.
                    View view = find(text, current);
                    if (view == null) {
                        System.out.println("  (no shown view says \"" + text + "\")");
                        // A text that is not found is logged and skipped, and the screen is not
                        // printed again for it.
                        continue;
                    }
                    // a tap lands on the nearest view that takes clicks, as a finger's would
                    while (!view.isClickable() && view.getParent() instanceof View) {
                        view = (View) view.getParent();
                    }
                    view.performClick();
                }
                current = show(current);
            }
        } finally {
            // The server is stopped even when a step throws.
            server.stop();
        }
    }

    /**
     * Advances every ViewPager2 or ViewPager found under the view by one page, without animation;
     * pagers nested inside a pager are not visited.
     */
    private static void swipe(View view) {
        if (view instanceof androidx.viewpager2.widget.ViewPager2) {
            androidx.viewpager2.widget.ViewPager2 pager = (androidx.viewpager2.widget.ViewPager2) view;
            pager.setCurrentItem(pager.getCurrentItem() + 1, false);
        } else if (view instanceof androidx.viewpager.widget.ViewPager) {
            androidx.viewpager.widget.ViewPager pager = (androidx.viewpager.widget.ViewPager) view;
            pager.setCurrentItem(pager.getCurrentItem() + 1, false);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                swipe(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** The topmost shown window's root: a popup menu, a dialog, or the activity. */
    private static View window(Activity activity) {
        // Checked in the order popup, dialog, activity; a latest popup or dialog that has already
        // been dismissed falls through to the next.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) return popup.getContentView();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) return dialog.getWindow().getDecorView();
        return activity.getWindow().getDecorView();
    }

    /**
     * Searches depth-first with children in order; a hidden group hides its whole subtree, so no
     * field inside it is returned.
     */
    private static EditText firstField(View view) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = firstField(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View find(String text, Activity activity) {
        View found = TestSupport.findText(window(activity), text);
        // Falls back to the activity's own views when the top window does not hold the text.
        return found != null ? found : TestSupport.findText(activity.getWindow().getDecorView(), text);
    }

    /**
     * Stopped controllers of the activities below the shown one, with the most recent on top.
     */
    private static final java.util.Deque<ActivityController<? extends Activity>> stack = new java.util.ArrayDeque<>();
    /**
     * Controller of the activity in front; start sets it first and show replaces it.
     */
    private static ActivityController<? extends Activity> shown;
    /**
     * The last toast printed, compared by identity so that each toast object is printed once.
     */
    private static CharSequence lastToast;

    /**
     * Waits for the app and prints the screen. Like the system, it starts each activity the app
     * starts (pausing and stopping the one below) and goes back to the one below when it finishes.
     */
    private static Activity show(Activity current) throws InterruptedException {
        // Each round sleeps 150 ms so network threads can answer, then advances the main looper by
        // 600 ms of clock time. With nothing started, the loop ends once round passes 4, that is,
        // after six quiet rounds. A started activity resets the count, and 20 rounds bound the
        // loop.
        for (int round = 0; round < 20; round++) {
            Thread.sleep(150);
            TestSupport.idleFor(600);
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next == null || next.getComponent() == null) {
                // An intent without a component is only logged and is not started.
                if (next != null) System.out.println("[intent] " + next);
                if (round > 4) break;
                continue;
            }
            // The screen being left is printed before the next activity replaces it.
            print(current);
            // An activity that is still alive is kept on the stack, as on the system's back stack;
            // one already finishing is destroyed instead.
            if (shown != null && !current.isFinishing()) {
                stack.push(shown.pause().stop());
            } else if (shown != null) {
                shown.pause().stop().destroy();
            }
            try {
                shown = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
            } catch (ClassNotFoundException e) {
                // An activity class that cannot be loaded ends the run.
                throw new AssertionError(e);
            }
            current = shown.get();
            round = 0;
        }
        print(current);
        // When the front activity has finished, the one below is restarted and resumed; this
        // repeats while each activity revealed is also finishing.
        while (current.isFinishing() && !stack.isEmpty()) {
            if (shown != null) shown.pause().stop().destroy();
            shown = stack.pop().restart().start().resume();
            TestSupport.idle();
            current = shown.get();
            print(current);
        }
        return current;
    }

    private static void print(Activity activity) {
        CharSequence toast = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        // Robolectric keeps returning the latest toast, so only a new one is printed.
        if (toast != null && toast != lastToast) {
            System.out.println("[toast] " + toast);
            lastToast = toast;
        }
        StringBuilder texts = new StringBuilder();
        collect(activity.getWindow().getDecorView(), texts);
        // This runs before the screen line, so any [web] lines are printed above it.
        webViews(activity.getWindow().getDecorView());
        System.out.println("[screen] " + activity.getClass().getSimpleName()
                + (activity.isFinishing() ? " (finished)" : "") + ": " + texts);
        View top = window(activity);
        // A popup or dialog on top gets its own line as well.
        if (top != activity.getWindow().getDecorView()) {
            StringBuilder topTexts = new StringBuilder();
            collect(top, topTexts);
            System.out.println("[on top] " + topTexts);
        }
    }

    /** Pages "load": each WebView reports its loads as finished, and the shown one's URL is printed. */
    private static void webViews(View view) {
        if (view instanceof WebView) {
            // Fires the successful-load client callbacks for every WebView, shown or not, so the
            // app's load handlers run.
            shadowOf((WebView) view).performSuccessfulPageLoadClientCallbacks();
            if (view.isShown() && shadowOf((WebView) view).getLastLoadedUrl() != null) {
                System.out.println("[web] " + shadowOf((WebView) view).getLastLoadedUrl());
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                webViews(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // An empty field prints its hint instead, as a user would see it; for example, an
            // empty search box prints its placeholder.
            if (text.length() == 0 && view instanceof EditText) text = ((EditText) view).getHint();
            if (text != null && text.length() > 0) out.append('[').append(text).append("] ");
        } else if (view.getContentDescription() != null) {
            out.append('<').append(view.getContentDescription()).append("> ");
        }
        // Hidden views returned early above, so only visible subtrees are walked.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
