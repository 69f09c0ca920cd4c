/*
 * Fans player events out to a set of listeners. The constructor subscribes to the given stream
 * and, for each event, calls onPlayerEvent on every listener found in the set. Because the set is
 * backed by a ConcurrentHashMap, listeners can be added or removed during delivery without a
 * ConcurrentModificationException.
 */
package pl.wp.player.core;

import kotlin.jvm.internal.Intrinsics;

import rx.Observable;
import rx.functions.Action1;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import pl.wp.player.PlayerEvent;
import pl.wp.player.PlayerEventListener;

public class PlayerEventDispatcher {

    private final Set<PlayerEventListener> callbacks;

    public PlayerEventDispatcher(Observable<PlayerEvent> playerEvents) {
        Intrinsics.checkParameterIsNotNull(playerEvents, "playerEvents");
        Set set = Collections.newSetFromMap((Map) new ConcurrentHashMap());
        Intrinsics.checkExpressionValueIsNotNull(set, "newSetFromMap(Concurrent\u2026entsCallback, Boolean>())");
        this.callbacks = set;
        playerEvents.subscribe(new Action1<PlayerEvent>() {
            public final void call(PlayerEvent event) {
                Iterator<PlayerEventListener> it = callbacks.iterator();
                while (it.hasNext()) {
                    it.next().onPlayerEvent(event);
                }
            }
        });
    }
}
