/*
 * Maps each Unit click to a new PlayerEvent.Stop; ClipLayoutPresenter.controlPanelClicks uses the
 * shared INSTANCE as its map step in clip mode.
 */
package pl.wp.player.view.clip.presenter;

import kotlin.Unit;
import pl.wp.player.view.controls.PlayerEvent;
import rx.functions.Func1;

final class ClickThroughMapper<T, R> implements Func1<Unit, PlayerEvent.Stop> {
    static final ClickThroughMapper INSTANCE = new ClickThroughMapper();

    public final PlayerEvent.Stop toClickThroughAction(Unit unit) {
        return new PlayerEvent.Stop();
    }

    @Override
    public PlayerEvent.Stop call(Unit unit) {
        return toClickThroughAction(unit);
    }

}
