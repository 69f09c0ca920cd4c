/*
 * Stateless grid cell that always reports the SPORT_FAKE type.
 */
package pl.wp.android.news.newsgrid.view.cell;

public class FakeSportCell extends GridCell {
    @Override
    public CellType getType() {
        return CellType.SPORT_FAKE;
    }
}
