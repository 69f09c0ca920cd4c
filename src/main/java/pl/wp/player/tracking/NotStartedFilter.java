/*
 * Rx filter predicate passing every event whose type is not PLAYING_STARTED; the XOR with true
 * negates the equality check, and call boxes the result.
 */
package pl.wp.player.tracking;

import pl.wp.player.PlayerEvent;
import pl.wp.player.PlayerEventType;

final class NotStartedFilter<T, R> implements rx.functions.Func1 {
   public static final NotStartedFilter INSTANCE = new NotStartedFilter();

   public final boolean test(PlayerEvent event) {
      return kotlin.jvm.internal.Intrinsics.areEqual(event.getType(), PlayerEventType.PLAYING_STARTED) ^ true;
   }

   @Override
   public Object call(Object event) {
      return Boolean.valueOf(this.test((PlayerEvent)event));
   }
}
