/*
 * Rx filter predicate passing only PLAYING_STARTED events; call casts the argument and boxes the
 * boolean from test for Observable.filter.
 */
package pl.wp.player.tracking;

import pl.wp.player.PlayerEvent;
import pl.wp.player.PlayerEventType;

final class PlayingStartedFilter<T, R> implements rx.functions.Func1 {
   public static final PlayingStartedFilter INSTANCE = new PlayingStartedFilter();

   public final boolean test(PlayerEvent event) {
      return kotlin.jvm.internal.Intrinsics.areEqual(event.getType(), PlayerEventType.PLAYING_STARTED);
   }

   @Override
   public Object call(Object event) {
      return Boolean.valueOf(this.test((PlayerEvent)event));
   }
}
