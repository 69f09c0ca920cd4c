/*
 * Shows the seconds left until a given playback time, driven by the shared playback-time stream.
 * startCountdown first cancels any running countdown. On each time update it either shows the
 * remaining whole seconds or, once none are left, shows the replay button and unsubscribes itself.
 * cancel ends it early.
 */
package pl.wp.player.view.clip.presenter;

import pl.wp.player.core.SchedulersWrapper;
import rx.Observable;
import rx.Subscription;

public final class CountdownTimer {

    private final Observable<Long> currentVideoTime;
    private final ClipView view;
    private final SchedulersWrapper schedulers;
    private Subscription subscription;

    public CountdownTimer(Observable<Long> currentVideoTimeProvider, ClipView view,
                          SchedulersWrapper schedulersWrapper) {
        this.currentVideoTime = currentVideoTimeProvider;
        this.view = view;
        this.schedulers = schedulersWrapper;
    }

    public final void cancel() {
        Subscription it = subscription;
        if (it != null) {
            it.unsubscribe();
        }
    }


    public final void startCountdown(final long endTime) {
        cancel();
        subscription = this.currentVideoTime
                .observeOn(schedulers.getObserveOnScheduler())
                .subscribe(it -> {
                    // seconds left until endTime, counted down to 1 before it is reached
                    long secondsLeft = (endTime - it + 1000) / 1000;
                    // With endTime 5000: time 3000 gives 3, times 4999 and 5000 give 1, and 6000
                    // gives 0 and ends. Time 6500 gives -500/1000, which is 0 because the division
                    // truncates toward zero.
                    if (secondsLeft <= 0) {
                        view.hideLoadingIndicator();
                        view.showReplayButton();
                        // Unsubscribes through the field so that no update runs after the first
                        // zero.
                        Subscription subscription = CountdownTimer.this.subscription;
                        if (subscription != null) {
                            subscription.unsubscribe();
                        }
                    } else {
                        view.hideErrorView();
                        view.setCurrentTime(secondsLeft);
                    }
                });
    }

}
