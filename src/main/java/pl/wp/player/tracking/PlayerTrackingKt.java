/*
 * Turns a stream of player events into tracking URLs and hands each one to an EventTracker.
 * trackWith subscribes to toTrackUrls, which merges start and non-start events, stamps each with
 * the time since the previous one on the given scheduler, and joins it with the latest values of
 * four side streams built from the same source: player init id, clip init count, autoplay flag and
 * ad count. Each URL is assembled on a fresh HttpUrl.Builder by withDefaults, withSession and
 * withEventParams, then the per-event query parameters.
 */
package pl.wp.player.tracking;

import okhttp3.HttpUrl;
import pl.wp.android.tools.core.BackendUrl;
import rx.Observable;
import rx.Scheduler;
import rx.Subscription;
import pl.wp.player.PlayerEvent;
import pl.wp.player.util.RxExtensionsKt;

public final class PlayerTrackingKt {
   /**
    * The three public with* functions only delegate to the private builders below, so the URL
    * steps can be chained on one builder.
    */
   public static final HttpUrl.Builder withDefaults(HttpUrl.Builder $receiver) {
      return buildBaseUrl($receiver);
   }

   public static final HttpUrl.Builder withSession(HttpUrl.Builder $receiver, String serviceName, String serviceId) {
      return appendSession($receiver, serviceName, serviceId);
   }

   public static final HttpUrl.Builder withEventParams(HttpUrl.Builder $receiver, PlayerEvent event, long timeOffset) {
      return appendEventParams($receiver, event, timeOffset);
   }

   private static final Observable<PlayerEvent> mergeEvents(Observable<PlayerEvent> $receiver) {
      // PLAYING_STARTED events arrive only through the deduplicated start stream, all other types
      // through filterNotStarted, so no event type reaches the merge twice.
      Observable<PlayerEvent> merged = Observable.merge(filterStartEvents($receiver), filterNotStarted($receiver));
      return merged;
   }

   // Builds one tracking URL per event, combined with the latest player, clip, autoplay and ad state.
   private static final Observable<String> toTrackUrls(Observable<PlayerEvent> $receiver, final String serviceName, final String serviceId, Scheduler scheduler) {
      // withLatestFrom emits nothing for an event until every side stream has a value; three of
      // them are seeded with startWith, while clipInitDuration depends on what countEmissions
      // emits. The timeInterval value becomes the time offset passed to withEventParams.
      Observable trackUrls = PlayerEventsKt.mergePlaybackEvents(mergeEvents($receiver)).timeInterval(scheduler).withLatestFrom(playerInitIds($receiver), clipInitDuration($receiver), autoPlayFlags($receiver), playbackStartCounts($receiver), (rx.functions.Func5)(new rx.functions.Func5<rx.schedulers.TimeInterval<PlayerEvent>, String, Integer, String, Integer, String>() {
         @Override
         public final String call(rx.schedulers.TimeInterval<PlayerEvent> eventWithTime, String playerInitId, Integer clipInitDuration, String startedWithAutoplay, Integer playbackStartCount) {
            // A new builder per event keeps parameters from piling up across URLs, and
            // buildBaseUrl draws a new random path segment each time.
            HttpUrl.Builder params = PlayerTrackingKt.withSession(PlayerTrackingKt.withDefaults(new HttpUrl.Builder()), serviceName, serviceId);
            PlayerEvent e = eventWithTime.getValue();
            // mac carries the playback start count only for ad events; for other events the value
            // passed is null.
            return QueryParamsKt.addParam(QueryParamsKt.addParam(QueryParamsKt.addParam(QueryParamsKt.addParam(PlayerTrackingKt.withEventParams(params, e, eventWithTime.getIntervalInMilliseconds()), "mco", playerInitId), "mno", clipInitDuration), "min", startedWithAutoplay), "mac", eventWithTime.getValue().isAd() ? playbackStartCount : (Integer) null).build().toString();
         }
      }));
      return trackUrls;
   }

   public static final Subscription trackWith(Observable<PlayerEvent> $receiver, final EventTracker service, String serviceName, String serviceId, Scheduler timeIntervalScheduler) {
      // Each URL is handed to service.trackEventUrl on the thread that emits it; unsubscribing the
      // returned Subscription stops tracking.
      Subscription subscription = toTrackUrls($receiver, serviceName, serviceId, timeIntervalScheduler).subscribe((rx.functions.Action1)(new rx.functions.Action1() {
         public final void track(String url) {
            service.trackEventUrl(url);
         }

         @Override
         public void call(Object url) {
            track((String) url);
         }
      }));
      return subscription;
   }

   // Bit 4 of the mask defaults the service id, bit 8 defaults the scheduler to an immediate one.
   public static Subscription trackWith(Observable $receiver, EventTracker service, String serviceName, String serviceId, Scheduler timeIntervalScheduler, int defaultMask, Object superCall) {
      // A non-null superCall is refused before any default is applied.
      if(superCall != null) {
         throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: trackWith");
      } else {
         // Example: mask 12 (4 plus 8) replaces both serviceId and the scheduler; mask 0 keeps
         // every value passed in.
         if((defaultMask & 4) != 0) {
            serviceId = RandomIdGenerator.randomNumericId();
         }

         if((defaultMask & 8) != 0) {
            timeIntervalScheduler = rx.schedulers.Schedulers.immediate();
         }

         return trackWith($receiver, service, serviceName, serviceId, timeIntervalScheduler);
      }
   }

   private static final HttpUrl.Builder buildBaseUrl(final HttpUrl.Builder $receiver) {
      // HttpUrl.get throws if the backend string is not a valid http or https URL.
      HttpUrl base = HttpUrl.get(BackendUrl.of("http://tracker.example/"));
      // Copies scheme, host, port and path from the base, then appends an "r" segment with a
      // random numeric id followed by "media.gif".
      return $receiver.scheme(base.scheme()).host(base.host()).port(base.port()).encodedPath(base.encodedPath()).addPathSegment("r" + RandomIdGenerator.randomNumericId()).addPathSegment("media.gif");
   }

   private static final HttpUrl.Builder appendSession(final HttpUrl.Builder $receiver, String serviceName, String serviceId) {
      // Adds SN and vid from the arguments and a constant msn of "1".
      return QueryParamsKt.addParam(QueryParamsKt.addParam(QueryParamsKt.addParam($receiver, "SN", serviceName), "vid", serviceId), "msn", "1");
   }

   private static final HttpUrl.Builder appendEventParams(final HttpUrl.Builder $receiver, PlayerEvent event, long timeOffset) {
      // Adds seventeen event parameters; media times in milliseconds go through formatSeconds, and
      // mc uses timeOffset, the interval since the previous event.
      return QueryParamsKt.addParam(QueryParamsKt.addParam(QueryParamsKt.addParam(QueryParamsKt.addParam(QueryParamsKt.addParam(QueryParamsKt.addParam(QueryParamsKt.addParam(QueryParamsKt.addParam(QueryParamsKt.addParam(QueryParamsKt.addParam(QueryParamsKt.addParam(QueryParamsKt.addParam(QueryParamsKt.addParam(QueryParamsKt.addParam(QueryParamsKt.addParam(QueryParamsKt.addParam(QueryParamsKt.addParam($receiver,
            "mu", event.getClipUrl()), "mad", event.getMediaAdRequest()), "mow", event.getMediaOwner()), "mtm", TimeFormatKt.formatSeconds(event.getMediaTimeMs())), "mtt", TimeFormatKt.formatSeconds(event.getMediaTotalTimeMs())), "mp",
            PlayerStatusKt.contentLabel(event)), "mc", PlayerStatusKt.timeLabel(event, timeOffset)), "dt", PlayerStatusKt.playbackStateCode(event)), "mdq", event.getMediaQuality()), "mre", event.getMediaPlayerSource()), "maf", event.getMediaAdForm()),
            "man", PlayerStatusKt.adFlag(event)), "mat", PlayerStatusKt.adFlagCode(event)), "mas", PlayerStatusKt.oasTag(event)), "maz", event.getMediaAdBlockSegmentCount()), "mom", event.getMediaId()), "mst", event.getMediaStreamType());
   }

   private static final Observable<PlayerEvent> filterStartEvents(Observable<PlayerEvent> $receiver) {
      // Keeps PLAYING_STARTED and CLIP_INITIALIZING_FINISHED, drops repeats of the same type, then
      // keeps starts: for STARTED, STARTED, CLIP_FINISHED, STARTED only the first and third
      // STARTED pass.
      Observable<PlayerEvent> startEvents = $receiver.filter(StartEventFilter.INSTANCE).distinctUntilChanged(new FunctionAdapter((kotlin.jvm.functions.Function1) PlayerEventTypeReference.INSTANCE)).filter(PlayingStartedFilter.INSTANCE);
      return startEvents;
   }

   private static final Observable<PlayerEvent> filterNotStarted(Observable<PlayerEvent> $receiver) {
      Observable<PlayerEvent> notStarted = $receiver.filter(NotStartedFilter.INSTANCE);
      return notStarted;
   }

   private static final Observable<Integer> clipInitDuration(Observable<PlayerEvent> $receiver) {
      // Feeds the mno parameter with countEmissions over CLIP_INITIALIZING_FINISHED events.
      Observable<Integer> counts = RxExtensionsKt.countEmissions($receiver.filter(ClipInitFinishedFilter.INSTANCE));
      return counts;
   }

   private static final Observable<String> autoPlayFlags(Observable<PlayerEvent> $receiver) {
      // Seeded with "0"; STARTED_WITH_AUTO_PLAY sets "1" and PLAYING_PAUSED sets "0", so the flag
      // stays "1" until a pause.
      Observable<String> flags = $receiver.filter(AutoPlayPausedFilter.INSTANCE).map(AutoPlayFlagMapper.INSTANCE).startWith("0");
      return flags;
   }

   private static final Observable<String> playerInitIds(Observable<PlayerEvent> $receiver) {
      // The seed id covers events before the first PLAYER_INITIALIZING_STARTED; each later init
      // event switches mco to a new id.
      Observable<String> ids = $receiver.filter(PlayerInitFilter.INSTANCE).map(PlayerIdMapper.INSTANCE).startWith(RandomIdGenerator.randomAlphaId());
      return ids;
   }

   private static final Observable<Integer> playbackStartCounts(Observable<PlayerEvent> $receiver) {
      // Only the first NEW_VIDEO_RESOURCES after each init updates the count: INIT, RES(2),
      // RES(3), INIT, RES(1) yields 0, 2, 1.
      Observable<Integer> counts = $receiver.filter(ResourceOrInitFilter.INSTANCE).distinctUntilChanged(new FunctionAdapter((kotlin.jvm.functions.Function1) PlayerEventTypeGetter.INSTANCE)).filter(NewResourcesFilter.INSTANCE).map(EventValueMapper.INSTANCE).startWith(Integer.valueOf(0));
      return counts;
   }
}
