/*
 * Builds single controllers and view models by hand on the activity's buses, feeds them page
 * events through Page.send, and checks their LiveData values and the scripts they produce. The
 * shared ToggleGroup records its hide and show calls into heard, which the tests also use as a
 * LiveData observer or callback sink, so that list mixes both sources in arrival order. The page
 * never becomes ready under Robolectric, so scripts stay in the bridge queue and sent() reads them
 * from there.
 */
package app.ui.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import app.cast.DefaultCastManager;
import app.player.SourceEntry;
import app.player.bridge.SubtitleTrackSelector;
import app.player.captions.CaptionItem;
import app.player.components.PlayerComponents;
import app.player.controls.ToggleGroup;
import app.player.controls.UpdateMenuState;
import app.player.model.ToggleModel;
import app.player3.Page;
import app.player3.PlayerActivity;
import config.PlayerConfig;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** The controllers built as ControlBarManager.createMenus builds them, on the start's buses. */
@RunWith(RobolectricTestRunner.class)
public class ControllersTest {

    private PlayerActivity activity;
    private PlayerComponents b;
    /**
     * One default config is passed to every attach call in these tests.
     */
    private final PlayerConfig config = new PlayerConfig();
    private final ToggleGroup group = new ToggleGroup();
    /**
     * Collects toggle names, observed values and cast callbacks in the order they arrive.
     */
    private final List<Object> heard = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(PlayerActivity.class).setup().get();
        b = activity.buses;
        // This listener is the group's first, and controllers that attach to the group add theirs
        // after it, which togglePlumbing counts.
        group.listeners.add(new ToggleGroup.ToggleListener() {
            public void hide() { heard.add("hide"); }
            public void show() { heard.add("show"); }
        });
    }

    /** The scripts queued for the page (it is not ready under Robolectric). */
    private List<String> sent() {
        List<String> scripts = new ArrayList<>();
        // Reads the queue's private scripts list by reflection and takes each SourceEntry's script
        // text in queue order.
        for (Object entry : (List<?>) ReflectionHelpers.getField(activity.bridge.queue, "scripts")) {
            scripts.add(((SourceEntry) entry).script);
        }
        return scripts;
    }

    private void page(String event, String json) {
        Page.send(activity, event, json);
    }

    /** A new item, after its playlist, as the page sends them. */
    private void item() {
        // The one-entry playlist goes out before the item at index 0, the order the page sends
        // them in.
        page("playlist", "{\"playlist\":[{}]}");
        page("playlistItem", "{\"index\":0,\"item\":{}}");
    }

    @Test
    public void attachStartsDisabledAndActiveAndFollowsControlsUntilDetach() {
        ErrorViewModel c = new ErrorViewModel(b.setupEvents, b.controlsEvents, b.playerEvents, b.playlistEvents);
        // Setting it inactive before attach lets the test see attach set active back to true.
        c.setActive(false);
        // observeForever records every value without a lifecycle owner; of the two repeated trues
        // and the null that follow, exactly one more value reaches the observer, three in all.
        c.getEnabled().observeForever(heard::add);
        c.attach(config);
        c.setEnabled(true);
        c.setEnabled(true);
        c.setEnabled(null);
        assertEquals(List.of(false, true), heard.subList(0, 2));
        assertEquals(3, heard.size());
        assertEquals(true, c.active.getValue());
        page("controls", "{\"active\":false}");
        assertEquals(false, c.active.getValue());
        // After detach the controls event no longer reaches it, so active stays false despite the
        // page sending true.
        c.detach();
        page("controls", "{\"active\":true}");
        assertEquals(false, c.active.getValue());
    }

    @Test
    public void adBreakFlagsAndDisplayClick() {
        AdBreakViewModel vm = new AdBreakViewModel(b.controlsEvents, activity.channel, b.playlistEvents, b.adEvents);
        page("adBreakStart", null);
        // adBreakStart makes the break visible and not playing; adBreakEnd below swaps both flags.
        assertEquals(List.of(true, false), List.of(vm.getAdBreakVisible().getValue(), vm.getAdBreakPlaying().getValue()));
        page("adBreakEnd", null);
        assertEquals(List.of(false, true), List.of(vm.getAdBreakVisible().getValue(), vm.getAdBreakPlaying().getValue()));
        page("adBreakStart", null);
        // A new item during a break hides the break view.
        item();
        assertEquals(false, vm.getAdBreakVisible().getValue());
        vm.triggerDisplayClick();
        // The display click shows up as a queued script because the page is not ready.
        assertEquals(List.of("playerInstance.trigger('displayClick', {});"), sent());
    }

    @Test
    public void errorsSetTheViewAndANewItemOrAttachResetsIt() {
        ErrorViewModel vm = new ErrorViewModel(b.setupEvents, b.controlsEvents, b.playerEvents, b.playlistEvents);
        vm.attach(config);
        page("setupError", "{\"message\":\"setup failed\",\"code\":100}");
        assertEquals(List.of("setup failed", 100, true), List.of(vm.getErrorMessage().getValue(), vm.getErrorCode().getValue(), vm.getEnabled().getValue()));
        item();
        // A new item resets the view to an empty message, code -1 and disabled.
        assertEquals(List.of("", -1, false), List.of(vm.getErrorMessage().getValue(), vm.getErrorCode().getValue(), vm.getEnabled().getValue()));
        page("error", "{\"message\":\"lost\",\"code\":200}");
        assertEquals(List.of("lost", 200, true), List.of(vm.getErrorMessage().getValue(), vm.getErrorCode().getValue(), vm.getEnabled().getValue()));
        // Attaching again clears the message and code just as a new item does.
        vm.attach(config);
        assertEquals(List.of("", -1), List.of(vm.getErrorMessage().getValue(), vm.getErrorCode().getValue()));
    }

    @Test
    public void autoHideClosesAfterItsDelayUnlessDetached() {
        AutoHideController c = new AutoHideController(activity.controller, group, b.controlsEvents);
        c.attach(config);
        // Detached right after attach, nothing closes even after 5 s.
        c.detach();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(c.closedState.getValue());
        c.attach(config);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Re-attached, it is still open at 2 s and closed by 3 s, so the delay ends between 2 and
        // 3 seconds after attach.
        assertNull(c.closedState.getValue());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(true, c.closedState.getValue());
        // Over both attachments the group was shown once and hidden once.
        assertEquals(List.of("show", "hide"), heard);
    }

    @Test
    public void togglePlumbing() {
        ConditionalToggleController c = new ConditionalToggleController(b.controlsEvents, group, new ToggleModel(), group) { };
        c.attach(config);
        // Two listeners after two attaches are the test's own and one from the controller, so a
        // repeated attach adds no duplicate.
        c.attach(config);
        assertEquals(2, group.listeners.size());
        c.showTarget();
        assertEquals(true, c.getEnabled().getValue());
        c.hideTarget();
        assertEquals(false, c.getEnabled().getValue());
        c.disabled = true;
        // While disabled, a group show leaves it disabled.
        group.show();
        assertEquals(false, c.getEnabled().getValue());
        c.detach();
        c.disabled = false;
        // After detach, a group show reaches only the test's listener and the controller stays
        // off.
        group.show();
        assertEquals(false, c.getEnabled().getValue());
        // showTarget and hideTarget give show and hide; the two group.show calls add one show
        // each.
        assertEquals(List.of("show", "hide", "show", "show"), heard);
        // UpdateMenuState with true sets enabled directly, even on the detached controller.
        new UpdateMenuState(c, true).run();
        assertEquals(true, c.getEnabled().getValue());
    }

    @Test
    public void captionsMenu() {
        // The cast manager's callback is heard::add, so what the selector passes it lands in the
        // shared list.
        CaptionsMenu menu = new CaptionsMenu(b.captionEvents, b.playlistEvents, b.controlsEvents, group, new SubtitleTrackSelector(new DefaultCastManager(heard::add), null));
        menu.attach(config);
        page("captionsList", "{\"captions\":[{\"type\":1},{\"type\":1}]}");
        menu.selectCaption((CaptionItem) ((List<?>) menu.getItems().getValue()).get(1));
        menu.selectCaption(new CaptionItem());
        // Two selections give three entries: show, the 1 passed through the cast callback for the
        // listed track at position 1, and show again for the unlisted item, which passes nothing.
        assertEquals(List.of("show", 1, "show"), heard);
    }
}
