/*
 * Builds the control panel presenter for a player view as a two-argument function. It wraps the
 * view's control panel layer in a DefaultControlPanelView and feeds it the media time stream from
 * the given provider. Every presenter it creates shares the schedulers passed in at construction.
 */
package pl.wp.player;

import android.view.ViewGroup;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import pl.wp.player.core.SchedulersWrapper;
import pl.wp.player.view.WPPlayerView;
import pl.wp.player.view.clip.presenter.ClipLayoutPresenter;
import pl.wp.player.view.clip.presenter.DefaultControlPanelView;
import pl.wp.player.view.mediaplayer.CurrentMediaTimeProvider;

final class ControlPanelFactory extends Lambda<ClipLayoutPresenter> implements Function2<WPPlayerView, CurrentMediaTimeProvider, ClipLayoutPresenter> {
    private final SchedulersWrapper schedulers;

    ControlPanelFactory(SchedulersWrapper schedulers) {
        super(2);
        this.schedulers = schedulers;
    }

    @Override
    public final ClipLayoutPresenter invoke(WPPlayerView view, CurrentMediaTimeProvider currentMediaTimeProvider) {
        ViewGroup controlPanelView = view.getControlPanelLayer();
        return new ClipLayoutPresenter(new DefaultControlPanelView(controlPanelView), currentMediaTimeProvider.getCurrentTimeObservable(), schedulers);
    }
}
