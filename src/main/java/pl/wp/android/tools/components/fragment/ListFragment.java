/*
 * A fragment whose view is an XdList that takes its cells from the fragment itself; subclasses set
 * the list up in configureList, after which it is refreshed once.
 */
package pl.wp.android.tools.components.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import pl.wp.android.tools.components.CellProvider;
import pl.wp.android.tools.components.XdList;

@SuppressWarnings({"UnusedDeclaration", "unused"})

public abstract class ListFragment extends BaseFragment implements CellProvider {
    protected XdList list;

    protected abstract void configureList(XdList list);

    public void refreshList() {
        // The list exists only after onCreateView, so earlier calls do nothing.
        if (list != null) {
            list.refresh();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        list = new XdList(getActivity(), inflater, this);

        configureList(list);
        refreshList();
        return list;
    }
}
