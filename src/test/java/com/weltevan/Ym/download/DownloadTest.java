package com.weltevan.Ym.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.util.Pair;
import android.webkit.CookieManager;
import android.webkit.MimeTypeMap;
import android.webkit.WebView;

import com.weltevan.Ym.TestSupport;
import com.weltevan.Ym.activitys.MainActivity;
import com.weltevan.Ym.fragment.HelpFragments;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    private MainActivity main;
    private WebView web;

    @Before
    public void setUp() {
        TestSupport.reset();
        main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        TestSupport.idle();
        web = HelpFragments.list.get(0).getWebView();
    }

    private ShadowDownloadManager downloads() {
        return shadowOf((DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE));
    }

    /** The nth request enqueued. */
    private ShadowDownloadManager.ShadowRequest request(int nth) {
        for (long id = 0, seen = 0; id < 100; id++) {
            DownloadManager.Request request = downloads().getRequest(id);
            if (request != null && seen++ == nth) return shadowOf(request);
        }
        throw new AssertionError("no request " + nth);
    }

    @Test
    public void pageDownloadIsEnqueuedWithNameTypeAgentAndCookies() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CookieManager.getInstance().setCookie("https://files.example/get?id=7", "session=abc");
        shadowOf(web).getDownloadListener().onDownloadStart("https://files.example/get?id=7", "TestAgent/1",
                "attachment; filename=\"report.pdf\"; size=2048", "application/pdf", 2048);

        assertEquals(1, downloads().getRequestCount());
        ShadowDownloadManager.ShadowRequest request = request(0);
        assertEquals("report.pdf", request.getTitle().toString());
        assertEquals("application/pdf", request.getMimeType().toString());
        assertTrue(request.getRequestHeaders().contains(new Pair<>("User-Agent", "TestAgent/1")));
        assertTrue(request.getRequestHeaders().contains(new Pair<>("Cookie", "session=abc")));
        assertTrue(request.getDestination().toString().endsWith("/Download/report.pdf"));
        assertEquals(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED, request.getNotificationVisibility());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("report.pdf"));

        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("zip", "application/zip");
        shadowOf(web).getDownloadListener().onDownloadStart("https://files.example/pkg/a.b.zip", "TestAgent/1", "", "", 0);
        ShadowDownloadManager.ShadowRequest second = request(1);
        assertEquals("a.b.zip", second.getTitle().toString());
        assertEquals("application/zip", second.getMimeType().toString());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Unknown size"));
    }

    @Test
    public void withoutStoragePermissionsTheyAreAskedForAndNothingIsEnqueued() {
        shadowOf(web).getDownloadListener().onDownloadStart("https://files.example/a.pdf", "ua", "", "application/pdf", 10);
        assertEquals(0, downloads().getRequestCount());
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void fileNameAndTypeRules() throws Exception {
        assertEquals("report.pdf", Tools.getFileNameFromHeader("attachment; filename=report.pdf; size=10; x=1"));
        assertEquals("report.pdf", Tools.getFileNameFromHeader("attachment; filename=\"report.pdf\""));
        assertEquals("report.pdf", Tools.getFileNameFromHeader("attachment; FILENAME=report.pdf"));
        assertNull(Tools.getFileNameFromHeader("inline"));
        assertEquals("a.tar.gz", Tools.getFileName(new URL("https://x.example/files/a.tar.gz")));
        assertEquals("", Tools.getFileName(new URL("https://x.example/files/readme")));
        assertEquals("", Tools.getFileName(new URL("https://x.example/")));
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("pdf", "application/pdf");
        assertEquals("application/pdf", Tools.getMimeType("https://x.example/a.pdf"));
        assertNull(Tools.getMimeType("https://x.example/a.unknownext"));
    }
}
