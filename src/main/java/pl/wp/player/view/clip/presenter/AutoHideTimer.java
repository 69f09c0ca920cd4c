/*
 * Drives the click-through hint of a ClipView with one four-second delay held in a single
 * Subscription. The isActive flag is set by start and cleared by stop, and it decides whether
 * onHidden and restartIfActive arm a new delay. When the delay fires it calls hideNow, which shows
 * the hint and cancels the subscription. onTimeout lets callers take either path depending on
 * whether the view is fullscreen.
 */
package pl.wp.player.view.clip.presenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import pl.wp.player.core.SchedulersWrapper;
import rx.Observable;
import rx.Subscription;

import java.util.concurrent.TimeUnit;

public final class AutoHideTimer {

    private final ClipView view;
    private final SchedulersWrapper schedulers;
    /**
     * Holds the last armed delay; cancel unsubscribes it but never sets it to null.
     */
    private Subscription subscription;
    private boolean isActive;

    public AutoHideTimer(ClipView view, SchedulersWrapper schedulersWrapper) {
        this.view = view;
        this.schedulers = schedulersWrapper;
    }

    private final void scheduleIfActive() {
        if (isActive) {
            schedule();
        }
    }

    /**
     * Emits once after 4 seconds and then calls hideNow on the observe scheduler; the new
     * subscription replaces the field without touching the previous one.
     */
    private final void schedule() {
        this.subscription = Observable.just(Unit.INSTANCE)
                .delay(4L, TimeUnit.SECONDS)
                .observeOn(schedulers.getObserveOnScheduler())
                .subscribe(unit -> hideNow());
    }

    public final Function0<Unit> getOnTimeout() {
        return onTimeout;
    }

    public final void hideNow() {
        view.showClickThroughHint();
        cancel();
    }

    public final void cancel() {
        Subscription it = subscription;
        if (it != null) {
            it.unsubscribe();
        }
    }

    public final void onHidden() {
        view.hideClickThroughHint();
        cancel();
        scheduleIfActive();
    }

    public final void start() {
        isActive = true;
        hideNow();
    }

    public final void stop() {
        isActive = false;
        cancel();
    }

    public final void cancelTimer() {
        cancel();
    }

    public final void restartIfActive() {
        scheduleIfActive();
    }
    /**
     * In fullscreen it shows the hint at once; otherwise it hides the hint and re-arms the delay
     * while active.
     */
    private final Function0<Unit> onTimeout = new Function0<Unit>() {
        @Override
        public Unit invoke() {
            run();
            return Unit.INSTANCE;
        }

        public final void run() {
            if (view.isFullscreen()) {
                hideNow();
            } else {
                onHidden();
            }
        }
    };

}
