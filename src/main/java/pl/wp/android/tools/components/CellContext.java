package pl.wp.android.tools.components;

/**
 * One per XdList: handed to every cell and element that the list inflates or binds.
 */
public class CellContext {
}
