/*
 * A base for list cells that fill a view from a layout through a list of elements. inflate makes a
 * fresh view from getLayoutId and hands it to bind, while bind alone can refill a reused view;
 * both run every added element in insertion order. A data object can be stored on the cell and
 * read back.
 */
package pl.wp.android.tools.components.cell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashSet;

import pl.wp.android.tools.components.CellContext;
import pl.wp.android.tools.components.ViewHolder;
import pl.wp.android.tools.components.element.Element2;
import pl.wp.android.tools.core.Logger;

public abstract class BaseCell implements Cell {
    private final String name = getClass().getSimpleName();
    private ArrayList<Element2> elements = new ArrayList<Element2>();
    private HashSet<Integer> ids = new HashSet<Integer>();
    private Object data;

    public Logger log = Logger.forTag(name);

    @Override
    public View inflate(LayoutInflater inflater, final CellContext cellContext, ViewGroup container) {
        final View _view = inflater.inflate(getLayoutId(), container, false);
        bind(_view, inflater, cellContext);
        return _view;
    }

    @Override
    public View bind(View view, LayoutInflater inflater, CellContext cellContext) {
        // The view's tag is taken as its ViewHolder; a view with no tag yields null, and elements
        // then look their views up directly with findViewById.
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        for (Element2 e : elements) {
            e.applyBinding(view, viewHolder, cellContext);
        }
        return view;
    }

    public BaseCell setData(Object data) {
        this.data = data;
        return this;
    }

    protected BaseCell addElements(Element2... allElements) {
        for (Element2 e : allElements)
            elements.add(e);
        return this;
    }

    public Object getData() {
        return data;
    }
}
