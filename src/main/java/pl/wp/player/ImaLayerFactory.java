/*
 * A stateless one-argument function that builds an Ima3LoaderImpl on the IMA layer of a player
 * view. PlayerBuilder passes the shared INSTANCE on as its IMA layer provider.
 */
package pl.wp.player;

import android.view.ViewGroup;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import pl.wp.player.ima3.impl.Ima3LoaderImpl;
import pl.wp.player.view.WPPlayerView;

final class ImaLayerFactory extends Lambda<Ima3LoaderImpl> implements Function1<WPPlayerView, Ima3LoaderImpl> {
    public static final ImaLayerFactory INSTANCE = new ImaLayerFactory();

    ImaLayerFactory() {
        super(1);
    }

    @Override
    public final Ima3LoaderImpl invoke(WPPlayerView view) {
        ViewGroup imaAdsView = view.getImaLayer();
        return new Ima3LoaderImpl(imaAdsView);
    }
}
