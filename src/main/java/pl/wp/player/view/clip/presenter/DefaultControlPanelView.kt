/*
 * Builds a video player's control-panel overlay and drives it. The constructor inflates one
 * layout, looks up its child views and attaches the layout to the given layer. After that, the
 * ClipView calls either turn fixed groups of those views on and off through ViewVisibility, or set
 * text and images through the mapper objects. The panel's look is just whatever the latest calls
 * left visible, and no method checks the order of calls. User input leaves as Rx streams: button
 * clicks are merged and mapped to PlayerEvent values, while seek-bar changes and raw clicks are
 * passed through as they come.
 */
package pl.wp.player.view.clip.presenter

import android.graphics.drawable.Animatable
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import com.jakewharton.rxbinding.view.clicks
import com.jakewharton.rxbinding.widget.RxSeekBar
import com.jakewharton.rxbinding.widget.SeekBarChangeEvent
import com.squareup.picasso.Picasso
import pl.wp.player.R
import pl.wp.player.quality.VideoQuality
import pl.wp.player.state.ToggleState
import pl.wp.player.util.ViewInflater
import pl.wp.player.util.TimeFormatter
import pl.wp.player.util.ViewVisibility
import pl.wp.player.view.clip.presenter.mapper.AgeRatingMapper
import pl.wp.player.view.clip.presenter.mapper.ErrorTypeMapper
import pl.wp.player.view.clip.presenter.mapper.FullScreenStateMapper
import pl.wp.player.view.clip.presenter.mapper.VideoQualityMapper
import pl.wp.player.view.controls.AgeRating
import pl.wp.player.view.controls.ErrorType
import pl.wp.player.view.controls.PlayerEvent
import rx.Observable

class DefaultControlPanelView(controlPanelLayer: ViewGroup) : ClipView {
    /**
     * Every lookup below searches this inflated tree, so the layout must contain each id with a
     * matching view type. A `null` or a wrong type makes the `as` cast throw during construction.
     */
    private val controlPanelLayout: ViewGroup = ViewInflater.inflate(controlPanelLayer, R.layout.wppl_control_panel)
    private val controlPanel: View = controlPanelLayout.findViewById(R.id.wppl_control_panel)
    private val controlPanelContent: View = controlPanelLayout.findViewById(R.id.wppl_control_panel_content)
    private val topBar: View = controlPanelLayout.findViewById(R.id.wppl_control_panel_top_bar)
    private val middleBar: View = controlPanelLayout.findViewById(R.id.wppl_control_panel_middle)
    private val titleText: TextView = controlPanelLayout.findViewById(R.id.wppl_control_panel_title) as TextView
    private val infoButton: ImageView = controlPanelLayout.findViewById(R.id.wppl_control_panel_info_button) as ImageView
    private val liveBar: View = controlPanelLayout.findViewById(R.id.wppl_control_panel_live_bar)
    private val deadBar: View = controlPanelLayout.findViewById(R.id.wppl_control_panel_dead_bar)
    private val timeText: TextView = controlPanelLayout.findViewById(R.id.wppl_control_panel_time) as TextView
    private val playButton: View = controlPanelLayout.findViewById(R.id.wppl_control_panel_play_button)
    private val pauseButton: View = controlPanelLayout.findViewById(R.id.wppl_control_panel_pause_button)
    private val ageIcon: ImageView = controlPanelLayout.findViewById(R.id.wppl_control_panel_minimal_age) as ImageView
    private val seekBar: SeekBar = controlPanelLayout.findViewById(R.id.wppl_control_panel_seek_bar) as SeekBar
    private val bottomBar: View = controlPanelLayout.findViewById(R.id.wppl_control_panel_bottom_bar)
    private val hdButton: ImageView = controlPanelLayout.findViewById(R.id.wppl_control_panel_hd_button) as ImageView
    private val fullScreenButton: ImageView = controlPanelLayout.findViewById(R.id.wppl_control_panel_full_screen_button) as ImageView
    private val descriptionLayout: View = controlPanelLayout.findViewById(R.id.wppl_description_layout)
    private val descriptionTitle: TextView = controlPanelLayout.findViewById(R.id.wppl_description_title) as TextView
    private val descriptionText: TextView = controlPanelLayout.findViewById(R.id.wppl_control_description_text) as TextView
    private val descriptionAgeIcon: ImageView = controlPanelLayout.findViewById(R.id.wppl_description_minimal_age) as ImageView
    private val errorLayout: View = controlPanelLayout.findViewById(R.id.wppl_error)
    private val errorText: TextView = controlPanelLayout.findViewById(R.id.wppl_error_text) as TextView
    private val retryButton: Button = controlPanelLayout.findViewById(R.id.wppl_error_button_retry) as Button
    private val advertisementInfo: View = controlPanelLayout.findViewById(R.id.wppl_advertisement_information)
    private val skipAdInfo: TextView = controlPanelLayout.findViewById(R.id.wppl_skippable_ad_information) as TextView
    private val skipAdButton: View = controlPanelLayout.findViewById(R.id.wppl_skippable_ad_button)
    private val coverPhoto: ImageView = controlPanelLayout.findViewById(R.id.wppl_control_panel_cover_photo) as ImageView
    private val loader: View = controlPanelLayout.findViewById(R.id.wppl_control_panel_loader)
    private val contentWithoutLoader: View = controlPanelLayout.findViewById(R.id.wppl_control_panel_without_loader)
    private val loaderImage: ImageView = controlPanelLayout.findViewById(R.id.wppl_control_panel_loader_image) as ImageView

    /**
     * Runs after all the property initialisers above, so the layout is attached to the layer
     * exactly once, with every view reference already set.
     */
    init {
        controlPanelLayer.addView(controlPanelLayout)
    }

    /**
     * Keeps the panel, time and advertisement info visible while hiding the top and middle bars,
     * the cover, the seek bar and the HD button.
     */
    override fun showLoadingIndicator() {
        ViewVisibility.hide(topBar, middleBar, coverPhoto, seekBar, hdButton)
        ViewVisibility.show(controlPanel, timeText, advertisementInfo)
    }

    /**
     * Shows the same set as showBanner, except that pauseButton is shown instead of playButton;
     * the advertisement info and the cover are hidden.
     */
    override fun showPlayButton() {
        ViewVisibility.hide(playButton, coverPhoto, advertisementInfo)
        ViewVisibility.show(controlPanel, topBar, middleBar, pauseButton, timeText, seekBar, hdButton)
    }

    /**
     * skipAdButton's clicks reach getUserClicks as PlayerEvent.Complete.
     */
    override fun showReplayButton() {
        ViewVisibility.show(skipAdButton)
    }

    override fun showErrorView() {
        ViewVisibility.hide(skipAdButton)
    }

    override fun hideErrorView() {
        ViewVisibility.show(skipAdInfo)
    }

    override fun hideLoadingIndicator() {
        ViewVisibility.hide(skipAdInfo)
    }

    /**
     * The safe cast skips drawables that aren't Animatable. This undoes showControlPanel: it stops
     * the animation and swaps the loader back for the normal content.
     */
    override fun hidePlaybackProgress() {
        (loaderImage.drawable as? Animatable)?.stop()
        ViewVisibility.hide(loader)
        ViewVisibility.show(contentWithoutLoader)
    }

    /**
     * Sets the seek bar's maximum; setDuration sets its progress. For example, a max of 200 and a
     * progress of 50 put the thumb a quarter of the way along.
     */
    override fun setSeekPosition(seekPosition: Int) {
        seekBar.max = seekPosition
    }

    override fun setCurrentTime(seconds: Long) {
        // `seconds` is passed as the format argument of the skip-ad string resource.
        skipAdInfo.text = skipAdInfo.context.getString(R.string.wppl_skip_ad_information, seconds)
    }

    override fun setCurrentTimeAndDuration(currentTime: Long, duration: Long) {
        timeText.text = TimeFormatter.format(currentTime, duration)
    }

    override fun setCover(coverUrl: String?) {
        // The cover view is shown even when the URL is null or blank. In that case Picasso is not
        // called and the view keeps whatever drawable it already had.
        ViewVisibility.show(coverPhoto)
        coverUrl?.takeIf(String::isNotBlank)?.apply { Picasso.with(coverPhoto.context).load(coverUrl).into(coverPhoto) }
    }

    override fun setFullScreenState(fullScreenState: ToggleState) {
        // Both the button's visibility and its icon come from the same ToggleState through
        // FullScreenStateMapper.
        fullScreenButton.visibility = FullScreenStateMapper.toVisibility(fullScreenState)
        fullScreenButton.setImageResource(FullScreenStateMapper.toImageResource(fullScreenState))
    }

    override fun setVideoQuality(videoQuality: VideoQuality) {
        hdButton.setImageResource(VideoQualityMapper.toImageResource(videoQuality))
    }

    override fun showError(errorType: ErrorType) {
        // Only sets the message. errorLayout itself is made visible by hideEndScreen and hidden by
        // enableControls.
        errorText.text = errorLayout.context.getString(ErrorTypeMapper.toStringRes(errorType))
    }

    override fun showAgeRestriction(age: AgeRating, title: String?, description: String?) {
        // The same mapped icon goes to both the panel and the description overlay, so the two
        // always agree.
        ageIcon.setImageResource(AgeRatingMapper.toImageResource(age))
        descriptionAgeIcon.setImageResource(AgeRatingMapper.toImageResource(age))
        descriptionTitle.text = title
        descriptionText.text = description
        // A null or empty description goes straight to hiding infoButton. A string of only spaces
        // counts as non-empty here.
        description?.takeUnless { it.isEmpty() }
            ?.run { ViewVisibility.show(infoButton) }
            ?: ViewVisibility.hide(infoButton)
    }

    /**
     * The opposite of hidePlaybackProgress: it hides the normal content, shows the loader and
     * starts its animation if the drawable supports it.
     */
    override fun showControlPanel() {
        ViewVisibility.hide(contentWithoutLoader)
        ViewVisibility.show(loader)
        (loaderImage.drawable as? Animatable)?.start()
    }

    override fun setTitle(subtitle: String?) {
        titleText.text = subtitle
    }

    override fun setDuration(progress: Int) {
        seekBar.progress = progress
    }

    /**
     * The cast expects the layout to be attached. Once it has been removed, the parent is null and
     * a second call throws.
     */
    override fun showEndScreen() {
        (controlPanelLayout.parent as ViewGroup).removeView(controlPanelLayout)
    }

    override fun hideEndScreen() {
        ViewVisibility.show(errorLayout)
    }

    /**
     * Hides the retry button together with the error layout. disableControls shows only the retry
     * button.
     */
    override fun enableControls() {
        ViewVisibility.hide(errorLayout, retryButton)
    }

    override fun disableControls() {
        ViewVisibility.show(retryButton)
    }

    override fun pausePlayback() {
        ViewVisibility.show(descriptionLayout)
    }

    override fun resumePlayback() {
        ViewVisibility.hide(descriptionLayout)
    }

    override fun showSeekBar() {
        ViewVisibility.show(bottomBar)
    }

    override fun hideSeekBar() {
        ViewVisibility.hide(bottomBar)
    }

    /**
     * liveBar and deadBar are always switched as a pair, so exactly one of them ends up visible.
     */
    override fun showFullscreenControls() {
        ViewVisibility.hide(deadBar)
        ViewVisibility.show(liveBar)
    }

    override fun hideFullscreenControls() {
        ViewVisibility.hide(liveBar)
        ViewVisibility.show(deadBar)
    }

    /**
     * Hides the whole layout but leaves it attached, so hideClipEnded can bring it back. After
     * showEndScreen, by contrast, the layout is gone from the layer.
     */
    override fun showClipEnded() {
        ViewVisibility.hide(controlPanelLayout)
    }

    override fun hideClipEnded() {
        ViewVisibility.show(controlPanelLayout)
    }

    /**
     * Each click becomes a new PlayerEvent: play→Resume, pause→Pause, skip-ad→Complete, HD→Error,
     * full-screen→Start, retry→Finish. merge sends them to one subscriber in the order they
     * arrive.
     */
    override fun getUserClicks(): Observable<PlayerEvent> {
        return Observable.merge(
                playButton.clicks().map { PlayerEvent.Resume() },
                pauseButton.clicks().map { PlayerEvent.Pause() },
                skipAdButton.clicks().map { PlayerEvent.Complete() },
                hdButton.clicks().map { PlayerEvent.Error() },
                fullScreenButton.clicks().map { PlayerEvent.Start() },
                retryButton.clicks().map { PlayerEvent.Finish() }
        )
    }

    /**
     * Passes the seek bar's change events through unchanged; the caller has to tell user drags
     * from changes set in code, such as setDuration.
     */
    override fun seekBarEvents(): Observable<SeekBarChangeEvent> =
            RxSeekBar.changeEvents(seekBar)

    override fun controlPanelClicks(): Observable<Unit> =
            controlPanel.clicks()

    /**
     * Reports the visibility of controlPanelContent, which showClickThroughHint hides and
     * hideClickThroughHint shows.
     */
    override fun isFullscreen() =
            ViewVisibility.isVisible(controlPanelContent)

    override fun showClickThroughHint() = ViewVisibility.hide(controlPanelContent)

    override fun hideClickThroughHint() = ViewVisibility.show(controlPanelContent)

    /**
     * Emits clicks on infoButton, which showAgeRestriction shows only when a description is
     * present.
     */
    override fun playClicks(): Observable<Unit> =
            infoButton.clicks()

    /**
     * Emits clicks on descriptionLayout, which is visible only between pausePlayback and
     * resumePlayback.
     */
    override fun pauseClicks(): Observable<Unit> =
            descriptionLayout.clicks()

    /**
     * Swaps pause for play and shows the bars. It leaves the time, seek bar and HD button as
     * earlier calls set them.
     */
    override fun showInfo() {
        ViewVisibility.hide(pauseButton)
        ViewVisibility.show(topBar, controlPanel, middleBar, playButton)
    }

    /**
     * Like showLoadingIndicator's set, but it also shows the bars and the play button while hiding
     * pause, the seek bar and HD.
     */
    override fun hideInfo() {
        ViewVisibility.hide(pauseButton, seekBar, hdButton)
        ViewVisibility.show(controlPanel, topBar, middleBar, playButton, timeText, advertisementInfo)
    }

    override fun showBanner() {
        ViewVisibility.hide(pauseButton, advertisementInfo)
        ViewVisibility.show(controlPanel, topBar, middleBar, playButton, timeText, seekBar, hdButton)
    }

    /**
     * Hides the panel and bars along with the cover. The individual buttons keep their own
     * visibility for the next show call.
     */
    override fun hideBanner() {
        ViewVisibility.hide(controlPanel, topBar, middleBar, coverPhoto)
    }
}
