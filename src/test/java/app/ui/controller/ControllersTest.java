package app.ui.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import app.dependencies.Dependency;
import app.player.components.PlayerComponents;
import app.player.controls.ToggleGroup;
import app.player.controls.UpdateMenuState;
import app.player.eventtype.ControlsEvent;
import app.player.events.ControlsChangedEvent;
import app.player.model.ToggleModel;
import app.player3.PlayerActivity;
import com.onesignal.m0_2;
import config.PlayerConfig;
import events.AdBreakEndEvent;
import events.AdBreakStartEvent;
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
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import webview.captions.ChannelHolder;

/** The controllers built as ControlBarManager.createMenus builds them, on the start's buses. */
@RunWith(RobolectricTestRunner.class)
public class ControllersTest {

    private PlayerComponents b;
    private final PlayerConfig config = new PlayerConfig();
    private final ToggleGroup group = new ToggleGroup();
    private final List<Object> heard = new ArrayList<>();
    /** The page: records the scripts sent to it. */
    private final m0_2 page = new m0_2(7) {
        @Override
        public void f(String script, boolean isLive, boolean queueUntilReady, Dependency... sources) {
            heard.add(script);
        }
    };

    @Before
    public void setUp() {
        b = Robolectric.buildActivity(PlayerActivity.class).setup().get().buses;
        group.listeners.add(new ToggleGroup.ToggleListener() {
            public void hide() { heard.add("hide"); }
            public void show() { heard.add("show"); }
        });
    }

    private PlaylistItemEvent item() {
        return new PlaylistItemEvent(null, 0, null, null);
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
        AdBreakViewModel vm = new AdBreakViewModel(b.g, new ChannelHolder(page), b.b, b.a);
        b.a.dispatch(AdEvent2.AD_BREAK_START, new AdBreakStartEvent(null, 0));
        assertEquals(List.of(true, false), List.of(vm.getAdBreakVisible().getValue(), vm.getAdBreakPlaying().getValue()));
        b.a.dispatch(AdEvent2.AD_BREAK_END, new AdBreakEndEvent(null, 0));
        assertEquals(List.of(false, true), List.of(vm.getAdBreakVisible().getValue(), vm.getAdBreakPlaying().getValue()));
        b.a.dispatch(AdEvent2.AD_BREAK_START, new AdBreakStartEvent(null, 0));
        b.b.dispatch(PlaylistEvent.PLAYLIST_ITEM, item());
        assertEquals(false, vm.getAdBreakVisible().getValue());
        vm.triggerDisplayClick();
        assertEquals(List.of("playerInstance.trigger('displayClick', {});"), heard);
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
        AutoHideController c = new AutoHideController(null, group, b.g);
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
}
