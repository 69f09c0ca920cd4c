/*
 * Stateless grid cell that always reports the SPORT type.
 */
package pl.wp.android.news.newsgrid.view.cell;

public class SportCell extends GridCell {

    @Override
    public CellType getType() {
        return CellType.SPORT;
    }
}
