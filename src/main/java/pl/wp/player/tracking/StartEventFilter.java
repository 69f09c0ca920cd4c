/*
 * Rx filter predicate passing only PLAYING_STARTED and CLIP_INITIALIZING_FINISHED events, the two
 * types filterStartEvents deduplicates before keeping starts.
 */
package pl.wp.player.tracking;

import pl.wp.player.PlayerEvent;
import pl.wp.player.PlayerEventType;

final class StartEventFilter<T, R> implements rx.functions.Func1 {
   public static final StartEventFilter INSTANCE = new StartEventFilter();

   public final boolean test(PlayerEvent event) {
      // A new two-element list is built on every call.
      return kotlin.collections.CollectionsKt.listOf(new PlayerEventType[]{PlayerEventType.PLAYING_STARTED, PlayerEventType.CLIP_INITIALIZING_FINISHED}).contains(event.getType());
   }

   @Override
   public Object call(Object event) {
      return Boolean.valueOf(this.test((PlayerEvent)event));
   }
}
