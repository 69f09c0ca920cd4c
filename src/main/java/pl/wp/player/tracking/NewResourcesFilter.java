/*
 * Rx filter predicate passing only NEW_VIDEO_RESOURCES events; call casts the argument and boxes
 * the boolean from test for Observable.filter.
 */
package pl.wp.player.tracking;

import pl.wp.player.PlayerEvent;
import pl.wp.player.PlayerEventType;

final class NewResourcesFilter<T, R> implements rx.functions.Func1 {
   public static final NewResourcesFilter INSTANCE = new NewResourcesFilter();

   public final boolean test(PlayerEvent event) {
      return kotlin.jvm.internal.Intrinsics.areEqual(event.getType(), PlayerEventType.NEW_VIDEO_RESOURCES);
   }

   @Override
   public Object call(Object event) {
      return Boolean.valueOf(this.test((PlayerEvent)event));
   }
}
