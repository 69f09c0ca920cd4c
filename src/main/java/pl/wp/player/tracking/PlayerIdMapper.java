/*
 * Rx map function that ignores its event and calls RandomIdGenerator.randomAlphaId each time, so
 * every player-initializing event gets its own newly generated id.
 */
package pl.wp.player.tracking;

import pl.wp.player.PlayerEvent;

final class PlayerIdMapper<T, R> implements rx.functions.Func1 {
   public static final PlayerIdMapper INSTANCE = new PlayerIdMapper();

   public final String extract(PlayerEvent event) {
      return RandomIdGenerator.randomAlphaId();
   }

   @Override
   public Object call(Object event) {
      return this.extract((PlayerEvent)event);
   }
}
