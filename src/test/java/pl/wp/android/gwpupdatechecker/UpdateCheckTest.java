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
 * The update check from the main screen: the backend stand-in publishes version 1.1; an older app
 * shows the update banner, the same version shows none. The checker is one per process, so each
 * test drops it and gets one for its own application.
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
    public void olderVersionShowsTheUpdateBanner() {
        View screen = startWithVersion("1.0");
        waitFor("the update banner", 10000, () -> texts(screen).contains(BANNER));
    }

    @Test
    public void publishedVersionShowsNoBanner() {
        View screen = startWithVersion("1.1");
        Application app = RuntimeEnvironment.getApplication();
        waitFor("the published version", 10000, () -> ReflectionHelpers.getField(GWPUpdateChecker.getInstance(app), "mUpdateStatus") != null);
        settle(200);
        assertFalse(texts(screen).contains(BANNER));
    }

    private static View startWithVersion(String versionName) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = versionName;
        return Robolectric.buildActivity(ActivityNewsGrid.class).setup().get().getWindow().getDecorView();
    }
}
