package com.weltevan.Ym;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weltevan.Ym.fragment.HelpFragments;
import com.weltevan.Ym.utils.PreferencesUtil;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import backend.AppServer;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/** Fresh app state for each test: the static singletons and tab lists start empty. */
public class TestSupport {

    public static void reset() {
        try {
            Field instance = PreferencesUtil.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
            // activities of earlier tests never paused: their subscriptions go with the old bus
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        HelpFragments.list.clear();
        HelpFragments.tabList.clear();
        HelpFragments.listCount = 0;
        HelpFragments.tabListCount = 0;
    }

    /** The server stand-in on a free loopback port, with the app's server setting pointed at it. */
    public static AppServer startServer() {
        try {
            AppServer server = new AppServer(0, 0);
            server.start();
            System.setProperty("ym.server", "http://127.0.0.1:" + server.getPort() + "/");
            return server;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    public static final AtomicInteger fixedRequests = new AtomicInteger();

    /** A server that answers every request with the given status and JSON, as the app's server. */
    public static HttpServer startFixedServer(int status, String json) {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", answer(status, json));
            server.start();
            System.setProperty("ym.server", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
            return server;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Answers with the given status and JSON; a server can give one path its own answer. */
    public static HttpHandler answer(int status, String json) {
        return exchange -> {
            fixedRequests.incrementAndGet();
            byte[] out = json.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        };
    }

    /** Runs the main looper until the condition holds (network answers arrive through it). */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        idle();
    }

    /** Gives an answer already on its way time to arrive, then runs the main looper. */
    public static void settle() {
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Starts the activity the given one started last, as the system would. */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !expected.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " but started " + next);
        }
        T activity = Robolectric.buildActivity(expected, next).setup().get();
        idle();
        return activity;
    }

    /** The first shown view under root whose text (or description, for an icon) is the given one. */
    public static View findText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (text.contentEquals(String.valueOf(root.getContentDescription()))) return root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
