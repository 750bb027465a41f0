/*
 * Exercises the event buses by key. A listener registers under an enum constant, and a dispatch
 * under a constant calls the listeners of that key. Every call lands in the shared heard list
 * through one Recorder that implements each listener interface involved. The assertions count
 * heard and check its order, so each entry's place follows from the order of the dispatches, and a
 * dispatch that must reach nobody shows up only as heard staying short.
 */
package eventbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import app.player.components.PlayerComponents;
import config.PlayerConfig;
import events.AdBreakStartEvent;
import java.util.ArrayList;
import java.util.List;
import media.playlist.events.NullEvent;
import media.playlist.events.PlaybackEventType;
import media.playlist.events.PlaylistItemListener;
import media.playlist.events.PlaylistItemTransitionEvent;
import media.playlist.events.PlaylistItemTransitionListener;
import media.playlist.events.SeekRangeEvent;
import media.playlist.events.SeekRangeListener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import timeline.TimeRange;

@RunWith(RobolectricTestRunner.class)
public class EventBusTest {

    /**
     * JUnit makes a new instance for each test method, so each test starts with this list empty.
     */
    private final List<Object> heard = new ArrayList<>();

    /**
     * Each method records something distinct (the range, the config, a marker string, the ad type
     * or a fixed text), so heard shows which method ran for each dispatch.
     */
    private class Recorder implements SeekRangeListener, PlaylistItemListener, PlaylistItemTransitionListener,
            listener.AdStartListener, listeners.AdBreakStartListener {
        public void onSeekRange(SeekRangeEvent event) { heard.add(event.range); }
        public void onPlaylistItem(PlaylistItemTransitionEvent event) { heard.add(event.config); }
        public void onPlaylistItemTransition() { heard.add("transition"); }
        /**
         * The AD_BREAK_START dispatch is expected to land here: heard[3] is the 2 passed to the
         * event, not the text from onAdBreakStart.
         */
        public void onAdStart(event.AdStartEvent event) { heard.add(event.getType()); }
        public void onAdBreakStart(events.AdBreakStartEvent event) { heard.add("second type"); }
    }

    @Test
    public void eventsReachTheListenersOfTheirKey() {
        SeekRangeEventBus seekBus = new SeekRangeEventBus();
        Recorder recorder = new Recorder();
        // The range is only checked by identity, so the values of its arguments play no part in
        // the test.
        TimeRange range = new TimeRange(60L, 10L);
        seekBus.addListener(PlaybackEventType.SEEK_RANGE, recorder);
        seekBus.addListener(PlaybackEventType.PLAYLIST_ITEM_TRANSITION, recorder);
        // On one bus, each key calls only its own listener method: SEEK_RANGE records the range
        // and PLAYLIST_ITEM_TRANSITION records the marker.
        seekBus.dispatch(PlaybackEventType.SEEK_RANGE, new SeekRangeEvent(null, range));
        seekBus.dispatch(PlaybackEventType.PLAYLIST_ITEM_TRANSITION, new NullEvent(null));

        // The setup bus hears SETUP under any enum that names it: one key per name.
        PlayerComponents buses = new PlayerComponents();
        PlayerConfig config = new PlayerConfig();
        // The listener is added under app.eventtypes.PlayerEventType.SETUP and the event is
        // dispatched under eventtype.SetupEventType.SETUP. heard[2] being the config shows that
        // the two share a key.
        buses.setupEvents.addListener(app.eventtypes.PlayerEventType.SETUP, recorder);
        buses.setupEvents.dispatch(eventtype.SetupEventType.SETUP, new PlaylistItemTransitionEvent(null, config));
        // Only the first listener type of the key that a listener implements is called.
        buses.adEvents.addListener(eventtypes.AdEventType.AD_BREAK_START, recorder);
        buses.adEvents.dispatch(eventtype.AdEventType.AD_BREAK_START, new AdBreakStartEvent(null, 2));
        // Another key, or another bus, reaches nobody.
        buses.adEvents.dispatch(eventtype.AdEventType.AD_BREAK_END, new events.AdBreakEndEvent(null, 1));
        buses.playerEvents.dispatch(eventtype.PlayerEvent.PLAY, new events.PlayEvent(null));

        // The four entries are range, transition marker, config and ad type; AD_BREAK_END and PLAY
        // on the player bus added nothing.
        assertEquals(4, heard.size());
        assertSame(range, heard.get(0));
        assertEquals("transition", heard.get(1));
        assertSame(config, heard.get(2));
        assertEquals(2, heard.get(3));
    }

    @Test
    public void removingAnUnregisteredListenerDoesNothing() {
        PlayerComponents buses = new PlayerComponents();
        Recorder recorder = new Recorder();
        // Removing a listener from a key that has none does not throw.
        buses.controlsEvents.removeListener(eventtype.ControlBarEventType.CONTROLBAR_VISIBILITY, recorder);
        buses.setupEvents.addListener(eventtype.SetupEventType.SETUP, recorder);
        // Neither a different key nor a different Recorder instance removes the registered one, so
        // the first SETUP dispatch still reaches it.
        buses.setupEvents.removeListener(eventtype.SetupEventType.SETUP_ERROR, recorder);
        buses.setupEvents.removeListener(eventtype.SetupEventType.SETUP, new Recorder());
        buses.setupEvents.dispatch(eventtype.SetupEventType.SETUP, new PlaylistItemTransitionEvent(null, null));
        // unsubscribe does remove it, which is why the second dispatch leaves heard at one entry.
        buses.setupEvents.unsubscribe(eventtype.SetupEventType.SETUP, recorder);
        buses.setupEvents.dispatch(eventtype.SetupEventType.SETUP, new PlaylistItemTransitionEvent(null, null));
        assertEquals(1, heard.size());
    }
}
