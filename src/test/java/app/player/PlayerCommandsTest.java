/*
 * Calls the JwPlayerController and instream-click commands on a Robolectric activity and checks
 * the scripts they queue. Time events set the position and duration that the seek commands work
 * from. sent() empties the queue, so each assertion sees only the scripts queued since the
 * previous one. The ad-click test also checks when a click opens a browser and pauses content.
 */
package app.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import app.player.bridge.JwPlayerController;
import app.player3.Page;
import app.player3.PlayerActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import playlist.FeedItem;

@RunWith(RobolectricTestRunner.class)
public class PlayerCommandsTest {
    final PlayerActivity activity = Robolectric.buildActivity(PlayerActivity.class).setup().get();

    /** The scripts sent since the last call. */
    List<String> sent() {
        List<String> scripts = new ArrayList<>();
        for (Object entry : activity.bridge.queue.scripts) {
            scripts.add(((SourceEntry) entry).script);
        }
        // Clearing the queue after copying it keeps each call's scripts apart from those of the
        // next call.
        activity.bridge.queue.scripts.clear();
        return scripts;
    }

    void page(String event, String json) {
        Page.send(activity, event, json);
    }

    void time(double position, double duration) {
        // The doubles are concatenated in their Java form, so 30 is written as 30.0 in the JSON.
        page("time", "{\"position\":" + position + ",\"duration\":" + duration + "}");
    }

    @Test
    public void commandsSendTheirScripts() {
        JwPlayerController controller = activity.controller;
        time(30, 100);
        controller.play();
        controller.pause();
        // With position 30 and duration 100, seekTo(150) is clamped to 100.0, and seekForward adds
        // 15 to give 45.0.
        controller.seekTo(150);
        controller.seekForward();
        controller.setPlaybackRate(1.5f);
        assertEquals(List.of("playerInstance.play(true);", "playerInstance.pause(true);", "playerInstance.seek(100.0);",
                "playerInstance.seek(45.0);", "playerInstance.setPlaybackRate(1.5);"), sent());
        // With a negative duration of -60, seekTo(-90) is clamped to -60.0, and seekBackward from
        // position 10 subtracts 15 to give -5.0.
        time(10, -60);
        controller.seekTo(-90);
        controller.seekBackward();
        assertEquals(List.of("playerInstance.seek(-60.0);", "playerInstance.seek(-5.0);"), sent());
        // A DVR window of 120 s: 15 s forward stops at the live edge.
        time(-10, -120);
        controller.seekForward();
        // From -30, seeking forward 15 gives -15.0, still below the live edge at 0.
        time(-30, -120);
        controller.seekForward();
        assertEquals(List.of("playerInstance.seek(0.0);", "playerInstance.seek(-15.0);"), sent());

        // While an ad break is running, seekTo queues nothing; after adBreakEnd the same call
        // seeks again.
        page("adBreakStart", null);
        controller.seekTo(5);
        assertEquals(List.of(), sent());
        page("adBreakEnd", null);
        controller.seekTo(5);
        assertEquals(List.of("playerInstance.seek(5.0);"), sent());

        // stop() also sets the tracker's position back to 0.
        controller.stop();
        assertEquals(List.of("playerInstance.stop();"), sent());
        assertEquals(0.0, activity.tracker.position, 0);
    }

    @Test
    public void loadAndPlayReportsToTheFeedAndLoadsTheItem() {
        FeedItem item = new FeedItem();
        item.title = "Next";
        // The related 'play' trigger is queued first, carrying position 2 and autoplaytimer 5.
        // Then come load and play, and the item becomes the first entry of the tracker model's
        // playlist.
        activity.controller.loadAndPlay(item, 2, 5);
        List<String> scripts = sent();
        assertEquals("playerInstance.plugins.related.trigger('play',{\"item\":{\"title\":\"Next\"},\"auto\":true,"
                + "\"autoplaytimer\":5,\"position\":2,\"method\":\"manual\",\"onclick\":\"play\"});", scripts.get(0));
        assertEquals(List.of("playerInstance.load({\"title\":\"Next\"});", "playerInstance.play(true);"), scripts.subList(1, 3));
        assertSame(item, activity.tracker.model.playlist.get(0));
    }

    @Test
    public void adClickOpensTheBrowserAndPausesContent() {
        // The first click comes before any impression. The second comes after an impression with
        // no clickUrl, during an ad break and before play. Neither queues a script or starts an
        // activity.
        activity.instreamClicks.handleClick();
        page("adImpression", null);
        page("adBreakStart", null);
        activity.instreamClicks.handleClick();
        assertEquals(List.of(), sent());
        assertNull(shadowOf(activity).getNextStartedActivity());

        page("play", null);
        // A scheme-relative clickUrl gets "https:" put in front of it in the VIEW intent; the
        // click triggers instreamClick and then pauses the content.
        page("adImpression", "{\"clickUrl\":\"//ads.test/c\"}");
        activity.instreamClicks.handleClick();
        assertEquals(List.of("playerInstance.get('instream').trigger('instreamClick');", "playerInstance.pause(true);"), sent());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://ads.test/c", intent.getDataString());
    }
}
