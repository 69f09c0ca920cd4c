package pl.wp.android.news.newsgrid.view.dialog;

import android.app.AlertDialog;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import pl.wp.android.news.AppTestCase;
import pl.wp.android.news.newsgrid.ActivityNewsGrid;

import static org.junit.Assert.assertEquals;

/**
 * The Play services error dialog over the main screen, as Play services' own library words it
 * (nothing in the app shows it yet).
 */
public class PlayServicesErrorDialogTest extends AppTestCase {

    @Test
    public void missingPlayServicesAskToInstallThem() {
        ActivityNewsGrid grid = Robolectric.buildActivity(ActivityNewsGrid.class).setup().get();
        PlayServicesErrorDialog.show(grid, ConnectionResult.SERVICE_MISSING, 1);
        settle(100);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Wiadomosci won't run without Google Play services, which are missing from your device.",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals("Install", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    }
}
