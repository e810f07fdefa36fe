/*
 * Sends WebView download requests on to DownloadHandler, but only after the app holds external
 * storage read and write permissions. Each download event builds the permission list and asks the
 * grant library's PermissionsManager for it. The start of the download is deferred into the
 * permission callback, so it runs only once the permissions are granted.
 */
package com.weltevan.Ym.download;

import android.Manifest;
import android.app.Activity;
import android.text.format.Formatter;
import android.webkit.DownloadListener;

import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;

import java.util.ArrayList;
import java.util.List;

public class DownloadStart implements DownloadListener {

    /**
     * Serves both as the host for the permission request and as the Context for size formatting
     * and DownloadHandler.
     */
    private final Activity mActivity;

    /**
     * Construct a new DownloadStart to handle downloads from WebViews.
     *
     * @param activity The Activity the download listener is created for.
     */
    public DownloadStart(final Activity activity) {
        mActivity = activity;
    }

    @Override
    public void onDownloadStart(final String url, final String userAgent, final String contentDisposition, final String mimetype, final long contentLength) {

        List<String> perms = new ArrayList<>();
        perms.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        perms.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(
                mActivity, perms.toArray(new String[perms.size()]),
                new PermissionsResultAction() {
                    @Override
                    public void onGranted() {
                        // A positive length becomes a localized string such as "2.00 KB"; a length
                        // of zero or less passes the literal "Unknown size" instead.
                        DownloadHandler.onDownloadStart(mActivity, url, userAgent,
                                contentDisposition, mimetype, contentLength > 0 ?
                                        Formatter.formatFileSize(mActivity, contentLength) : "Unknown size");
                    }

                    // A denial does nothing, so the download is silently dropped.
                    @Override
                    public void onDenied(String permission) {

                    }
                });


    }
}
