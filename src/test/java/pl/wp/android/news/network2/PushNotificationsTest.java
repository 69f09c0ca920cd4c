package pl.wp.android.news.network2;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.CompoundButton;
import android.widget.ListView;

import com.pushwoosh.PushHandlerActivity;
import com.pushwoosh.PushManager;
import com.pushwoosh.internal.PushManagerImpl;
import com.pushwoosh.notification.PushData;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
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
 * Push from the app's start: the main screen starts the push library and installs
 * PushNotificationFactory; a push handed to the library, as its message handler hands it on, is
 * posted as a notification whose tap opens its link, and the link opens the article named by its
 * `url` parameter; a push with no link opens the main screen; the menu's switch unregisters from
 * push and registers again.
 */
public class PushNotificationsTest extends AppTestCase {

    /**
     * The library keeps one PushManager, with the first application's context and settings, in its
     * one static field: each test's application gets its own, as each process would.
     */
    @Before
    public void freshProcess() {
        ReflectionHelpers.setStaticField(PushManager.class, "c", null);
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
    public void pushWithoutALinkOpensTheMainScreen() {
        ActivityController<ActivityNewsGrid> grid = Robolectric.buildActivity(ActivityNewsGrid.class).setup();

        Intent message = tap(push(null));
        assertEquals(ActivityNewsGrid.class.getName(), message.getComponent().getClassName());
        // The library clears the stack down to the single-top main screen, which gets its intent.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, message.getFlags());
        grid.newIntent(message);
        assertEquals("pl.wp.android.news.MESSAGE", grid.get().getIntent().getAction());
    }

    @Test
    public void thePushSwitchUnregistersAndRegistersAgain() {
        ActivityNewsGrid grid = Robolectric.buildActivity(ActivityNewsGrid.class).setup().get();
        assertEquals("com.pushwoosh.gcm.intent.REGISTER", lastStartedServiceAction());

        ListView menu = (ListView) grid.findViewById(R.id.layout_fragment_list_menu_list);
        CompoundButton pushSwitch = (CompoundButton) menu.getAdapter()
                .getView(menu.getAdapter().getCount() - 1, null, menu).findViewById(R.id.cell_switch);
        assertTrue(pushSwitch.isChecked());
        pushSwitch.performClick();
        assertFalse(new PushSettings(grid).areNotificationsEnabled());
        assertEquals("com.pushwoosh.gcm.intent.UNREGISTER", lastStartedServiceAction());

        Robolectric.buildActivity(ActivityNewsGrid.class).setup();
        assertEquals("com.pushwoosh.gcm.intent.UNREGISTER", lastStartedServiceAction());

        pushSwitch.performClick();
        assertTrue(new PushSettings(grid).areNotificationsEnabled());
        assertEquals("com.pushwoosh.gcm.intent.REGISTER", lastStartedServiceAction());
    }

    /**
     * Hands a push with the given link to the app's notification factory, in the push service's
     * payload form, as the library's message handler does; returns the notification it posted.
     */
    private static Notification push(String link) {
        Context app = RuntimeEnvironment.getApplication();
        Bundle data = new Bundle();
        data.putString("pw_msg", "1");
        data.putString("header", "Pilne");
        data.putString("title", "Sejm przyjął ustawę");
        data.putString("p", "h1");
        data.putString("l", link);
        PushManagerImpl.getNotificationFactory().notify(app, data, new PushData(app, data));
        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());
        return posted.get(0);
    }

    /** Taps the notification: the library's activity opens the push's link, which the system resolves. */
    private static Activity open(Notification notification) {
        Intent link = tap(notification);
        assertEquals(ActivityArticle.class.getName(), link.getComponent().getClassName());
        return Robolectric.buildActivity(ActivityArticle.class, link).setup().get();
    }

    /** Taps the notification; returns the intent the library's activity starts, resolved by the system. */
    private static Intent tap(Notification notification) {
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        Activity handler = Robolectric.buildActivity(PushHandlerActivity.class, tap).setup().get();
        Intent started = shadowOf(handler).getNextStartedActivity();
        started.setComponent(handler.getPackageManager().resolveActivity(started, 0).getComponentInfo().getComponentName());
        return started;
    }

    /** The action of the last service the app started, through the push library. */
    private static String lastStartedServiceAction() {
        Application app = RuntimeEnvironment.getApplication();
        Intent last = null;
        for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) {
            last = next;
        }
        return last == null ? null : last.getAction();
    }
}
