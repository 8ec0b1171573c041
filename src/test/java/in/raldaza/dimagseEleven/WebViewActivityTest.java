/*
 * Robolectric tests that start WebViewActivity with a url extra and check it through its WebView's
 * shadow: a dialog shows between page start and finish, navigate-up finishes the activity, a url
 * not starting with http loads with https prepended, and back steps through the WebView history
 * before finishing.
 */
package in.raldaza.dimagseEleven;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    /**
     * setup() takes the activity through create, start and resume, so the page load has already
     * happened when a test reads the shadow.
     */
    private static WebViewActivity open(String url) {
        return Robolectric.buildActivity(WebViewActivity.class, new Intent().putExtra("url", url)).setup().get();
    }

    @Test
    public void loadsThePageWithASpinnerWhileItLoadsAndUpCloses() {
        WebViewActivity activity = open("http://site.example/a");
        WebView webView = activity.findViewById(R.id.webview);
        assertEquals("http://site.example/a", shadowOf(webView).getLastLoadedUrl());

        WebViewClient client = shadowOf(webView).getWebViewClient();
        client.onPageStarted(webView, "http://site.example/a", null);
        // This takes the most recently shown dialog, so the check relies on onPageStarted being
        // what showed it.
        Dialog spinner = ShadowDialog.getLatestDialog();
        assertTrue(spinner.isShowing());
        client.onPageFinished(webView, "http://site.example/a");
        assertFalse(spinner.isShowing());

        activity.onSupportNavigateUp();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aUrlWithoutHttpGetsHttpsAndBackWalksTheHistory() {
        WebViewActivity activity = open("site.example/a");
        WebView webView = activity.findViewById(R.id.webview);
        assertEquals("https://site.example/a", shadowOf(webView).getLastLoadedUrl());

        // Two history entries let the first back press return to page a instead of finishing; with
        // only one entry left, the second press finishes the activity.
        shadowOf(webView).pushEntryToHistory("https://site.example/a");
        shadowOf(webView).pushEntryToHistory("https://site.example/b");
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals("https://site.example/a", shadowOf(webView).getLastLoadedUrl());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
