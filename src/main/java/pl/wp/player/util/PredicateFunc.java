package pl.wp.player.util;

import j.c.f_2;

/**
 * Passes each item to predicate and returns its result unchanged, null included.
 */
final class PredicateFunc<T, R> implements f_2 {
   private final e.d.a.b_2 predicate;

   PredicateFunc(e.d.a.b_2 predicate) {
      this.predicate = predicate;
   }

   @Override
   public final Object call(Object p1) {
      return this.predicate.a(p1);
   }
}
