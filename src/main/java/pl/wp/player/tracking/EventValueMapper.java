/*
 * Rx map function returning the event's ad count; in the tracking pipeline this value feeds the
 * playback start count stream.
 */
package pl.wp.player.tracking;

import pl.wp.player.PlayerEvent;

final class EventValueMapper<T, R> implements rx.functions.Func1 {
   public static final EventValueMapper INSTANCE = new EventValueMapper();

   public final Integer extract(PlayerEvent event) {
      return event.getAdCount();
   }

   @Override
   public Object call(Object event) {
      return this.extract((PlayerEvent)event);
   }
}
