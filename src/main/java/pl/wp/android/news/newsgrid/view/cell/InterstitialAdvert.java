/*
 * Holds a named advert and shows it on request: show logs a debug line, then passes the activity,
 * advert and name to AdvertTypeSets.showAdvert.
 */
package pl.wp.android.news.newsgrid.view.cell;

import android.app.Activity;
import android.util.Log;

import pl.melnolia.saggitarius.constructor.SaggitariusAdvert;
import pl.wp.android.news.core.AdvertTypeSets;

public class InterstitialAdvert {

    private SaggitariusAdvert advert;
    private String name;

    public InterstitialAdvert(String name, SaggitariusAdvert advert) {
        this.name = name;
        this.advert = advert;
    }

    public void show(Activity activity) {
        Log.d("InterstitialAdvert", "showAdvert()");
        AdvertTypeSets.showAdvert(activity, advert, name);
    }
}
