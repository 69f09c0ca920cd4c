package pl.wp.player.model;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import pl.wp.player.view.controls.AgeRating;

import static org.junit.Assert.assertEquals;

/**
 * What plays before the main video: ads while the ad server's segment cap allows them, one ad
 * when it sets no cap, then the main video; an ad's tracking and click-through while it plays.
 */
public class ClipResourceManagerImplTest {

    private final List<String> tracked = new ArrayList<>();
    private final List<String> opened = new ArrayList<>();
    private final MainClip main = new RegularClip(new ClipInfo("T", null, null, AgeRating.DEFAULT, null, null, 1),
            new ClipUrls("hq", "lq"));

    private static Preroll ad(String name, int segments) {
        return new Preroll(Collections.singletonList(name + ".mp4"),
                Collections.singletonMap(ClipEvent.Start, Collections.singletonList(name + "/start")), name + "/click", "preroll", segments);
    }

    /** Plays the resources through as the player's states do, tracking a start and a tap on each clip. */
    private List<Clip> playAll(Integer cap, Clip... ads) {
        ClipResourceManagerImpl manager = new ClipResourceManagerImpl(tracked::add, opened::add);
        manager.setClipResources(new ClipResources(main, new AdsInfo(cap, Arrays.asList(ads))));
        List<Clip> played = new ArrayList<>();
        while (manager.hasMoreToPlay() && played.size() < 5) {
            manager.chooseNextClip();
            played.add(manager.getClipResources().getCurrentClip());
            manager.trackEvent(ClipEvent.Start);
            manager.onClickThrough();
            manager.finishedPlaying();
        }
        return played;
    }

    @Test
    public void adsPlayWithinTheSegmentCapThenTheMainVideo() {
        Preroll a = ad("a", 1), b = ad("b", 2), c = ad("c", 1);
        assertEquals(Arrays.asList(a, b, main), playAll(3, a, b, c));
        assertEquals(Arrays.asList("a/start", "b/start"), tracked);
        assertEquals(Arrays.asList("a/click", "b/click"), opened);

        assertEquals(Arrays.asList(a, main), playAll(null, a, c));
        assertEquals(Collections.singletonList(main), playAll(1, b, c));
        MidrollAudio audio = new MidrollAudio(Collections.singletonList("x.mp3"), Collections.emptyMap(), null, null);
        assertEquals(Arrays.asList(audio, a, main), playAll(1, audio, a));
    }
}
