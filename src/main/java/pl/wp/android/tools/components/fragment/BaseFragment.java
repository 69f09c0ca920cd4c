/*
 * A fragment base that gives subclasses a logger tagged with the class name, a Handler whose
 * messages come back through handleMessage, and event-bus membership that lasts only while the
 * fragment is resumed.
 */
package pl.wp.android.tools.components.fragment;

import android.app.Fragment;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import pl.wp.android.tools.core.EnumEventListener;
import pl.wp.android.tools.core.EventBus;
import pl.wp.android.tools.core.Logger;

@SuppressWarnings({"UnusedDeclaration", "unused"})
public abstract class BaseFragment extends Fragment implements Handler.Callback, EnumEventListener {
    public final String tag = getClass().getSimpleName();
    protected Logger log = Logger.forTag(tag);
    // Created with the fragment as its callback; handleMessage returning false leaves every
    // message unhandled unless a subclass overrides it.
    protected Handler handler = new Handler(this);
    private Toast toast;


    // Removes pending posts of this exact runnable made through postDelayed.
    public void cancel(Runnable runnable) {
        handler.removeCallbacks(runnable);
    }

    public boolean postDelayed(Runnable runnable, long delay) {
        return handler.postDelayed(runnable, delay);
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering on pause pairs with registering on resume, so events arrive only between
        // the two.
        EventBus.getInstance().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        toast = Toast.makeText(getActivity(), "", Toast.LENGTH_SHORT);
        EventBus.getInstance().register(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            setUserVisibleHint(true);
        }
    }

}
