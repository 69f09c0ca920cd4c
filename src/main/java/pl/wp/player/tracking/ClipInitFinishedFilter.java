/*
 * Rx filter predicate passing only CLIP_INITIALIZING_FINISHED events; call casts the argument and
 * boxes the boolean from test for Observable.filter.
 */
package pl.wp.player.tracking;

import pl.wp.player.PlayerEvent;
import pl.wp.player.PlayerEventType;

final class ClipInitFinishedFilter<T, R> implements rx.functions.Func1 {
   public static final ClipInitFinishedFilter INSTANCE = new ClipInitFinishedFilter();

   public final boolean test(PlayerEvent event) {
      return kotlin.jvm.internal.Intrinsics.areEqual(event.getType(), PlayerEventType.CLIP_INITIALIZING_FINISHED);
   }

   @Override
   public Object call(Object event) {
      return Boolean.valueOf(this.test((PlayerEvent)event));
   }
}
