/*
 * Sends page events through Page.send to an activity started from examples/config.json, then
 * checks the fields PlaybackStateTracker derives from them. These fields are the numeric state,
 * playlist and index, position, duration, track and quality lists, playback rate, control and
 * fullscreen flags, and the volume stream the activity sets. It also shows how resetTimes differs
 * from reset: only reset puts the configured playlist back.
 */
package app.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.player3.Page;
import app.player3.PlayerActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import playlist.FeedItem;

@RunWith(RobolectricTestRunner.class)
public class PlaybackStateTrackerTest {

    /**
     * The activity comes from Page.start with a config file, whose playlist is what reset()
     * restores later.
     */
    private final PlayerActivity activity = Page.start("examples/config.json");
    private final PlaybackStateTracker tracker = activity.tracker;

    private void page(String event, String json) {
        Page.send(activity, event, json);
    }

    @Test
    public void stateCodesFollowThePlayerAndAdEvents() {
        // Codes seen here: idle 1, buffer 2, play and adPlay 3, pause and adPause 4, complete 5,
        // error 6.
        page("play", null);
        assertEquals(3, tracker.state);
        page("pause", null);
        assertEquals(4, tracker.state);
        page("buffer", null);
        assertEquals(2, tracker.state);
        page("complete", null);
        assertEquals(5, tracker.state);
        page("error", "{\"message\":\"failed\",\"code\":1}");
        assertEquals(6, tracker.state);
        page("adPlay", "{\"state\":1}");
        assertEquals(3, tracker.state);
        page("adPause", null);
        assertEquals(4, tracker.state);
        page("idle", null);
        assertEquals(1, tracker.state);
    }

    @Test
    public void valuesFollowTheirEventsAndResetRefillsFromTheModel() {
        page("playlist", "{\"playlist\":[{\"title\":\"a\"},{\"title\":\"b\"}]}");
        page("time", "{\"position\":12,\"duration\":60}");
        page("captionsList", "{\"captions\":[{\"type\":1}]}");
        page("audioTracks", "{\"tracks\":[{},{}]}");
        page("levels", "{\"levels\":[{\"label\":\"720p\"}]}");
        page("playbackRateChanged", "{\"playbackRate\":1.5}");
        page("controlbarVisibility", "{\"visible\":false}");
        page("fullscreen", "{\"fullscreen\":true}");
        List<?> playlist = tracker.playlist;
        // The time event's duration of 60 is read back through getBufferedTime(); the list sizes
        // come from one caption, two audio tracks and one level.
        assertEquals(List.of("b", 12.0, 60.0, 1, 2, 1, 1.5, false, true), List.of(((FeedItem) playlist.get(1)).title,
                tracker.position, tracker.getBufferedTime(), tracker.captions.size(), tracker.audioTracks.size(),
                tracker.qualityLevels.size(), tracker.playbackRate, tracker.controlsVisible, tracker.isFullscreen()));

        page("seeked", "{\"position\":30}");
        assertEquals(30, tracker.position, 0);
        // Moving to another playlist item sets captions to null and position back to 0, but keeps
        // the loaded playlist.
        page("playlistItem", "{\"index\":1,\"item\":{\"title\":\"b\"}}");
        assertEquals(1, tracker.playlistIndex);
        assertNull(tracker.captions);
        assertEquals(0, tracker.position, 0);

        page("play", null);
        page("time", "{\"position\":5,\"duration\":60}");
        // resetTimes returns the state to idle (1) and buffered time to 0 but leaves the same
        // playlist object in place.
        tracker.resetTimes();
        assertEquals(1, tracker.state);
        assertEquals(0, tracker.getBufferedTime(), 0);
        assertSame(playlist, tracker.playlist);
        // reset() swaps in the config's playlist instance and restores index 0, rate 1.0 and
        // visible controls.
        tracker.reset();
        assertSame(activity.config.playlist, tracker.playlist);
        assertEquals(0, tracker.playlistIndex);
        assertEquals(1.0, tracker.playbackRate, 0);
        assertTrue(tracker.controlsVisible);
    }

    @Test
    public void volumeKeysControlMusicWhilePlaying() {
        // beforePlay sets stream 3, which is AudioManager.STREAM_MUSIC. Both complete and pause
        // set Integer.MIN_VALUE, which is AudioManager.USE_DEFAULT_STREAM_TYPE.
        page("beforePlay", null);
        assertEquals(3, activity.getVolumeControlStream());
        page("complete", null);
        assertEquals(Integer.MIN_VALUE, activity.getVolumeControlStream());
        page("beforePlay", null);
        page("pause", null);
        assertEquals(Integer.MIN_VALUE, activity.getVolumeControlStream());
    }
}
