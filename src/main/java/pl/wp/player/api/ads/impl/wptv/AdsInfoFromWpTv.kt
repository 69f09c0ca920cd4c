/*
 * Maps a VAST XML ad response onto nested data classes that Simple XML fills in: optional
 * GwpParameters plus a list of Ad elements, each holding an InLine whose creatives carry a Linear
 * with tracking, click and media URLs. Every property is a var defaulting to null, so objects can
 * be built empty and their annotated fields set afterwards.
 */
package pl.wp.player.api.ads.impl.wptv

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root
import org.simpleframework.xml.Text

/**
 * Ad elements sit directly under VAST with no wrapper, hence inline = true; an absent list leaves
 * ads null rather than empty.
 */
@Root(name = "VAST")
data class AdsInfoFromWpTv(
        @field:Element(name = "GwpParameters", required = false) var gwpParameters: GwpParameters? = null,
        @field:ElementList(inline = true, required = false) var ads: List<Ad>? = null
) {
    data class GwpParameters(
            @field:Element(name = "MaxVideoBlockSegmentCount", required = false) var maxVideoBlockSegmentCount: Int? =
                    null,
            @field:Element(name = "MaxAudioBlockSegmentCount", required = false) var maxAudioBlockSegmentCount: Int? =
                    null)

    /**
     * InLine has no required = false, so an Ad lacking it makes reading the whole document fail.
     */
    @Root(name = "Ad")
    data class Ad(@field:Element(name = "InLine") var inLine: InLine? = null) {
        // Skip offset taken from the linear part of the first creative, if any.
        fun getSkipOffset(): String? {
            return inLine?.creatives?.firstOrNull()?.linear?.skipOffset
        }
    }

    /**
     * Impression elements are inline, while creatives come from a wrapping Creatives element that
     * must be present.
     */
    data class InLine(@field:Element(name = "AdTitle") var adTitle: String? = null,
                      @field:ElementList(inline = true, required = false) var impressions: List<Impression>? = null,
                      @field:ElementList(name = "Creatives") var creatives: List<Creative>? = null)

    @Root(name = "Impression")
    data class Impression(@field:Text var url: String? = null)

    @Root(name = "Creative")
    data class Creative(@field:Element(name = "GwpCreationParameters") var gwpCreationParameters: GwpCreationParameters? =
                                null,
                        @field:Element(name = "Linear") var linear: Linear? = null)

    data class GwpCreationParameters(@field:Element(name = "Form") var form: String? = null,
                                     @field:Element(name = "SegmentCount", required = false) var segmentCount: Int? =
                                             null)

    /**
     * skipoffset is kept as the raw attribute string and never parsed here; each of the three
     * lists is read from its own wrapper element.
     */
    data class Linear(@field:Attribute(name = "skipoffset", required = false) var skipOffset: String? = null,
                      @field:ElementList(name = "TrackingEvents", required = false) var trackingEvents:
                      List<TrackingEvent>? = null,
                      @field:ElementList(name = "VideoClicks", required = false) var clicksThrough: List<ClickThrough>? =
                              null,
                      @field:ElementList(name = "MediaFiles", required = false) var mediaFiles: List<MediaFile>? = null,
                      @field:Element(name = "Tag", required = false) var tag: String? = null)

    /**
     * The event attribute is required, and the element's text becomes url.
     */
    @Root(name = "Tracking")
    data class TrackingEvent(@field:Attribute(name = "event") var type: String? = null,
                             @field:Text var url: String? = null)

    data class ClickThrough(@field:Text var url: String? = null)

    @Root(name = "MediaFile")
    data class MediaFile(@field:Text var url: String? = null)
}
