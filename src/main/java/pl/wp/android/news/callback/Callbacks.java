/*
 * Declares callback interfaces; ResultCallback passes one Fragment-typed result to its listener.
 */
package pl.wp.android.news.callback;

import android.support.v4.app.Fragment;

public interface Callbacks {

    interface ResultCallback<T extends Fragment> {
        void onResult(T result);
    }
}
