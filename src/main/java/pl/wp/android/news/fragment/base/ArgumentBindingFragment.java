/*
 * A list fragment base that has PocketKnife fill annotated fields from the fragment arguments and
 * the saved state when the fragment is created, and write those fields back into the bundle
 * whenever state is saved.
 */
package pl.wp.android.news.fragment.base;

import android.os.Bundle;

import pl.wp.android.tools.components.fragment.ListFragment;
import pocketknife.PocketKnife;

public abstract class ArgumentBindingFragment extends ListFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PocketKnife.bindArguments(this);
        PocketKnife.restoreInstanceState(this, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        PocketKnife.saveInstanceState(this, outState);
    }
}
