/*
 * Grid cell of type ADVERT that carries a NamedView, a view paired with a name, for the grid to
 * show.
 */
package pl.wp.android.news.newsgrid.view.cell;

public class AdvertCell extends GridCell {


    private NamedView view;

    public AdvertCell(NamedView view) {
        this.view = view;
    }

    @Override
    public CellType getType() {
        return CellType.ADVERT;
    }

    public NamedView getView() {
        return view;
    }


}
