package pl.wp.android.news.activity;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;

import pl.wp.android.news.AppTestCase;
import pl.wp.android.news.R;
import pl.wp.android.news.newsgrid.ActivityNewsGrid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ActivityWebViewTest extends AppTestCase {

    @Test
    public void menuRulesEntryOpensTheRulesPageWithTheAppsUserAgent() {
        Activity grid = Robolectric.buildActivity(ActivityNewsGrid.class).setup().get();
        Intent intent = ActivityVideostarTest.tapMenuEntry(grid, "Regulamin");
        Activity page = Robolectric.buildActivity(ActivityWebView.class, intent).setup().get();
        WebView web = (WebView) page.findViewById(R.id.activity_webview_webview);
        assertEquals(grid.getString(R.string.STR_REGULAMIN_URL), shadowOf(web).getLastLoadedUrl());
        assertTrue(shadowOf(web).getLastAdditionalHttpHeaders().get("User-Agent").startsWith(grid.getString(R.string.app_name) + "/1.0 ("));
        assertEquals("Regulamin", ((android.widget.TextView) page.findViewById(R.id.toolbar_title)).getText().toString());
    }
}
