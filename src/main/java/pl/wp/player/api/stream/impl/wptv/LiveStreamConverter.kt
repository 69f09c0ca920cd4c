/*
 * Turns a parsed live-stream response into a LiveStream holding ClipInfo metadata and a high and a
 * low quality URL. Each URL comes from filtering stream entries with case-insensitive type and
 * quality predicates in a fixed fallback order. One of that entry's alternative URLs is then drawn
 * at random, weighted by its slash-separated balance string.
 */
package pl.wp.player.api.stream.impl.wptv

import java.util.Random

import pl.wp.player.model.ClipInfo
import pl.wp.player.model.ClipUrls
import pl.wp.player.model.LiveStream
import pl.wp.player.model.MainClip
import pl.wp.player.util.Predicates
import pl.wp.player.view.controls.AgeRating
import pl.wp.player.view.clip.presenter.mapper.AgeRatingMapper

object LiveStreamConverter {

    /**
     * These type and quality predicates force the fields non-null, so an entry missing either
     * throws when tested.
     */
    private val isDash: Predicates.Predicate<LiveStreamWpTv.LiveStreamUrl> = Predicates.Predicate<LiveStreamWpTv.LiveStreamUrl> { data ->
        data.type!!.toLowerCase().contains("dash")
    }

    private val isHLS: Predicates.Predicate<LiveStreamWpTv.LiveStreamUrl> = Predicates.Predicate<LiveStreamWpTv.LiveStreamUrl> { data ->
        data.type!!.toLowerCase().contains("hls")
    }

    private val isHq: Predicates.Predicate<LiveStreamWpTv.LiveStreamUrl> = Predicates.Predicate<LiveStreamWpTv.LiveStreamUrl> { data ->
        data.quality!!.toLowerCase().contains("hq")
    }


    private val isLq: Predicates.Predicate<LiveStreamWpTv.LiveStreamUrl> = Predicates.Predicate<LiveStreamWpTv.LiveStreamUrl> { data ->
        data.quality!!.toLowerCase().contains("lq")
    }

    private val notNull: Predicates.Predicate<LiveStreamWpTv.LiveStreamUrl> = Predicates.Predicate<LiveStreamWpTv.LiveStreamUrl> { data ->
        data != null
    }

    // Picks an index at random, weighted by the balance values
    private fun chooseRandomFromBalance(intList: List<Int>): Int {
        // Example: balances [1, 3] give sum 4 and running totals [1, 4]; a draw of 0 picks index
        // 0, and draws 1 to 3 pick index 1, so the odds are 1 in 4 and 3 in 4.
        val sum = intList.sum()
        if (sum > 0) {
            return findFittingStream(sumBalances(intList), Random().nextInt(sum))
        }
        // A zero or negative total skips the draw and takes the first URL.
        return 0;
    }

    private fun chooseRandomizedClip(url: LiveStreamWpTv.LiveStreamUrl): String {
        return url.alternativeUrls!![chooseRandomizedClipIndex(url)]
    }

    private fun chooseRandomizedClipIndex(url: LiveStreamWpTv.LiveStreamUrl): Int {
        val intList = extractBalanceValues(url.balance)
        // Weights apply only when there is one per alternative URL; otherwise the first URL is
        // used.
        return if (intList.size == url.alternativeUrls!!.size) chooseRandomFromBalance(intList) else 0
    }

    private fun extractBalanceValues(s: String?): List<Int> {
        return try {
            // A null, empty or non-numeric balance yields an empty list, which then fails the size
            // check above.
            s?.split("/")?.map(String::toInt) ?: listOf<Int>()
        } catch (ex: NumberFormatException) {
            listOf<Int>()
        }
    }

    private fun findFittingStream(intList: List<Int>, random: Int): Int {
        // Returns the index of the first running total above the draw; the draw is below the sum,
        // so with positive weights the last total always qualifies.
        return intList.indexOfFirst { it > random }
    }

    private fun getClipUrls(clip: LiveStreamWpTv.Clip): ClipUrls {
        return ClipUrls(getHqMovieUrl(clip)!!, getLqMovieUrl(clip)!!)
    }

    private fun getHqMovieUrl(clip: LiveStreamWpTv.Clip): String? {
        // The list order sets the preference for the HQ URL: DASH HQ, DASH LQ, any DASH, HQ, LQ,
        // then any entry; the outer notNull find takes the first candidate found.
        return chooseRandomizedClip(Predicates.find(
                listOf(Predicates.find(clip.liveStreamUrls, Predicates.all(listOf(isDash, isHq))),
                        Predicates.find(clip.liveStreamUrls, Predicates.all(listOf(isDash, isLq))),
                        Predicates.find(clip.liveStreamUrls, isDash),
                        Predicates.find(clip.liveStreamUrls, isHq),
                        Predicates.find(clip.liveStreamUrls, isLq),
                        Predicates.find(clip.liveStreamUrls, notNull)),
                notNull))
    }

    /**
     * Same fallback as the HQ URL, but low quality is preferred over high at each level.
     */
    private fun getLqMovieUrl(clip: LiveStreamWpTv.Clip): String? {
        return chooseRandomizedClip(Predicates.find(
                listOf(Predicates.find(clip.liveStreamUrls, Predicates.all(listOf(isDash, isLq))),
                        Predicates.find(clip.liveStreamUrls, Predicates.all(listOf(isDash, isHq))),
                        Predicates.find(clip.liveStreamUrls, isDash),
                        Predicates.find(clip.liveStreamUrls, isLq),
                        Predicates.find(clip.liveStreamUrls, isHq),
                        Predicates.find(clip.liveStreamUrls, notNull)),
                notNull))
    }

    private fun getMinimalAge(clip: LiveStreamWpTv.Clip): AgeRating? {
        // A hideMinimalAge of 1 hides the rating and gives AgeRating.DEFAULT instead of mapping
        // minimalAge.
        return if (clip.hideMinimalAge != 1) AgeRatingMapper.map(clip.minimalAge) else AgeRating.DEFAULT
    }

    private fun sumBalances(intList: List<Int>): List<Int> {
        // Running totals: [2, 5, 3] becomes [2, 7, 10].
        return (1..intList.size).map { intList.take(it).sum() }
    }

    fun toMainClip(liveStreamWpTv: LiveStreamWpTv): MainClip {
        val clip = liveStreamWpTv.clip!!
        return LiveStream(
                ClipInfo(clip.title,
                        clip.description,
                        clip.imageCover,
                        getMinimalAge(clip)!!,
                        clip.mediaOwner,
                        clip.mediaPlayerSource,
                        null),
                getClipUrls(clip))
    }
}
