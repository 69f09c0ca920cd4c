/*
 * Gson binding for a clip response whose single Clip carries metadata, age flags and a list of
 * playable URLs, each tagged with a quality and a type.
 */
package pl.wp.player.api.clip.impl.wptv

import com.google.gson.annotations.SerializedName

data class ClipFromWpTv(
        val clip: Clip
) {
    data class Clip(
            val title: String?,
            val description: String?,
            @SerializedName("screenshot")
            val screenshotUrl: String?,
            val minimalAge: Int,
            val hideMinimalAge: Boolean,
            @SerializedName("url") val urls: List<ClipUrl>,
            val duration: Int,
            val drastic: Int,
            val mid: Int,
            val mediaOwner: String?,
            val mediaPlayerSource: String?
    )

    data class ClipUrl(
            val quality: String,
            val url: String,
            val type: String
    )
}
