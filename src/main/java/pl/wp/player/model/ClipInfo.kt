/*
 * Holds a clip's display metadata, age rating, owner, player source and numeric id.
 */
package pl.wp.player.model

import pl.wp.player.view.controls.AgeRating

data class ClipInfo(
    val title: String?,
    val description: String?,
    val screenshotUrl: String?,
    val minimalAge: AgeRating,
    val mediaOwner: String?,
    val mediaPlayerSource: String?,
    val mid: Int?
)
