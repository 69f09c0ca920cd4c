package pl.wp.player.tracking;

import g.s;
import j.e_2;
import j.h_2;
import j.l;
import pl.wp.player.PlayerEvent;
import pl.wp.player.util.RxExtensionsKt;

public final class PlayerTrackingKt {
   public static final s.a_2 withDefaults(s.a_2 $receiver) {
      return buildBaseUrl($receiver);
   }

   public static final s.a_2 withSession(s.a_2 $receiver, String serviceName, String serviceId) {
      return appendSession($receiver, serviceName, serviceId);
   }

   public static final s.a_2 withEventParams(s.a_2 $receiver, PlayerEvent event, long timeOffset) {
      return appendEventParams($receiver, event, timeOffset);
   }

   /**
    * filterStartEvents ends on PLAYING_STARTED and filterNotStarted drops exactly that type, so
    * the two branches never pass the same event type.
    */
   private static final e_2<PlayerEvent> mergeEvents(e_2<PlayerEvent> $receiver) {
      e_2<PlayerEvent> merged = e_2.b(filterStartEvents($receiver), filterNotStarted($receiver));
      return merged;
   }

   // Builds one tracking URL per event, combined with the latest player, clip, autoplay and ad state.
   private static final e_2<String> toTrackUrls(e_2<PlayerEvent> $receiver, final String serviceName, final String serviceId, h_2 scheduler) {
      e_2 trackUrls = PlayerEventsKt.mergePlaybackEvents(mergeEvents($receiver)).c(scheduler).a(playerInitIds($receiver), clipInitDuration($receiver), autoPlayFlags($receiver), playbackStartCounts($receiver), (j.c.j_2)(new j.c.j_2<j.h.b_2<PlayerEvent>, String, Integer, String, Integer, String>() {
         @Override
         public final String a(j.h.b_2<PlayerEvent> eventWithTime, String playerInitId, Integer clipInitDuration, String startedWithAutoplay, Integer playbackStartCount) {
            // A new builder for each event, so every URL gets its own random path segment and
            // keeps no parameters from an earlier event.
            s.a_2 params = PlayerTrackingKt.withSession(PlayerTrackingKt.withDefaults(new s.a_2()), serviceName, serviceId);
            PlayerEvent e = eventWithTime.b();
            // mac gets playbackStartCount only for ad events; for every other event the value
            // passed is null.
            return QueryParamsKt.addParam(QueryParamsKt.addParam(QueryParamsKt.addParam(QueryParamsKt.addParam(PlayerTrackingKt.withEventParams(params, e, eventWithTime.a()), "mco", playerInitId), "mno", clipInitDuration), "min", startedWithAutoplay), "mac", eventWithTime.b().isAd() ? playbackStartCount : (Integer) null).c().toString();
         }
      }));
      return trackUrls;
   }

   public static final l trackWith(e_2<PlayerEvent> $receiver, final EventTracker service, String serviceName, String serviceId, h_2 timeIntervalScheduler) {
      l subscription = toTrackUrls($receiver, serviceName, serviceId, timeIntervalScheduler).d((j.c.b_2)(new j.c.b_2() {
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
   public static l trackWith(e_2 $receiver, EventTracker service, String serviceName, String serviceId, h_2 timeIntervalScheduler, int defaultMask, Object superCall) {
      // A non-null superCall is rejected; the defaults apply only to plain calls.
      if(superCall != null) {
         throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: trackWith");
      } else {
         if((defaultMask & 4) != 0) {
            // A new id on each defaulted call, so two calls without serviceId send different vid
            // values.
            serviceId = RandomIdGenerator.randomNumericId();
         }

         if((defaultMask & 8) != 0) {
            timeIntervalScheduler = j.h.a_2.a();
         }

         return trackWith($receiver, service, serviceName, serviceId, timeIntervalScheduler);
      }
   }

   private static final s.a_2 buildBaseUrl(final s.a_2 $receiver) {
      // Path is "r" plus a fresh numeric id, then media.gif, e.g. r4821/media.gif; it differs on
      // every call.
      return $receiver.a("http").b("tracker.example").c("r" + RandomIdGenerator.randomNumericId()).c("media.gif");
   }

   private static final s.a_2 appendSession(final s.a_2 $receiver, String serviceName, String serviceId) {
      // msn is always the fixed value "1"; only SN and vid come from the caller.
      return QueryParamsKt.addParam(QueryParamsKt.addParam(QueryParamsKt.addParam($receiver, "SN", serviceName), "vid", serviceId), "msn", "1");
   }

   private static final s.a_2 appendEventParams(final s.a_2 $receiver, PlayerEvent event, long timeOffset) {
      // The media times are millisecond fields run through formatSeconds; mc is the only parameter
      // that depends on timeOffset.
      return QueryParamsKt.addParam(QueryParamsKt.addParam(QueryParamsKt.addParam(QueryParamsKt.addParam(QueryParamsKt.addParam(QueryParamsKt.addParam(QueryParamsKt.addParam(QueryParamsKt.addParam(QueryParamsKt.addParam(QueryParamsKt.addParam(QueryParamsKt.addParam(QueryParamsKt.addParam(QueryParamsKt.addParam(QueryParamsKt.addParam(QueryParamsKt.addParam(QueryParamsKt.addParam(QueryParamsKt.addParam($receiver,
            "mu", event.getClipUrl()), "mad", event.getMediaAdRequest()), "mow", event.getMediaOwner()), "mtm", TimeFormatKt.formatSeconds(event.getMediaTimeMs())), "mtt", TimeFormatKt.formatSeconds(event.getMediaTotalTimeMs())), "mp",
            PlayerStatusKt.contentLabel(event)), "mc", PlayerStatusKt.timeLabel(event, timeOffset)), "dt", PlayerStatusKt.playbackStateCode(event)), "mdq", event.getMediaQuality()), "mre", event.getMediaPlayerSource()), "maf", event.getMediaAdForm()),
            "man", PlayerStatusKt.adFlag(event)), "mat", PlayerStatusKt.adFlagCode(event)), "mas", PlayerStatusKt.oasTag(event)), "maz", event.getMediaAdBlockSegmentCount()), "mom", event.getMediaId()), "mst", event.getMediaStreamType());
   }

   private static final e_2<PlayerEvent> filterStartEvents(e_2<PlayerEvent> $receiver) {
      e_2<PlayerEvent> startEvents = $receiver.c(StartEventFilter.INSTANCE).b(new FunctionAdapter((e.d.a.b_2) PlayerEventTypeReference.INSTANCE)).c(PlayingStartedFilter.INSTANCE);
      return startEvents;
   }

   private static final e_2<PlayerEvent> filterNotStarted(e_2<PlayerEvent> $receiver) {
      e_2<PlayerEvent> notStarted = $receiver.c(NotStartedFilter.INSTANCE);
      return notStarted;
   }

   /**
    * Counts CLIP_INITIALIZING_FINISHED events through countEmissions and is sent as mno; nothing
    * here measures time.
    */
   private static final e_2<Integer> clipInitDuration(e_2<PlayerEvent> $receiver) {
      e_2<Integer> counts = RxExtensionsKt.countEmissions($receiver.c(ClipInitFinishedFilter.INSTANCE));
      return counts;
   }

   private static final e_2<String> autoPlayFlags(e_2<PlayerEvent> $receiver) {
      // An autoplay start maps to "1" and a pause to "0", so a later pause turns the flag back
      // off.
      e_2<String> flags = $receiver.c(AutoPlayPausedFilter.INSTANCE).g(AutoPlayFlagMapper.INSTANCE).d("0");
      return flags;
   }

   private static final e_2<String> playerInitIds(e_2<PlayerEvent> $receiver) {
      // Each PLAYER_INITIALIZING_STARTED gets a new random id, sent as mco. A separate id is
      // generated once, when this chain is built.
      e_2<String> ids = $receiver.c(PlayerInitFilter.INSTANCE).g(PlayerIdMapper.INSTANCE).d(RandomIdGenerator.randomAlphaId());
      return ids;
   }

   private static final e_2<Integer> playbackStartCounts(e_2<PlayerEvent> $receiver) {
      // Only NEW_VIDEO_RESOURCES events yield a value, their ad count. PLAYER_INITIALIZING_STARTED
      // passes the first filter, so the type-keyed step sees it, but NewResourcesFilter drops it.
      e_2<Integer> counts = $receiver.c(ResourceOrInitFilter.INSTANCE).b(new FunctionAdapter((e.d.a.b_2) PlayerEventTypeGetter.INSTANCE)).c(NewResourcesFilter.INSTANCE).g(EventValueMapper.INSTANCE).d(Integer.valueOf(0));
      return counts;
   }
}
