package pl.wp.player.tracking;

import pl.wp.player.PlayerEvent;
import pl.wp.player.PlayerEventType;

final class ClipInitFinishedFilter<T, R> implements j.c.f_2 {
   public static final ClipInitFinishedFilter INSTANCE = new ClipInitFinishedFilter();

   /**
    * True only for CLIP_INITIALIZING_FINISHED; these are the events counted for the mno parameter.
    */
   public final boolean test(PlayerEvent event) {
      return e.d.b.i_2.a(event.getType(), PlayerEventType.CLIP_INITIALIZING_FINISHED);
   }

   @Override
   public Object call(Object event) {
      return Boolean.valueOf(this.test((PlayerEvent)event));
   }
}
