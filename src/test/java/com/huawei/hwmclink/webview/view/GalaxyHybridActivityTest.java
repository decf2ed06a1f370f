/*
 * Starts GalaxyHybridActivity with the extras the router would pass. Through the activity's config
 * model, the WebView's Robolectric shadow and the title view, it checks that the encoded URL is
 * decoded and loaded, and that the title is shown when asked for.
 */
package com.huawei.hwmclink.webview.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.huawei.hwmclink.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The hybrid page opened by its route "cloudlink://hwmeeting/galaxy?requestUrl=...": the router
 * hands the query parameters on as string extras, and the page loads the requested local page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GalaxyHybridActivityTest {
    /**
     * A page in the app's assets. It is passed Uri-encoded, as in a route query, and must come
     * back decoded.
     */
    private static final String LOCAL_PAGE = "file:///android_asset/hwmclink/index.html";

    @Test
    public void hybridPageLoadsTheRequestedLocalPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GalaxyHybridActivity.class);
        intent.putExtra("requestUrl", Uri.encode(LOCAL_PAGE));
        // Passed as a string rather than a boolean extra, because the router's extras are strings.
        intent.putExtra("isShowTitle", "false");

        // setup() runs create, start and resume, so the page load has been requested by the time
        // get() returns.
        GalaxyHybridActivity activity = Robolectric.buildActivity(GalaxyHybridActivity.class, intent).setup().get();

        assertFalse(activity.isFinishing());
        assertEquals(LOCAL_PAGE, activity.getGHConfigModel().getRequestURL());
        assertEquals(LOCAL_PAGE, shadowOf(activity.getGHWebView()).getLastLoadedUrl());
    }

    @Test
    public void hybridPageShowsItsTitle() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GalaxyHybridActivity.class);
        intent.putExtra("requestUrl", Uri.encode(LOCAL_PAGE));
        intent.putExtra("isShowTitle", "true");
        // Encoded like the URL; the title view must show it decoded.
        intent.putExtra("pageTitle", Uri.encode("Station guide"));

        GalaxyHybridActivity activity = Robolectric.buildActivity(GalaxyHybridActivity.class, intent).setup().get();

        assertFalse(activity.isFinishing());
        assertEquals("Station guide", ((TextView) activity.findViewById(R.id.title_text)).getText().toString());
        assertEquals(LOCAL_PAGE, shadowOf(activity.getGHWebView()).getLastLoadedUrl());
    }
}
