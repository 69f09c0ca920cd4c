package pl.wp.android.news.fragment;

import android.os.Looper;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.Arrays;

import pl.wp.android.news.ApplicationWPNewsy;
import pl.wp.android.news.R;
import pl.wp.android.news.activity.weather.WeatherTestCase;
import pl.wp.android.news.newsgrid.ActivityNewsGrid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WeatherCitySetupFragmentTest extends WeatherTestCase {

    /** The chooser over the main screen, as the weather tile opens it while no city is set. */
    @Test
    public void chosenCityBecomesTheWeatherCity() {
        ActivityNewsGrid grid = Robolectric.buildActivity(ActivityNewsGrid.class).setup().get();
        grid.showCityChooser();
        grid.getFragmentManager().executePendingTransactions();
        ListView list = (ListView) grid.findViewById(R.id.fragment_city_weather_setup_list);
        waitFor("the cities", 5000, () -> rows(list).equals(Arrays.asList("Warszawa", "Kraków", "Gdańsk")));
        assertEquals(0, ApplicationWPNewsy.getDataManager().getCitiesCount());

        list.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertNull(grid.getFragmentManager().findFragmentByTag("FragmentTagChooseCity"));
        assertEquals(KRAKOW, ApplicationWPNewsy.getDataManager().getCitiesCount());
        assertTrue(ApplicationWPNewsy.getDataManager().containsCityId(KRAKOW));
    }
}
