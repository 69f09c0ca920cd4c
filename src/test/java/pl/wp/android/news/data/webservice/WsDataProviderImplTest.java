package pl.wp.android.news.data.webservice;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import pl.wp.android.news.AppTestCase;
import pl.wp.android.news.data.model.finance.FinanceItem;
import pl.wp.android.news.data.model.sport.EnumLeague;
import pl.wp.android.news.data.model.sport.queue.soccer.ResultSoccer;
import pl.wp.android.news.data.model.sport.results.Table;
import pl.wp.android.news.data.model.tv.TvProgramRecommended;
import pl.wp.android.news.data.model.weather.WeatherCity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The app's sport, weather, finance and TV client against the backend stand-in: each service
 * brings the server's data back as models.
 */
public class WsDataProviderImplTest extends AppTestCase {

    @Test
    public void serverDataComesBackAsModels() {
        WsDataProviderImpl provider = new WsDataProviderImpl();

        int round = provider.getQueuesList(EnumLeague.ek).getCurrentQueue().getId();
        assertEquals(3, round);
        ResultSoccer match = provider.getResultSoccer(EnumLeague.ek, round).get(0);
        assertEquals("Legia Warszawa", match.getTeamName(0));
        assertEquals("Raków Częstochowa", match.getTeamName(1));
        assertEquals("Raków Częstochowa", provider.getTable(EnumLeague.ek, Table.EnumGroup.teams).getTeams().get(0).getName());

        List<String> cities = new ArrayList<>();
        for (WeatherCity city : provider.getCitiesList(1, null)) {
            cities.add(city.getName());
        }
        assertTrue(cities.contains("Gdańsk"));
        assertEquals(1201300, provider.getCityIdByLocalization(50.1, 19.9).getCityid());
        assertEquals("Warszawa", provider.getCityWeather(1201290).getName());

        List<String> currencies = new ArrayList<>();
        for (FinanceItem item : provider.getFinances("currency")) {
            currencies.add(item.getName());
        }
        assertTrue(currencies.contains("CHF"));
        List<String> programs = new ArrayList<>();
        for (TvProgramRecommended program : provider.getTvPrograms()) {
            programs.add(program.getName());
        }
        assertTrue(programs.contains("Koncert galowy"));
    }
}
