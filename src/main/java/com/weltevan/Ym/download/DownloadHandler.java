/*
 * Turns a download that a page offers into a DownloadManager request and enqueues it. The file
 * name comes from the Content-Disposition header, or else from the URL through Tools. The MIME
 * type falls back to one guessed from the URL. The request carries the page's user agent and the
 * WebView's cookies for that URL, so the system downloader asks for the file as the browser would.
 * The file goes to the public Downloads folder, and a long toast names it along with the size text
 * it was given.
 */
package com.weltevan.Ym.download;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.webkit.CookieManager;
import android.widget.Toast;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Hands a page's download to the system DownloadManager and tells the user its name and size.
 */
public class DownloadHandler {

    public static void onDownloadStart(Activity activity, String url, String userAgent,
                                       String contentDisposition, String mimetype, String size) {
        // A null header skips the parse, and a null or empty result falls through to the name
        // taken from the URL.
        String fileName = contentDisposition == null ? null : Tools.getFileNameFromHeader(contentDisposition);
        if (fileName == null || fileName.isEmpty()) {
            try {
                fileName = Tools.getFileName(new URL(url));
            } catch (MalformedURLException e) {
                // An unparsable URL leaves an empty name rather than null, so the later setters
                // still get a string.
                fileName = "";
            }
        }
        String type = mimetype == null || mimetype.isEmpty() ? Tools.getMimeType(url) : mimetype;

        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setMimeType(type);
        request.addRequestHeader("User-Agent", userAgent);
        // These are the cookies the WebView holds for this URL; without them, a download behind a
        // login would be requested without that session.
        String cookies = CookieManager.getInstance().getCookie(url);
        if (cookies != null) {
            request.addRequestHeader("Cookie", cookies);
        }
        request.setTitle(fileName);
        // The notification shows while the download runs and stays after it completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);

        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        manager.enqueue(request);
        Toast.makeText(activity, "正在下载 " + fileName + " (" + size + ")", Toast.LENGTH_LONG).show();
    }
}
