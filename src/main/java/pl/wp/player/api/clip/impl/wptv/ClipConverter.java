/*
 * Turns the clip JSON from the embed endpoint into a ClipResourceWrapper. The wrapper holds a
 * RegularClip with its metadata and a high- and low-quality stream URL, plus the parameters for
 * the ads call. Both URL pickers scan the clip's non-null URLs with the predicates at the bottom
 * and end with first() on that list, so toClipResourceWrapper rejects an empty list before calling
 * them.
 */
package pl.wp.player.api.clip.impl.wptv;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.List;

import pl.wp.player.PlayerException;
import pl.wp.player.PlayerException2;
import pl.wp.player.api.ads.impl.wptv.AdsApiParamsFromClipCall;
import pl.wp.player.model.ClipInfo;
import pl.wp.player.model.ClipResourceWrapper;
import pl.wp.player.model.ClipUrls;
import pl.wp.player.model.MainClip;
import pl.wp.player.model.RegularClip;
import pl.wp.player.util.UrlUtils;
import pl.wp.player.view.controls.AgeRating;
import pl.wp.player.view.clip.presenter.mapper.AgeRatingMapper;

public final class ClipConverter {
    /**
     * Set by the constructor when the static block runs.
     */
    public static ClipConverter INSTANCE = null;

    static {
        new ClipConverter();
    }

    private ClipConverter() {
        INSTANCE = (ClipConverter) this;
    }

    // Picks the first match in order of preference, falling back to the first URL.
    private final String getHqMovieUrl(List<ClipFromWpTv.ClipUrl> clipUrls) {
        // Four scans each keep the first URL that passes a narrower test: HQ mobile MP4, then any
        // mobile MP4, then HQ MP4, then any HQ. For example, with [HQ mp4@desktop, LQ mp4@mobile]
        // there is no HQ mobile MP4. The LQ mobile URL therefore wins over the HQ desktop one,
        // because any mobile MP4 ranks second.
        ClipFromWpTv.ClipUrl hqMobileMp4 = null;
        for (ClipFromWpTv.ClipUrl url : clipUrls) {
            if (isHq(url) && isMobile(url) && isMp4(url)) {
                hqMobileMp4 = url;
                break;
            }
        }
        ClipFromWpTv.ClipUrl mobileMp4 = null;
        for (ClipFromWpTv.ClipUrl url : clipUrls) {
            if (isMobile(url) && isMp4(url)) {
                mobileMp4 = url;
                break;
            }
        }
        ClipFromWpTv.ClipUrl hqMp4 = null;
        for (ClipFromWpTv.ClipUrl url : clipUrls) {
            if (isHq(url) && isMp4(url)) {
                hqMp4 = url;
                break;
            }
        }
        ClipFromWpTv.ClipUrl hq = null;
        for (ClipFromWpTv.ClipUrl url : clipUrls) {
            if (isHq(url)) {
                hq = url;
                break;
            }
        }
        // filterNotNull drops the scans that found nothing. The list's first element is always
        // among the candidates, so first() on the filtered list cannot fail for a non-empty list.
        ClipFromWpTv.ClipUrl[] candidates = new ClipFromWpTv.ClipUrl[]{hqMobileMp4, mobileMp4, hqMp4, hq, CollectionsKt.first(clipUrls)};
        return CollectionsKt.first(CollectionsKt.filterNotNull(CollectionsKt.listOf(candidates))).getUrl();
    }

    // Picks the first match in order of preference, falling back to the first URL.
    private final String getLqMovieUrl(List<ClipFromWpTv.ClipUrl> clipUrls) {
        // Mirrors the HQ picker with LQ. A mobile MP4 of any quality ranks above an LQ desktop
        // MP4, and with no match at all the first URL is returned.
        ClipFromWpTv.ClipUrl lqMobileMp4 = null;
        for (ClipFromWpTv.ClipUrl url : clipUrls) {
            if (isLq(url) && isMobile(url) && isMp4(url)) {
                lqMobileMp4 = url;
                break;
            }
        }
        ClipFromWpTv.ClipUrl mobileMp4 = null;
        for (ClipFromWpTv.ClipUrl url : clipUrls) {
            if (isMobile(url) && isMp4(url)) {
                mobileMp4 = url;
                break;
            }
        }
        ClipFromWpTv.ClipUrl lqMp4 = null;
        for (ClipFromWpTv.ClipUrl url : clipUrls) {
            if (isLq(url) && isMp4(url)) {
                lqMp4 = url;
                break;
            }
        }
        ClipFromWpTv.ClipUrl lq = null;
        for (ClipFromWpTv.ClipUrl url : clipUrls) {
            if (isLq(url)) {
                lq = url;
                break;
            }
        }
        ClipFromWpTv.ClipUrl[] candidates = new ClipFromWpTv.ClipUrl[]{lqMobileMp4, mobileMp4, lqMp4, lq, CollectionsKt.first(clipUrls)};
        return CollectionsKt.first(CollectionsKt.filterNotNull(CollectionsKt.listOf(candidates))).getUrl();
    }

    public final ClipResourceWrapper toClipResourceWrapper(ClipFromWpTv clipFromWpTv) {
        Intrinsics.checkParameterIsNotNull(clipFromWpTv, "clipFromWpTv");
        ClipFromWpTv.Clip clip = clipFromWpTv.getClip();
        // Nulls are dropped before the emptiness check, so a list holding only nulls also counts
        // as empty.
        List<ClipFromWpTv.ClipUrl> list = CollectionsKt.filterNotNull(clip.getUrls());
        if (list.isEmpty()) {
            // Without a usable URL no clip can be built. sneakyThrow itself throws the wrapped
            // PlayerException unchecked, so the outer throw is never reached.
            throw ClipConverter.<RuntimeException>sneakyThrow((Throwable) PlayerException2.factory.wrap((Throwable) new PlayerException()));
        }
        String hqMovieUrl = UrlUtils.withHttpScheme(INSTANCE.getHqMovieUrl(list));
        String lqMovieUrl = UrlUtils.withHttpScheme(INSTANCE.getLqMovieUrl(list));
        String screenshotUrl = clip.getScreenshotUrl();
        // The screenshot is optional; a missing one stays null instead of going through
        // withHttpScheme.
        String screenshot = screenshotUrl != null ? UrlUtils.withHttpScheme(screenshotUrl) : null;
        String title = clip.getTitle();
        String description = clip.getDescription();
        AgeRating minAge = INSTANCE.getMinAge(clip);
        String mediaOwner = clip.getMediaOwner();
        RegularClip regularClip = new RegularClip(new ClipInfo(title, description, screenshot, minAge, mediaOwner, clip.getMediaPlayerSource(), clip.getMid()), new ClipUrls(hqMovieUrl, lqMovieUrl));
        // The ads parameters take the raw minimal age rather than the mapped rating, so the age
        // still reaches the ads call when it is hidden from the viewer.
        AdsApiParamsFromClipCall adsCall = new AdsApiParamsFromClipCall(clip.getDuration(), clip.getMinimalAge(), clip.getDrastic(), clip.getMid());
        return new ClipResourceWrapper((MainClip) regularClip, adsCall);
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private final AgeRating getMinAge(ClipFromWpTv.Clip clip) {
        // When the age is to be hidden, the rating is AgeRating.DEFAULT whatever getMinimalAge
        // holds.
        return clip.getHideMinimalAge() ? AgeRating.DEFAULT : AgeRatingMapper.map(clip.getMinimalAge());
    }

    private final boolean isHq(ClipFromWpTv.ClipUrl url) {
        // This is an exact, case-sensitive match, and a null quality matches neither HQ nor LQ.
        return Intrinsics.areEqual((Object) url.getQuality(), (Object) "HQ");
    }

    private final boolean isLq(ClipFromWpTv.ClipUrl url) {
        return Intrinsics.areEqual((Object) url.getQuality(), (Object) "LQ");
    }

    private final boolean isMobile(ClipFromWpTv.ClipUrl url) {
        // Both type checks are case-sensitive, a suffix test here and a prefix test in isMp4, so
        // mp4@mobile passes both while MP4@Mobile passes neither.
        return StringsKt.endsWith(url.getType(), "@mobile", false);
    }

    private final boolean isMp4(ClipFromWpTv.ClipUrl url) {
        return StringsKt.startsWith(url.getType(), "mp4@", false);
    }
}
