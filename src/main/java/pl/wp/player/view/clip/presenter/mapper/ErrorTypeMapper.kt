package pl.wp.player.view.clip.presenter.mapper

import android.support.annotation.StringRes
import pl.wp.player.R
import pl.wp.player.view.controls.ErrorType

/**
 * The message the control panel shows for each error type.
 */
object ErrorTypeMapper {

    @StringRes
    fun toStringRes(errorType: ErrorType): Int = when (errorType) {
        ErrorType.CONNECTION_ERROR -> R.string.wppl_error_connection
        ErrorType.CODEC_ERROR -> R.string.wppl_error_codec
        ErrorType.CLIP_NOT_FOUND -> R.string.wppl_error_clip_not_found
    }
}
