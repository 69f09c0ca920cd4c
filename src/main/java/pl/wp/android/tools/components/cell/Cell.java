/*
 * Contract for a list cell: supply a layout id, inflate a fresh view from it, or rebind an
 * existing view.
 */
package pl.wp.android.tools.components.cell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import pl.wp.android.tools.components.CellContext;

public interface Cell {

    View inflate(LayoutInflater inflater, CellContext cellContext, ViewGroup container);

    int getLayoutId();

    View bind(View view, LayoutInflater inflater, CellContext loadManager);

}
