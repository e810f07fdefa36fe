package com.weltevan.Ym;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.weltevan.Ym.activitys.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.AppServer;

/**
 * Starts the app under Robolectric from the launcher intent, on fresh app data, with the server
 * stand-in on 127.0.0.1, and prints each screen it opens (activity and visible texts).
 * -Dclicks="a,b" taps the shown views with those texts, one after another ("back" presses Back,
 * "swipe" turns a pager to its next page).
 * Not a test: run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppServer server = new AppServer(0, Integer.getInteger("adOpen", 0));
        server.start();
        System.setProperty("ym.server", "http://127.0.0.1:" + server.getPort() + "/");
        try {
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            Activity current = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
            current = show(current);
            String clicks = System.getProperty("clicks", "");
            for (String text : clicks.isEmpty() ? new String[0] : clicks.split(",")) {
                System.out.println("> tap \"" + text + "\"");
                if (text.equals("back")) {
                    current.onBackPressed();
                } else if (text.equals("swipe")) {
                    swipe(current.getWindow().getDecorView());
                } else {
                    View view = find(text, current);
                    if (view == null) {
                        System.out.println("  (no shown view says \"" + text + "\")");
                        continue;
                    }
                    view.performClick();
                }
                current = show(current);
            }
        } finally {
            server.stop();
        }
    }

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

    private static View find(String text, Activity activity) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View found = TestSupport.findText(dialog.getWindow().getDecorView(), text);
            if (found != null) return found;
        }
        return TestSupport.findText(activity.getWindow().getDecorView(), text);
    }

    /** Waits for the app, prints the screen, and follows each activity it starts. */
    private static Activity show(Activity current) throws InterruptedException {
        for (int round = 0; round < 20; round++) {
            Thread.sleep(150);
            TestSupport.idleFor(600);
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next == null || next.getComponent() == null) {
                if (round > 4) break;
                continue;
            }
            print(current);
            try {
                current = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                        .setup().get();
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
            round = 0;
        }
        print(current);
        return current;
    }

    private static void print(Activity activity) {
        StringBuilder texts = new StringBuilder();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("[screen] " + activity.getClass().getSimpleName()
                + (activity.isFinishing() ? " (finished)" : "") + ": " + texts);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            StringBuilder dialogTexts = new StringBuilder();
            collect(dialog.getWindow().getDecorView(), dialogTexts);
            System.out.println("[dialog] " + dialogTexts);
        }
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() == 0 && view instanceof EditText) text = ((EditText) view).getHint();
            if (text != null && text.length() > 0) out.append('[').append(text).append("] ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
