/*
 * Rx filter predicate passing events of type NEW_VIDEO_RESOURCES or PLAYER_INITIALIZING_STARTED;
 * call boxes the boolean from test.
 */
package pl.wp.player.tracking;

import pl.wp.player.PlayerEvent;
import pl.wp.player.PlayerEventType;

final class ResourceOrInitFilter<T, R> implements rx.functions.Func1 {
   public static final ResourceOrInitFilter INSTANCE = new ResourceOrInitFilter();

   public final boolean test(PlayerEvent event) {
      // A NEW_VIDEO_RESOURCES type short-circuits to true; any other type falls back to the
      // PLAYER_INITIALIZING_STARTED check.
      return kotlin.jvm.internal.Intrinsics.areEqual(event.getType(), PlayerEventType.NEW_VIDEO_RESOURCES) ^ true?kotlin.jvm.internal.Intrinsics.areEqual(event.getType(), PlayerEventType.PLAYER_INITIALIZING_STARTED):true;
   }

   @Override
   public Object call(Object event) {
      return Boolean.valueOf(this.test((PlayerEvent)event));
   }
}
