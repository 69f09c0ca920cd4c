/*
 * Stateless grid cell that always reports the CURRENCY_FAKE type.
 */
package pl.wp.android.news.newsgrid.view.cell;

public class FakeCurrencyCell extends GridCell {

    @Override
    public CellType getType() {
        return CellType.CURRENCY_FAKE;
    }
}
