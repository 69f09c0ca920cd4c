/*
 * Rx filter predicate that passes only events whose type is STARTED_WITH_AUTO_PLAY or
 * PLAYING_PAUSED; call boxes the boolean from test so Observable.filter can use the shared
 * INSTANCE.
 */
package pl.wp.player.tracking;

import pl.wp.player.PlayerEvent;
import pl.wp.player.PlayerEventType;

final class AutoPlayPausedFilter<T, R> implements rx.functions.Func1 {
   public static final AutoPlayPausedFilter INSTANCE = new AutoPlayPausedFilter();

   public final boolean test(PlayerEvent event) {
      return kotlin.collections.CollectionsKt.listOf(new PlayerEventType[]{PlayerEventType.STARTED_WITH_AUTO_PLAY, PlayerEventType.PLAYING_PAUSED}).contains(event.getType());
   }

   @Override
   public Object call(Object event) {
      return Boolean.valueOf(this.test((PlayerEvent)event));
   }
}
