/*
 * Carries the three RxJava schedulers the player needs: one to subscribe resource requests on, one
 * to deliver their results on, and one whose now() serves as the clock for load timing. It is a
 * plain value type whose equals, hashCode and toString are all built from those three schedulers.
 */
package pl.wp.player.core;

import kotlin.jvm.internal.Intrinsics;

import rx.Scheduler;

public final class SchedulersWrapper {

    private final Scheduler subscribeOnScheduler;
    private final Scheduler observeOnScheduler;
    /**
     * Only its now() is read, through SchedulersWrapperKt.currentVirtualTime, so substituting a
     * scheduler here changes the clock PlayerPresenter measures load time against.
     */
    private final Scheduler virtualCurrentTimeProvider;

    public SchedulersWrapper(Scheduler subscribeOnScheduler, Scheduler observeOnScheduler, Scheduler virtualCurrentTimeProvider) {
        Intrinsics.checkParameterIsNotNull(subscribeOnScheduler, "subscribeOnScheduler");
        Intrinsics.checkParameterIsNotNull(observeOnScheduler, "observeOnScheduler");
        Intrinsics.checkParameterIsNotNull(virtualCurrentTimeProvider, "virtualCurrentTimeProvider");
        this.subscribeOnScheduler = subscribeOnScheduler;
        this.observeOnScheduler = observeOnScheduler;
        this.virtualCurrentTimeProvider = virtualCurrentTimeProvider;
    }

    public final Scheduler getSubscribeOnScheduler() {
        return this.subscribeOnScheduler;
    }

    public final Scheduler getObserveOnScheduler() {
        return this.observeOnScheduler;
    }

    public final Scheduler getVirtualCurrentTimeProvider() {
        return this.virtualCurrentTimeProvider;
    }

    @Override // java.lang.Object
    public boolean equals(Object o) {
        // Identical references are equal at once; otherwise the other object must be a
        // SchedulersWrapper whose three schedulers are each equal by Intrinsics.areEqual.
        if (this != o) {
            if (o instanceof SchedulersWrapper) {
                SchedulersWrapper other = (SchedulersWrapper) o;
                if (Intrinsics.areEqual(this.subscribeOnScheduler, other.subscribeOnScheduler) && Intrinsics.areEqual(this.observeOnScheduler, other.observeOnScheduler) && Intrinsics.areEqual(this.virtualCurrentTimeProvider, other.virtualCurrentTimeProvider)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        Scheduler scheduler = this.subscribeOnScheduler;
        int i = 0;
        // Combines the three hashes as (a*31 + b)*31 + c, with int overflow wrapping and a null
        // field counted as 0; for example, hashes 1, 2 and 3 give (31 + 2)*31 + 3 = 1026.
        int hashCode = (scheduler != null ? scheduler.hashCode() : 0) * 31;
        Scheduler scheduler2 = this.observeOnScheduler;
        int hashCode2 = (hashCode + (scheduler2 != null ? scheduler2.hashCode() : 0)) * 31;
        Scheduler scheduler3 = this.virtualCurrentTimeProvider;
        if (scheduler3 != null) {
            i = scheduler3.hashCode();
        }
        return hashCode2 + i;
    }

    @Override // java.lang.Object
    public String toString() {
        return "SchedulersWrapper(subscribeOnScheduler=" + this.subscribeOnScheduler + ", observeOnScheduler=" + this.observeOnScheduler + ", virtualCurrentTimeProvider=" + this.virtualCurrentTimeProvider + ")";
    }
}
