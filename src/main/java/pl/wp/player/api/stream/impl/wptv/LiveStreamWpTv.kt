/*
 * Gson-mapped model of a live stream response: one optional clip with metadata, a cover image and
 * per-quality stream entries. SerializedName maps the JSON keys "url" and "screenshot" onto fields
 * with different names.
 */
package pl.wp.player.api.stream.impl.wptv

import com.google.gson.annotations.SerializedName

// @formatter:off
data class LiveStreamWpTv constructor(
    var clip: Clip?
){
    data class Clip(
        var title: String? = null,
        var description: String? = null,
        var minimalAge: Int = 0,
        var hideMinimalAge: Int = 0,
        var drastic: Int = 0,
        var mediaOwner: String? = null,

        @SerializedName("url")
        var liveStreamUrls: List<LiveStreamUrl>? = null,
        var mediaPlayerSource: String? = null,

        @SerializedName("screenshot")
        var imageCover: String? = null
    )

    /**
     * Here the "url" key holds a plain list of strings, unlike the clip's "url" key, which holds a
     * list of these entries.
     */
    data class LiveStreamUrl constructor(
        var quality: String? = null,
        var type: String? = null,
        @SerializedName("url")
        var alternativeUrls: List<String>? = null,
        var balance: String? = null
    )
}
