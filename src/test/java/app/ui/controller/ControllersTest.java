package app.ui.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import app.cast.DefaultCastManager;
import app.events.PlaylistSetEvent;
import app.player.SourceEntry;
import app.player.audio.AudioTrackItem;
import app.player.bridge.AudioTrackSelector;
import app.player.bridge.SubtitleTrackSelector;
import app.player.captions.CaptionItem;
import app.player.components.PlayerComponents;
import app.player.controls.ToggleGroup;
import app.player.controls.UpdateMenuState;
import app.player.eventtype.AudioEvent;
import app.player.eventtype.CaptionEvent;
import app.player.eventtype.ControlsEvent;
import app.player.events.AudioTrackEvent;
import app.player.events.AudioTrackListEvent;
import app.player.events.ControlsChangedEvent;
import app.player.model.ToggleModel;
import app.player3.PlayerActivity;
import config.PlayerConfig;
import events.AdBreakEndEvent;
import events.AdBreakStartEvent;
import events.CaptionSelectEvent;
import events.CaptionsListEvent;
import events.ErrorEvent;
import events.PlaylistItemEvent;
import events.SetupErrorEvent;
import eventtypes.AdEvent2;
import eventtypes.ErrorEventType;
import eventtypes.PlaylistEvent;
import eventtypes.SetupEventType;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import media.MediaItem;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import playlist.FeedItem;

/** The controllers built as ControlBarManager.createMenus builds them, on the start's buses. */
@RunWith(RobolectricTestRunner.class)
public class ControllersTest {

    private PlayerActivity activity;
    private PlayerComponents b;
    private final PlayerConfig config = new PlayerConfig();
    private final ToggleGroup group = new ToggleGroup();
    private final List<Object> heard = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(PlayerActivity.class).setup().get();
        b = activity.buses;
        group.listeners.add(new ToggleGroup.ToggleListener() {
            public void hide() { heard.add("hide"); }
            public void show() { heard.add("show"); }
        });
    }

    /** The scripts queued for the page (it is not ready under Robolectric). */
    private List<String> sent() {
        List<String> scripts = new ArrayList<>();
        for (Object entry : (List<?>) ReflectionHelpers.getField(activity.bridge.queue, "listeners")) {
            scripts.add(((SourceEntry) entry).name);
        }
        return scripts;
    }

    /** A new item, after its playlist, as the page sends them. */
    private PlaylistItemEvent item() {
        FeedItem item = new FeedItem();
        b.b.dispatch(PlaylistEvent.PLAYLIST, new PlaylistSetEvent(null, List.of(item)));
        return new PlaylistItemEvent(null, 0, item, new MediaItem(item));
    }

    @Test
    public void attachStartsDisabledAndActiveAndFollowsControlsUntilDetach() {
        ErrorViewModel c = new ErrorViewModel(b.p, b.g, b.c, b.b);
        c.setActive(false);
        c.getEnabled().observeForever(heard::add);
        c.attach(config);
        c.setEnabled(true);
        c.setEnabled(true);
        c.setEnabled(null);
        assertEquals(List.of(false, true), heard.subList(0, 2));
        assertEquals(3, heard.size());
        assertEquals(true, c.active.getValue());
        b.g.dispatch(ControlsEvent.CONTROLS, new ControlsChangedEvent(null, false));
        assertEquals(false, c.active.getValue());
        c.detach();
        b.g.dispatch(ControlsEvent.CONTROLS, new ControlsChangedEvent(null, true));
        assertEquals(false, c.active.getValue());
    }

    @Test
    public void adBreakFlagsAndDisplayClick() {
        AdBreakViewModel vm = new AdBreakViewModel(b.g, activity.channel, b.b, b.a);
        b.a.dispatch(AdEvent2.AD_BREAK_START, new AdBreakStartEvent(null, 0));
        assertEquals(List.of(true, false), List.of(vm.getAdBreakVisible().getValue(), vm.getAdBreakPlaying().getValue()));
        b.a.dispatch(AdEvent2.AD_BREAK_END, new AdBreakEndEvent(null, 0));
        assertEquals(List.of(false, true), List.of(vm.getAdBreakVisible().getValue(), vm.getAdBreakPlaying().getValue()));
        b.a.dispatch(AdEvent2.AD_BREAK_START, new AdBreakStartEvent(null, 0));
        b.b.dispatch(PlaylistEvent.PLAYLIST_ITEM, item());
        assertEquals(false, vm.getAdBreakVisible().getValue());
        vm.triggerDisplayClick();
        assertEquals(List.of("playerInstance.trigger('displayClick', {});"), sent());
    }

    @Test
    public void errorsSetTheViewAndANewItemOrAttachResetsIt() {
        ErrorViewModel vm = new ErrorViewModel(b.p, b.g, b.c, b.b);
        vm.attach(config);
        b.p.dispatch(SetupEventType.SETUP_ERROR, new SetupErrorEvent(null, "setup failed", 100));
        assertEquals(List.of("setup failed", 100, true), List.of(vm.getErrorMessage().getValue(), vm.getErrorCode().getValue(), vm.getEnabled().getValue()));
        b.b.dispatch(PlaylistEvent.PLAYLIST_ITEM, item());
        assertEquals(List.of("", -1, false), List.of(vm.getErrorMessage().getValue(), vm.getErrorCode().getValue(), vm.getEnabled().getValue()));
        b.c.dispatch(ErrorEventType.ERROR, new ErrorEvent(null, "lost", 200));
        assertEquals(List.of("lost", 200, true), List.of(vm.getErrorMessage().getValue(), vm.getErrorCode().getValue(), vm.getEnabled().getValue()));
        vm.attach(config);
        assertEquals(List.of("", -1), List.of(vm.getErrorMessage().getValue(), vm.getErrorCode().getValue()));
    }

    @Test
    public void autoHideClosesAfterItsDelayUnlessDetached() {
        AutoHideController c = new AutoHideController(activity.controller, group, b.g);
        c.attach(config);
        c.detach();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(c.closedState.getValue());
        c.attach(config);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(c.closedState.getValue());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(true, c.closedState.getValue());
        assertEquals(List.of("show", "hide"), heard);
    }

    @Test
    public void togglePlumbing() {
        ConditionalToggleController c = new ConditionalToggleController(b.g, group, new ToggleModel(), group) { };
        c.attach(config);
        c.attach(config);
        assertEquals(2, group.listeners.size());
        c.showTarget();
        assertEquals(true, c.getEnabled().getValue());
        c.hideTarget();
        assertEquals(false, c.getEnabled().getValue());
        c.disabled = true;
        group.show();
        assertEquals(false, c.getEnabled().getValue());
        c.detach();
        c.disabled = false;
        group.show();
        assertEquals(false, c.getEnabled().getValue());
        assertEquals(List.of("show", "hide", "show", "show"), heard);
        new UpdateMenuState(c, true).run();
        assertEquals(true, c.getEnabled().getValue());
    }

    @Test
    public void audioTracksMenu() {
        AudioTracksMenu menu = new AudioTracksMenu(b.d, b.b, b.g, group, new AudioTrackSelector(activity.bridge, activity.tracker));
        menu.attach(config);
        assertEquals(List.of(), menu.getItems().getValue());
        AudioTrackItem en = new AudioTrackItem();
        AudioTrackItem de = new AudioTrackItem();
        b.d.dispatch(AudioEvent.AUDIO_TRACKS, new AudioTrackListEvent(null, List.of(en), 0));
        assertEquals(List.of(en, false), List.of(menu.getSelectedItem().getValue(), menu.getAvailable().getValue()));
        b.d.dispatch(AudioEvent.AUDIO_TRACKS, new AudioTrackListEvent(null, List.of(en, de), 0));
        assertEquals(true, menu.getAvailable().getValue());
        b.d.dispatch(AudioEvent.AUDIO_TRACK_CHANGED, new AudioTrackEvent(null, 1));
        assertEquals(de, menu.getSelectedItem().getValue());
        menu.selectTrack(de);
        assertEquals(List.of("show"), heard);
        assertEquals(List.of("playerInstance.setCurrentAudioTrack(1);"), sent());
        b.b.dispatch(PlaylistEvent.PLAYLIST_ITEM, item());
        assertEquals(false, menu.getAvailable().getValue());
        assertNull(menu.getSelectedItem().getValue());
    }

    @Test
    public void captionsMenu() {
        CaptionsMenu menu = new CaptionsMenu(b.f, b.b, b.g, group, new SubtitleTrackSelector(new DefaultCastManager(heard::add), null));
        menu.attach(config);
        CaptionItem off = new CaptionItem();
        CaptionItem en = new CaptionItem();
        CaptionItem chapters = new CaptionItem();
        off.type = 1;
        en.type = 1;
        b.f.dispatch(CaptionEvent.CAPTIONS_LIST, new CaptionsListEvent(null, List.of(off, en, chapters), 0));
        assertEquals(List.of(List.of(off, en), off, true), List.of(menu.getItems().getValue(), menu.getSelectedItem().getValue(), menu.getAvailable().getValue()));
        b.f.dispatch(CaptionEvent.CAPTIONS_CHANGED, new CaptionSelectEvent(null, 1));
        assertEquals(en, menu.getSelectedItem().getValue());
        menu.selectCaption(en);
        assertEquals(List.of("show", 1), heard);
    }
}
