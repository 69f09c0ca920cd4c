/*
 * Reads the wrapper's virtual clock, in milliseconds, from its time-provider scheduler.
 */
package pl.wp.player.core;

import kotlin.jvm.internal.Intrinsics;

public final class SchedulersWrapperKt {
    public static final long currentVirtualTime(SchedulersWrapper $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        return $receiver.getVirtualCurrentTimeProvider().now();
    }
}
