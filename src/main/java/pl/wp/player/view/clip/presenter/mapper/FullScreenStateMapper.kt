package pl.wp.player.view.clip.presenter.mapper

import android.view.View
import android.support.annotation.DrawableRes
import pl.wp.player.R
import pl.wp.player.state.ToggleState

/**
 * The full screen button is hidden while full screen is DISABLED. Otherwise it shows the action
 * it offers: leaving full screen when ON, entering it when OFF.
 */
object FullScreenStateMapper {

    fun toVisibility(fullScreenState: ToggleState): Int =
        if (fullScreenState == ToggleState.DISABLED) View.GONE else View.VISIBLE

    @DrawableRes
    fun toImageResource(fullScreenState: ToggleState): Int =
        if (fullScreenState == ToggleState.ON) R.drawable.wppl_full_screen_exit else R.drawable.wppl_full_screen_enter
}
