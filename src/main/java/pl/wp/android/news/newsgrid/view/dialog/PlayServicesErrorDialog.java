/*
 * Dialog fragment that shows the Google Play services error dialog for an availability code and
 * request id. show adds it only when no fragment tagged DialogGooglePlayServices is already
 * present, newInstance stores both ints in the arguments bundle, and onCreateDialog reads them
 * back to ask GoogleApiAvailability for the dialog.
 */
package pl.wp.android.news.newsgrid.view.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.common.GoogleApiAvailability;

public class PlayServicesErrorDialog extends DialogFragment {

    /**
     * Keeping the values in arguments rather than fields lets them survive the system recreating
     * the fragment.
     */
    private static PlayServicesErrorDialog newInstance(int available, int request) {
        PlayServicesErrorDialog dialog = new PlayServicesErrorDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_BUNDLE_AVAILABLE", available);
        bundle.putInt("KEY_BUNDLE_REQUEST_ID", request);
        dialog.setArguments(bundle);
        return dialog;
    }

    public static void show(FragmentActivity activity, int availability, int requestId) {
        if(activity.getSupportFragmentManager().findFragmentByTag("DialogGooglePlayServices") == null) {
            PlayServicesErrorDialog.newInstance(availability, requestId).show(activity.getSupportFragmentManager(), "DialogGooglePlayServices");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int available = getArguments().getInt("KEY_BUNDLE_AVAILABLE");
        int request = getArguments().getInt("KEY_BUNDLE_REQUEST_ID");

        return GoogleApiAvailability.getInstance().getErrorDialog(getActivity(), available, request);
    }


    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

}
