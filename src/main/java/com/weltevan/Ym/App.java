package com.weltevan.Ym;

import android.app.Application;
import android.content.Context;

/**
 * Application entry; keeps the application context for helpers that have no other context.
 */
public class App extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
