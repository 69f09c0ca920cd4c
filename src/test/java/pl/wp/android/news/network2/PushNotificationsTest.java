package pl.wp.android.news.network2;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.CompoundButton;
import android.widget.ListView;

import com.pushwoosh.PushManager;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import pl.wp.android.news.AppTestCase;
import pl.wp.android.news.R;
import pl.wp.android.news.article.view.ActivityArticle;
import pl.wp.android.news.newsgrid.ActivityNewsGrid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Push from the app's start: the main screen registers with the push stand-in and installs
 * PushNotificationFactory; a push handed to the stand-in is posted as a notification that opens
 * the article named by the `url` parameter of its link; the menu's switch turns push off. The
 * stand-in is one per process, so each test drops it and gets one for its own application.
 */
public class PushNotificationsTest extends AppTestCase {

    @BeforeClass
    public static void freshProcess() {
        ReflectionHelpers.setStaticField(PushManager.class, "instance", null);
    }

    @After
    public void dropPushManager() {
        freshProcess();
    }

    @Test
    public void pushWithAnArticleUrlOpensThatArticle() {
        Robolectric.buildActivity(ActivityNewsGrid.class).setup();

        Notification notification = push("https://news.example/push?url=https%3A%2F%2Fnews.example%2Fa%2Fn1.html");
        assertEquals("Pilne", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        Activity article = open(notification);
        waitFor("the pushed article", 10000, () -> texts(article.getWindow().getDecorView())
                .contains("Sejm przyjął ustawę o ochronie lasów"));
    }

    @Test
    public void pushWithoutAnArticleUrlOpensTheDownloadError() {
        Robolectric.buildActivity(ActivityNewsGrid.class).setup();

        Activity article = open(push("https://news.example/push"));
        waitFor("the download error", 10000, () -> texts(article.getWindow().getDecorView())
                .contains("Nie udało się pobrać artykułów"));
        assertEquals(0, ((ViewPager) article.findViewById(R.id.activity_article_view_pager)).getAdapter().getCount());
    }

    @Test
    public void disablingPushInTheMenuUnregisters() {
        ActivityNewsGrid grid = Robolectric.buildActivity(ActivityNewsGrid.class).setup().get();
        PushManager pushManager = PushManager.getInstance(grid);
        assertTrue(pushManager.isRegistered());

        ListView menu = (ListView) grid.findViewById(R.id.layout_fragment_list_menu_list);
        CompoundButton pushSwitch = (CompoundButton) menu.getAdapter()
                .getView(menu.getAdapter().getCount() - 1, null, menu).findViewById(R.id.cell_switch);
        assertTrue(pushSwitch.isChecked());
        pushSwitch.performClick();

        assertFalse(pushManager.isRegistered());
        assertEquals(-1, pushManager.handlePush(new Bundle()));
        Robolectric.buildActivity(ActivityNewsGrid.class).setup();
        assertFalse(pushManager.isRegistered());
    }

    /** Hands a push with the given link to the stand-in; returns the notification it posted. */
    private static Notification push(String link) {
        Context app = RuntimeEnvironment.getApplication();
        Bundle data = new Bundle();
        data.putString("header", "Pilne");
        data.putString("message", "Sejm przyjął ustawę");
        data.putString("link", link);
        PushManager.getInstance(app).handlePush(data);
        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());
        return posted.get(0);
    }

    /** Starts the activity with the notification's own content intent. */
    private static Activity open(Notification notification) {
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(ActivityArticle.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ActivityArticle.class, intent).setup().get();
    }
}
