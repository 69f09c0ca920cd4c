/*
 * Turns a seek-bar event into a PlayerEvent.Seek whose progress is read from the event's SeekBar
 * when mapping runs. ClipLayoutPresenter applies the shared INSTANCE after SeekStopFilter.
 */
package pl.wp.player.view.clip.presenter;

import com.jakewharton.rxbinding.widget.SeekBarChangeEvent;
import pl.wp.player.view.controls.PlayerEvent;
import rx.functions.Func1;

final class SeekProgressMapper<T, R> implements Func1<SeekBarChangeEvent, PlayerEvent.Seek> {
    static final SeekProgressMapper INSTANCE = new SeekProgressMapper();

    public final PlayerEvent.Seek toSeekProgressAction(SeekBarChangeEvent seekBarChangeEvent) {
        return new PlayerEvent.Seek(seekBarChangeEvent.view().getProgress());
    }

    @Override
    public PlayerEvent.Seek call(SeekBarChangeEvent seekBarChangeEvent) {
        return toSeekProgressAction(seekBarChangeEvent);
    }

}
