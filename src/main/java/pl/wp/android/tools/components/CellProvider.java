package pl.wp.android.tools.components;

import java.util.ArrayList;

import pl.wp.android.tools.components.cell.Cell;

/**
 * Source of an XdList's rows. The list asks for them again on every refresh().
 */
public interface CellProvider {
    ArrayList<Cell> getItems();
}
