package pl.wp.player.tracking;

import pl.wp.player.PlayerEvent;
import pl.wp.player.PlayerEventType;

final class StartEventFilter<T, R> implements j.c.f_2 {
   public static final StartEventFilter INSTANCE = new StartEventFilter();

   /**
    * Clip-initialization-finished events are kept with PLAYING_STARTED so the type-keyed step sees
    * both before PlayingStartedFilter.
    */
   public final boolean test(PlayerEvent event) {
      return e.a.f_2.a(new PlayerEventType[]{PlayerEventType.PLAYING_STARTED, PlayerEventType.CLIP_INITIALIZING_FINISHED}).contains(event.getType());
   }

   @Override
   public Object call(Object event) {
      return Boolean.valueOf(this.test((PlayerEvent)event));
   }
}
