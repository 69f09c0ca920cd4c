package pl.wp.player.util;

import java.util.List;

import j.c.f_2;
import j.c.g_2;
import j.e_2;
import pl.wp.player.PlayerRuntimeException;
import pl.wp.player.log.Logger;

public final class RxExtensionsKt {

   /** Emits a running count of the source's emissions, starting with 0. */
   public static final <T> e_2<Integer> countEmissions(e_2<T> $receiver) {
      Integer initial = 0;
      g_2 increment = (g_2) RxExtensionsKt.IncrementFunc.INSTANCE;
      return $receiver.a(initial, increment);
   }

   /** Keeps only the items for which the predicate is false. */
   public static final <T> e_2<T> filterNot(e_2<T> $receiver, final e.d.a.b_2<? super T, Boolean> predicate) {
      return $receiver.c((f_2) new f_2() {
         @Override
         public Object call(Object it) {
            // The predicate's result is unboxed, so a null Boolean throws NullPointerException.
            return !(Boolean) predicate.a((T) it);
         }
      });
   }

   /** Combines both sources pairwise with a logical or. */
   public static final e_2<Boolean> or(e_2<Boolean> $receiver, e_2<Boolean> other) {
      g_2 disambiguate = (g_2) RxExtensionsKt.OrFunc.INSTANCE;
      e_2 zipped = e_2.a($receiver, other, disambiguate);
      return zipped;
   }

   /**
    * Bit 1 of mask replaces toTrue and bit 2 replaces toFalse, discarding the argument passed for
    * them. marker is ignored.
    */
   public static e_2 switchTo$default(e_2 source, List toTrue, List toFalse, int mask, Object marker) {
      if ((mask & 1) != 0) {
         toTrue = e.a.f_2.a();
      }

      if ((mask & 2) != 0) {
         toFalse = e.a.f_2.a();
      }

      return switchTo(source, toTrue, toFalse);
   }

   /**
    * Maps items found in {@code toTrue} to true and items found in {@code toFalse} to false,
    * ignores all other items and suppresses repeated values.
    */
   public static final <T> e_2<Boolean> switchTo(e_2<T> $receiver, final List<? extends T> toTrue, final List<? extends T> toFalse) {
      e_2 switched = $receiver.c((f_2) new f_2() {
         @Override
         public Object call(Object it) {
            return toTrue.contains(it) || toFalse.contains(it);
         }
      }).g((f_2) new f_2() {
         @Override
         public Object call(Object it) {
            // An item listed in both toTrue and toFalse maps to true.
            return toTrue.contains(it);
         }
      }).e();
      return switched;
   }

   /**
    * Only bit 2 is honoured, and it nulls throwable. message has no default.
    */
   public static e_2 emptyWithWarning$default(String message, Throwable throwable, int mask, Object marker) {
      if ((mask & 2) != 0) {
         throwable = null;
      }

      return emptyWithWarning(message, throwable);
   }

   /**
    * throwable may be null.
    */
   public static final <T> e_2<T> emptyWithWarning(String message, Throwable throwable) {
      return emptyWithWarning(new PlayerRuntimeException(message, throwable));
   }

   /** Logs the warning and returns an empty observable. */
   public static final <T> e_2<T> emptyWithWarning(PlayerRuntimeException warning) {
      // The warning is logged when this method is called, even if nothing ever subscribes to the
      // result.
      Logger.INSTANCE.logWarning(warning);
      e_2<T> empty = e_2.c();
      return empty;
   }

   /** Logs any error and completes instead of failing. */
   public static final <T> e_2<T> ignoreErrors(e_2<T> $receiver) {
      // Every error gets the same EmptyOnError result, whatever its type.
      e_2 result = $receiver.a((j.c.b_2) RxExtensionsKt.ErrorLogger.INSTANCE).h((f_2) RxExtensionsKt.EmptyOnError.INSTANCE);
      return result;
   }

   /** Subscribes right away and passes items on while the predicate holds. */
   public static final <T> e_2<T> subscribeWhere(e_2<T> $receiver, e.d.a.b_2<? super T, Boolean> predicate) {
      // A null predicate is passed on as null rather than wrapped.
      f_2 condition = predicate != null ? (f_2) new PredicateFunc(predicate) : null;
      e_2<T> takeWhile = $receiver.k(condition);
      takeWhile.i();
      return takeWhile;
   }

   /**
    * Stateless shared instance. The bridge method casts its argument to Throwable, so any other
    * type throws ClassCastException.
    */
   static final class ErrorLogger<T> implements j.c.b_2 {
      public static final RxExtensionsKt.ErrorLogger INSTANCE = new RxExtensionsKt.ErrorLogger();

      @Override
      public void call(Object error) {
         this.call((Throwable) error);
      }

      public final void call(Throwable it) {
         Logger.INSTANCE.log(it);
      }
   }

   /**
    * The error value is ignored entirely.
    */
   static final class EmptyOnError<T, R> implements f_2 {
      public static final RxExtensionsKt.EmptyOnError INSTANCE = new RxExtensionsKt.EmptyOnError();

      @Override
      public Object call(Object error) {
         return this.call((Throwable) error);
      }

      public final e_2<T> call(Throwable it) {
         return e_2.c();
      }
   }

   /**
    * Both values are unboxed, so a null throws NullPointerException. If pred is true, succ is
    * never unboxed.
    */
   static final class OrFunc<T1, T2, R> implements g_2 {
      public static final RxExtensionsKt.OrFunc INSTANCE = new RxExtensionsKt.OrFunc();

      @Override
      public Object a(Object pred, Object succ) {
         return Boolean.valueOf(this.call((Boolean) pred, (Boolean) succ));
      }

      public final boolean call(Boolean pred, Boolean succ) {
         return pred || succ;
      }
   }

   /**
    * The item is ignored. The count is an int, so Integer.MAX_VALUE + 1 wraps to
    * Integer.MIN_VALUE.
    */
   static final class IncrementFunc<T1, T2, R> implements g_2 {
      public static final RxExtensionsKt.IncrementFunc INSTANCE = new RxExtensionsKt.IncrementFunc();

      @Override
      public Object a(Object count, Object item) {
         return Integer.valueOf(this.call((Integer) count, item));
      }

      public final int call(Integer i, Object it) {
         return i.intValue() + 1;
      }
   }
}
