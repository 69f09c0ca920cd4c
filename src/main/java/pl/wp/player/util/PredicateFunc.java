/*
 * Adapts a Kotlin Function1 to an RxJava Func1, returning its result unchanged; subscribeWhere
 * uses it for takeWhile.
 */
package pl.wp.player.util;

import rx.functions.Func1;

final class PredicateFunc<T, R> implements Func1 {
   private final kotlin.jvm.functions.Function1 predicate;

   PredicateFunc(kotlin.jvm.functions.Function1 predicate) {
      this.predicate = predicate;
   }

   @Override
   public final Object call(Object p1) {
      return this.predicate.invoke(p1);
   }
}
