package pl.wp.player.tracking;

import pl.wp.player.PlayerEvent;

// Property reference to the type of a player event.
final class PlayerEventTypeReference extends e.d.b.l {
   public static final e.f.f_2 INSTANCE = new PlayerEventTypeReference();

   @Override
   public Object b(Object event) {
      // Same behaviour as PlayerEventTypeGetter; this one serves filterStartEvents, the getter
      // serves playbackStartCounts.
      return ((PlayerEvent)event).getType();
   }

   @Override
   public e.f.c_2 b() {
      return e.d.b.n.a(PlayerEvent.class);
   }

   @Override
   public String c() {
      return "type";
   }

   @Override
   public String d() {
      return "getType()Lpl/wp/player/PlayerEventType;";
   }
}
