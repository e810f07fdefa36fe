/*
 * Copies plain text to the system clipboard through the application context, so it works without
 * an activity.
 */
package com.weltevan.Ym.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.weltevan.Ym.App;

public class Utils {

    /**
     * Puts the text on the system clipboard.
     */
    public static void copyToBoard(String text) {
        ClipboardManager clipboard = (ClipboardManager) App.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip's label is empty; only the text is filled in.
        clipboard.setPrimaryClip(ClipData.newPlainText("", text));
    }
}
