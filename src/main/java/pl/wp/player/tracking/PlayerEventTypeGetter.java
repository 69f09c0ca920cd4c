/*
 * Kotlin property reference to PlayerEvent.type: get casts its argument and returns the event's
 * type, while getOwner, getName and getSignature describe that getter for reflection. Wrapped in
 * FunctionAdapter, it is the key selector for distinctUntilChanged in playbackStartCounts.
 */
package pl.wp.player.tracking;

import pl.wp.player.PlayerEvent;

// Property reference to the type of a player event.
final class PlayerEventTypeGetter extends kotlin.jvm.internal.PropertyReference1 {
   public static final kotlin.reflect.KProperty1 INSTANCE = new PlayerEventTypeGetter();

   @Override
   public Object get(Object event) {
      return ((PlayerEvent)event).getType();
   }

   @Override
   public kotlin.reflect.KDeclarationContainer getOwner() {
      return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PlayerEvent.class);
   }

   @Override
   public String getName() {
      return "type";
   }

   @Override
   public String getSignature() {
      return "getType()Lpl/wp/player/PlayerEventType;";
   }
}
