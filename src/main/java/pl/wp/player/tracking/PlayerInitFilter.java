/*
 * Rx filter predicate passing only PLAYER_INITIALIZING_STARTED events; call casts the argument and
 * boxes the boolean from test for Observable.filter.
 */
package pl.wp.player.tracking;

import pl.wp.player.PlayerEvent;
import pl.wp.player.PlayerEventType;

final class PlayerInitFilter<T, R> implements rx.functions.Func1 {
   public static final PlayerInitFilter INSTANCE = new PlayerInitFilter();

   public final boolean test(PlayerEvent event) {
      return kotlin.jvm.internal.Intrinsics.areEqual(event.getType(), PlayerEventType.PLAYER_INITIALIZING_STARTED);
   }

   @Override
   public Object call(Object event) {
      return Boolean.valueOf(this.test((PlayerEvent)event));
   }
}
