/*
 * RxJava 1 helpers written as static functions that take the source Observable as $receiver. The
 * $default variants fill omitted arguments according to mask bits and then call the full version.
 * Small stateless function objects, each held in a shared INSTANCE, back the operators, and the
 * warning and error paths log through Logger.instance.
 */
package pl.wp.player.util;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;
import pl.wp.player.PlayerRuntimeException;
import pl.wp.player.log.Logger;

public final class RxExtensionsKt {

   /** Emits a running count of the source's emissions, starting with 0. */
   public static final <T> Observable<Integer> countEmissions(Observable<T> $receiver) {
      Integer initial = 0;
      Func2 increment = (Func2) RxExtensionsKt.IncrementFunc.INSTANCE;
      // scan emits the seed first, so a source of a, b gives 0, 1, 2; the item values are ignored.
      return $receiver.scan(initial, increment);
   }

   /** Keeps only the items for which the predicate is false. */
   public static final <T> Observable<T> filterNot(Observable<T> $receiver, final kotlin.jvm.functions.Function1<? super T, Boolean> predicate) {
      return $receiver.filter((Func1) new Func1() {
         @Override
         public Object call(Object it) {
            return !(Boolean) predicate.invoke((T) it);
         }
      });
   }

   /** Combines both sources pairwise with a logical or. */
   public static final Observable<Boolean> or(Observable<Boolean> $receiver, Observable<Boolean> other) {
      Func2 disambiguate = (Func2) RxExtensionsKt.OrFunc.INSTANCE;
      // zip pairs items by position and completes when either source completes, so true, false
      // zipped with false, false gives true, false.
      Observable zipped = Observable.zip($receiver, other, disambiguate);
      return zipped;
   }

   public static Observable switchTo$default(Observable source, List toTrue, List toFalse, int mask, Object marker) {
      // Bit 1 of mask replaces toTrue with an empty list and bit 2 replaces toFalse; mask 3
      // empties both, so nothing passes.
      if ((mask & 1) != 0) {
         toTrue = kotlin.collections.CollectionsKt.emptyList();
      }

      if ((mask & 2) != 0) {
         toFalse = kotlin.collections.CollectionsKt.emptyList();
      }

      return switchTo(source, toTrue, toFalse);
   }

   /**
    * Maps items found in {@code toTrue} to true and items found in {@code toFalse} to false,
    * ignores all other items and suppresses repeated values.
    */
   public static final <T> Observable<Boolean> switchTo(Observable<T> $receiver, final List<? extends T> toTrue, final List<? extends T> toFalse) {
      // Example with toTrue [A] and toFalse [B]: the source A, C, A, B becomes A, A, B, then true,
      // true, false, then true, false.
      Observable switched = $receiver.filter((Func1) new Func1() {
         @Override
         public Object call(Object it) {
            // Items in neither list are dropped here; an item in both lists passes and maps to
            // true.
            return toTrue.contains(it) || toFalse.contains(it);
         }
      }).map((Func1) new Func1() {
         @Override
         public Object call(Object it) {
            return toTrue.contains(it);
         }
      }).distinctUntilChanged();
      return switched;
   }

   public static Observable emptyWithWarning$default(String message, Throwable throwable, int mask, Object marker) {
      // Bit 2 of mask drops the throwable, so the warning carries only the message.
      if ((mask & 2) != 0) {
         throwable = null;
      }

      return emptyWithWarning(message, throwable);
   }

   public static final <T> Observable<T> emptyWithWarning(String message, Throwable throwable) {
      return emptyWithWarning(new PlayerRuntimeException(message, throwable));
   }

   /** Logs the warning and returns an empty observable. */
   public static final <T> Observable<T> emptyWithWarning(PlayerRuntimeException warning) {
      // The warning is only logged, never thrown; subscribers just see an immediate completion.
      Logger.instance.logWarning(warning);
      Observable<T> empty = Observable.empty();
      return empty;
   }

   /** Logs any error and completes instead of failing. */
   public static final <T> Observable<T> ignoreErrors(Observable<T> $receiver) {
      // The error is logged first and then replaced by an empty Observable, so subscribers get
      // onCompleted and no onError.
      Observable result = $receiver.doOnError((rx.functions.Action1) RxExtensionsKt.ErrorLogger.INSTANCE).onErrorResumeNext((Func1) RxExtensionsKt.EmptyOnError.INSTANCE);
      return result;
   }

   /** Subscribes right away and passes items on while the predicate holds. */
   public static final <T> Observable<T> subscribeWhere(Observable<T> $receiver, kotlin.jvm.functions.Function1<? super T, Boolean> predicate) {
      Func1 condition = predicate != null ? (Func1) new PredicateFunc(predicate) : null;
      // Items pass until the first one that fails the predicate, which ends the stream.
      Observable<T> takeWhile = $receiver.takeWhile(condition);
      // This subscription is separate from any made on the returned Observable, which subscribes
      // to the source again.
      takeWhile.subscribe();
      return takeWhile;
   }

   static final class ErrorLogger<T> implements rx.functions.Action1 {
      public static final RxExtensionsKt.ErrorLogger INSTANCE = new RxExtensionsKt.ErrorLogger();

      @Override
      public void call(Object error) {
         // Casts and forwards to the typed overload.
         this.call((Throwable) error);
      }

      public final void call(Throwable it) {
         Logger.instance.log(it);
      }
   }

   static final class EmptyOnError<T, R> implements Func1 {
      public static final RxExtensionsKt.EmptyOnError INSTANCE = new RxExtensionsKt.EmptyOnError();

      @Override
      public Object call(Object error) {
         return this.call((Throwable) error);
      }

      /**
       * Every error, whatever its type, is swallowed into an empty Observable.
       */
      public final Observable<T> call(Throwable it) {
         return Observable.empty();
      }
   }

   static final class OrFunc<T1, T2, R> implements Func2 {
      public static final RxExtensionsKt.OrFunc INSTANCE = new RxExtensionsKt.OrFunc();

      @Override
      public Object call(Object pred, Object succ) {
         return Boolean.valueOf(this.call((Boolean) pred, (Boolean) succ));
      }

      public final boolean call(Boolean pred, Boolean succ) {
         return pred || succ;
      }
   }

   static final class IncrementFunc<T1, T2, R> implements Func2 {
      public static final RxExtensionsKt.IncrementFunc INSTANCE = new RxExtensionsKt.IncrementFunc();

      @Override
      public Object call(Object count, Object item) {
         // Counts one per item regardless of its value, so a seed of 0 reaches 3 after three
         // items.
         return Integer.valueOf(this.call((Integer) count, item));
      }

      public final int call(Integer i, Object it) {
         return i.intValue() + 1;
      }
   }
}
