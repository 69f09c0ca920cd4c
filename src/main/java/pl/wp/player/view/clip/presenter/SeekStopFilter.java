/*
 * Passes only SeekBarStopChangeEvent instances, so start and progress events give false;
 * ClipLayoutPresenter uses INSTANCE so that each drag yields one Seek.
 */
package pl.wp.player.view.clip.presenter;

import com.jakewharton.rxbinding.widget.SeekBarChangeEvent;
import com.jakewharton.rxbinding.widget.SeekBarStopChangeEvent;
import rx.functions.Func1;

final class SeekStopFilter<T, R> implements Func1<SeekBarChangeEvent, Boolean> {
    static final SeekStopFilter INSTANCE = new SeekStopFilter();

    public final boolean isSeekStop(SeekBarChangeEvent seekBarChangeEvent) {
        return seekBarChangeEvent instanceof SeekBarStopChangeEvent;
    }

    @Override
    public Boolean call(SeekBarChangeEvent seekBarChangeEvent) {
        return isSeekStop(seekBarChangeEvent);
    }

}
