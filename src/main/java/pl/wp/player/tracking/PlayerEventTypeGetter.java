package pl.wp.player.tracking;

import pl.wp.player.PlayerEvent;

// Property reference to the type of a player event.
final class PlayerEventTypeGetter extends e.d.b.l {
   public static final e.f.f_2 INSTANCE = new PlayerEventTypeGetter();

   @Override
   public Object b(Object event) {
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
      // JVM descriptor of PlayerEvent.getType; it must change whenever that getter's name or
      // return type changes.
      return "getType()Lpl/wp/player/PlayerEventType;";
   }
}
