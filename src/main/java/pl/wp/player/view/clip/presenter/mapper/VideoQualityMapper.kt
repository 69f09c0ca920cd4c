package pl.wp.player.view.clip.presenter.mapper

import android.support.annotation.DrawableRes
import pl.wp.player.R
import pl.wp.player.quality.VideoQuality

/**
 * The quality button's icon for the quality now playing.
 */
object VideoQualityMapper {

    @DrawableRes
    fun toImageResource(videoQuality: VideoQuality): Int = when (videoQuality) {
        VideoQuality.HD -> R.drawable.wppl_hd
        VideoQuality.LQ -> R.drawable.wppl_lq
    }
}
