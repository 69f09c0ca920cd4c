package pl.wp.android.gwpupdatechecker;

import android.app.Application;
import android.view.View;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import pl.wp.android.news.AppTestCase;
import pl.wp.android.news.newsgrid.ActivityNewsGrid;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The update check from the main screen: the backend stand-in publishes version 1.1, and an app of
 * that version shows no update banner (an older one shows it: GridTilesTest). The checker is one
 * per process, so each test drops it and gets one for its own application.
 */
public class UpdateCheckTest extends AppTestCase {

    private static final String BANNER = "Dostępna jest nowa wersja aplikacji (1.1).";

    @BeforeClass
    public static void freshProcess() {
        ReflectionHelpers.setStaticField(GWPUpdateChecker.class, "sGWPUpdateChecker", null);
    }

    @After
    public void dropChecker() {
        freshProcess();
    }

    @Test
    public void publishedVersionShowsNoBanner() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.1";
        View screen = Robolectric.buildActivity(ActivityNewsGrid.class).setup().get().getWindow().getDecorView();
        waitFor("the published version", 10000, () -> ReflectionHelpers.getField(GWPUpdateChecker.getInstance(app), "mUpdateStatus") != null);
        settle(200);
        assertFalse(texts(screen).contains(BANNER));
    }
}
