package pl.wp.player.view.clip.presenter.mapper

import android.support.annotation.DrawableRes
import pl.wp.player.R
import pl.wp.player.view.controls.AgeRating

/**
 * Minimal age in years to its rating, and each rating to its icon. Ages under 7 have no rating of
 * their own and give DEFAULT.
 */
object AgeRatingMapper {

    @JvmStatic
    fun map(minimalAge: Int): AgeRating = when {
        minimalAge >= 18 -> AgeRating.AGE18
        minimalAge >= 16 -> AgeRating.AGE16
        minimalAge >= 12 -> AgeRating.AGE12
        minimalAge >= 7 -> AgeRating.AGE7
        else -> AgeRating.DEFAULT
    }

    @DrawableRes
    fun toImageResource(ageRating: AgeRating): Int = when (ageRating) {
        AgeRating.AGE7 -> R.drawable.wppl_age_7
        AgeRating.AGE12 -> R.drawable.wppl_age_12
        AgeRating.AGE16 -> R.drawable.wppl_age_16
        AgeRating.AGE18 -> R.drawable.wppl_age_18
        AgeRating.DEFAULT -> R.drawable.wppl_age_default
    }
}
