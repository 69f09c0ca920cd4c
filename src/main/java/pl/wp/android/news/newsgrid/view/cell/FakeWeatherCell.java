/*
 * Stateless grid cell that always reports the WEATHER_FAKE type.
 */
package pl.wp.android.news.newsgrid.view.cell;

public class FakeWeatherCell extends GridCell {


    @Override
    public CellType getType() {
        return CellType.WEATHER_FAKE;
    }
}
