/*
 * Maps a player event to the string flag "1" when its type is STARTED_WITH_AUTO_PLAY and "0" for
 * any other type; call casts the Rx argument and delegates to extract.
 */
package pl.wp.player.tracking;

import pl.wp.player.PlayerEvent;
import pl.wp.player.PlayerEventType;

final class AutoPlayFlagMapper<T, R> implements rx.functions.Func1 {
   public static final AutoPlayFlagMapper INSTANCE = new AutoPlayFlagMapper();

   public final String extract(PlayerEvent event) {
      String flag;
      if(kotlin.jvm.internal.Intrinsics.areEqual(event.getType(), PlayerEventType.STARTED_WITH_AUTO_PLAY)) {
         flag = "1";
      } else {
         flag = "0";
      }

      return flag;
   }

   @Override
   public Object call(Object event) {
      return this.extract((PlayerEvent)event);
   }
}
