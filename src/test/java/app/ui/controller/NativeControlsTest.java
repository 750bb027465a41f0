/*
 * Drives the full native controls that PlayerActivity builds from the controls.json test config,
 * feeding page events through Page.send and the Page helpers. It checks both the menus' LiveData
 * and the Android views inside ControlsContainerView. Field initializers launch a fresh activity
 * for each test and pull typed menus out of activity.controls.menus by MenuType. Scripts sent to
 * the page are read with Page.sent, and calls() reduces each one to its method or event name.
 * Tests call sent() once beforehand to drain what setup and earlier events queued, so later checks
 * see only new scripts. click finds a Button by its text, clicks it and idles the looper so posted
 * updates land.
 */
package app.ui.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.mediarouter.media.MediaRouter;
import app.cast.DefaultCastManager;
import app.player.components.PlayerComponents;
import app.player.controls.ShowPlaybackSubmenu;
import app.player.menu.MenuType;
import app.player3.Page;
import app.player3.PlayerActivity;
import com.jwplayer.ui.views.ControlsContainerView;
import cue.Cue;
import cuelist.CueSource;
import java.time.Duration;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import media.playlist.events.PlaybackEventType;
import media.playlist.events.SeekRangeEvent;
import model.StreamType;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import playlist.FeedItem;
import timeline.TimeRange;

/** The native controls as the start builds them through ControlBarManager, driven on its buses. */
@RunWith(RobolectricTestRunner.class)
public class NativeControlsTest {

    /**
     * Field initializers run in declaration order for each test instance, so the activity exists
     * before buses, menus and views are read from it.
     */
    private final PlayerActivity activity = Robolectric.buildActivity(PlayerActivity.class,
            new Intent().putExtra("config", "src/test/resources/app/ui/controller/controls.json")).setup().get();
    private final PlayerComponents b = activity.buses;
    private final PlayerViewModel bar = menu(MenuType.CONTROLBAR);
    private final PlayerViewModel2 settings = menu(MenuType.SETTINGS_MENU);
    private final ControlsContainerView views = activity.controlsView;

    @SuppressWarnings("unchecked")
    private <T> T menu(MenuType type) {
        return (T) activity.controls.menus.get(type);
    }

    private static void idle() {
        // Runs every message already due on the main looper without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the page sends, as the start hands it on. */
    private void page(String event, String json) {
        Page.send(activity, event, json);
    }

    private void time(double position, double duration) {
        page("time", "{\"position\":" + position + ",\"duration\":" + duration + "}");
    }

    private List<String> sent() {
        return Page.sent(activity);
    }

    private List<String> calls() {
        return calls(sent());
    }

    /** Scripts as their playerInstance call or related-plugin event. */
    private static List<String> calls(List<String> scripts) {
        List<String> calls = new ArrayList<>();
        for (String script : scripts) {
            // The pattern captures either the event name inside plugins.related.trigger('...') or
            // else the method name right after playerInstance; "playerInstance.pause(true);" gives
            // pause, a related trigger of 'feedClick' gives feedClick.
            Matcher m = Pattern.compile("^playerInstance\\.(?:plugins\\.related\\.trigger\\('(\\w+)'|(\\w+))").matcher(script);
            // A script matching neither form fails the test, with the script as the message.
            assertTrue(script, m.find());
            calls.add(m.group(1) != null ? m.group(1) : m.group(2));
        }
        return calls;
    }

    private static FeedItem related(String title) {
        FeedItem item = new FeedItem();
        item.title = title;
        item.file = "https://example.com/related/" + title + ".mp4";
        return item;
    }

    /** The related feed arrives after the last item began, as the loader hands it on. */
    private void feedAfterTheLastItem(FeedItem... feed) {
        // The playlist and item 1 come first so the feed arrives after the last item began; the
        // feed is copied into a mutable ArrayList for the loader call.
        Page.playlist(activity);
        Page.item(activity, 1);
        activity.related.onFeedLoaded(new ArrayList<>(List.of(feed)));
    }

    @Test
    public void everyMenuIsBuiltAndAttachedAndItsListenersReachTheirMenus() {
        // Every MenuType has a menu after setup, and each one reports itself attached.
        assertEquals(EnumSet.allOf(MenuType.class), activity.controls.menus.keySet());
        for (PlayerControllerBase menu : activity.controls.menus.values()) {
            assertTrue(menu.getClass().getSimpleName(), menu.attached);
        }
        // Overlay changes are posted, hence the idle after each; showing enables settings on the
        // captions submenu, hiding turns it off and toggling switches it back on.
        bar.showOverlay();
        idle();
        assertEquals(List.of(true, MenuType.SETTINGS_CAPTIONS_SUBMENU), List.of(settings.getEnabled().getValue(), settings.getSelectedTrack().getValue()));
        bar.hideOverlay();
        idle();
        assertEquals(false, settings.getEnabled().getValue());
        bar.toggleOverlay();
        idle();
        assertEquals(true, settings.getEnabled().getValue());
        // ShowPlaybackSubmenu changes the selected submenu while the menu is open, and the next
        // toggle still closes the menu.
        new ShowPlaybackSubmenu(settings).run();
        assertEquals(MenuType.SETTINGS_PLAYBACK_SUBMENU, settings.getSelectedTrack().getValue());
        bar.toggleOverlay();
        idle();
        assertEquals(false, settings.getEnabled().getValue());

        ChaptersMenu chapters = menu(MenuType.CHAPTERS);
        // The bar exposes the same chapter LiveData as the chapters menu, compared here by
        // equality.
        assertEquals(List.of(chapters.getChapters(), chapters.getCurrentChapter(), chapters.getChapterTitles()),
                List.of(bar.getChapters(), bar.getCurrentChapter(), bar.getChapterTitles()));
        CastMenu cast = menu(MenuType.CASTING_MENU);
        CenterControlsMenu center = menu(MenuType.CENTER_CONTROLS);
        // A cast click in the center controls enables the cast menu, and both share one cast
        // status object.
        center.castMenuListener.onCastClick();
        idle();
        assertEquals(true, cast.getEnabled().getValue());
        assertSame(cast.getCastStatus(), center.castMenuListener.getCastStatus());
    }

    /** Clicks the button with this word in the view, as a user does. */
    private void click(View view, String word) {
        assertTrue(word, find(view, word).performClick());
        idle();
    }

    private static View find(View view, String word) {
        // contentEquals compares the Button's CharSequence text with the word without turning it
        // into a String first.
        if (view instanceof Button && word.contentEquals(((Button) view).getText())) {
            return view;
        }
        // Searches depth first through children; the loop stops at once for a view that is not a
        // ViewGroup, the first match in child order wins, and null means no such button.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), word);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static List<Object> shown(View... views) {
        List<Object> shown = new ArrayList<>();
        for (View view : views) {
            // TextViews give their text and other views whether they are VISIBLE, so one list can
            // mix strings and booleans.
            shown.add(view instanceof TextView ? ((TextView) view).getText().toString() : view.getVisibility() == View.VISIBLE);
        }
        return shown;
    }

    @Test
    public void theViewsShowTheItemItsTimeThePlayerAndNextUpUntilTheControlsDetach() {
        Page.playlist(activity);
        Page.item(activity, 0);
        page("play", null);
        time(3, 60);
        // At 3 of 60 s while playing: the first item's title, the time label "3.0", the state
        // PLAYING and a visible bar.
        assertEquals(List.of("First", "3.0", "PLAYING", true),
                shown(views.centerControls.title, views.controlbar.time, views.controlbar.state, views.controlbar));
        assertNotNull(find(views.centerControls, "Pause"));
        page("pause", null);
        // Paused, the state reads PAUSED and the bar is hidden, while the center button turns to
        // Play.
        assertEquals(List.of("PAUSED", false), shown(views.controlbar.state, views.controlbar));
        assertNotNull(find(views.centerControls, "Play"));
        time(55, 60);
        // At 55 of 60 s next up shows the second item with countdown "5", that is 60 − 55.
        assertEquals(List.of(true, "Second", "5"), shown(views.nextUp, views.nextUp.subtitle, views.nextUp.countdown));
        // Removing the views from the container detaches the controls, so at 56 s the countdown
        // text still reads "5".
        activity.container.removeView(views);
        time(56, 60);
        assertEquals("5", views.nextUp.countdown.getText().toString());
    }

    @Test
    public void theBarAndCenterButtonsReachTheirCommands() {
        Page.playlist(activity);
        Page.item(activity, 0);
        page("play", null);
        // Drains the scripts queued by the events above so the list below holds only the clicks.
        sent();
        click(views.controlbar, "Fullscreen");
        // Each Fullscreen click flips the analytics hub's fullscreen flag.
        assertTrue(activity.webPlayer.analyticsHub.fullscreen);
        click(views.controlbar, "Fullscreen");
        assertFalse(activity.webPlayer.analyticsHub.fullscreen);
        click(views.controlbar, "Pause");
        click(views.centerControls, "Pause");
        page("pause", null);
        click(views.centerControls, "Play");
        // TimeRange(120, 0) with start 10 gives a seek range starting at 10, where the Live button
        // later seeks.
        TimeRange range = new TimeRange(120, 0);
        range.start = 10;
        activity.seekRangeBus.dispatch(PlaybackEventType.SEEK_RANGE, new SeekRangeEvent(null, range));
        // A negative position and duration put the bar in DVR mode, where the Live button is
        // offered.
        time(-30, -120);
        click(views.controlbar, "Live");
        // The six scripts in click order; the second pause comes from the center Pause after the
        // bar's.
        assertEquals(List.of("playerInstance.set(\"fullscreen\", true);", "playerInstance.set(\"fullscreen\", false);",
                "playerInstance.pause(true);", "playerInstance.pause(true);",
                "playerInstance.play(true);", "playerInstance.seek(10.0);"), sent());
        click(views.controlbar, "Settings");
        assertEquals(true, settings.getEnabled().getValue());
        click(views.controlbar, "Related");
        click(views.centerControls, "Cast");
        // Related shows the playlist view and Cast shows the casting menu.
        assertEquals(List.of(true, true), shown(views.playlist, views.castingMenu));
    }

    @Test
    public void theNextUpRelatedAndAdButtonsReachTheirCommands() {
        Page.playlist(activity);
        Page.item(activity, 0);
        time(55, 60);
        sent();
        click(views.nextUp, "Next");
        // Next sends feedClick and then playlistItem.
        assertEquals(List.of("feedClick", "playlistItem"), calls());
        time(56, 60);
        click(views.nextUp, "Cancel");
        time(57, 60);
        // After Cancel, later time events do not bring next up back.
        assertEquals(List.of(false), shown(views.nextUp));

        feedAfterTheLastItem(related("one"), related("two"));
        sent();
        click(views.playlist, "Play 2");
        // Playing the second related item sends feedClick, closes the overlay, then play, load and
        // play.
        assertEquals(List.of("feedClick", "close", "play", "load", "play"), calls());
        click(views.controlbar, "Related");
        click(views.playlist, "Close");
        assertEquals(List.of(false), shown(views.playlist));

        page("adBreakStart", null);
        // The click URL has no scheme; the Visit click below opens it with https added.
        page("adImpression", "{\"clickUrl\":\"//ads.example.com/click\"}");
        sent();
        // Each of the four ad buttons, clicked in this order, sends one script.
        for (String word : List.of("Pause", "Resume", "Skip", "Visit")) {
            click(views.vastAds, word);
        }
        assertEquals(List.of("playerInstance.pauseAd(true);", "playerInstance.pauseAd(false);", "playerInstance.skipAd();",
                "playerInstance.get('instream').trigger('instreamClick');"), sent());
        assertEquals("https://ads.example.com/click", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void theCaptionsAndCastMenusChooseATrackAndARoute() {
        page("captionsList", "{\"captions\":[{\"type\":1},{\"type\":1}]}");
        click(views.captionsSubmenu, "Track 2");
        // Picking a track in the captions submenu brings back the center controls.
        assertEquals(List.of(true), shown(views.centerControls));

        MediaRouter router = ((DefaultCastManager) activity.webPlayer.castManager).mediaRouter;
        MediaRouter.RouteInfo tv = new MediaRouter.RouteInfo("TV");
        // Adds a route to MediaRouter's private routes list so the cast menu lists one device.
        ReflectionHelpers.<List<Object>>getField(router, "routes").add(tv);
        click(views.centerControls, "Cast");
        click(views.castingMenu, "Device 1");
        // Choosing Device 1 selects that route; Cast reopens the menu and Stop closes it.
        assertSame(tv, router.getSelectedRoute());
        click(views.centerControls, "Cast");
        assertEquals(List.of(true), shown(views.castingMenu));
        click(views.castingMenu, "Stop");
        assertEquals(List.of(false), shown(views.castingMenu));
    }

    @Test
    public void theListViewsNameTheirItems() {
        feedAfterTheLastItem(related("one"), related("two"));
        MediaRouter router = ((DefaultCastManager) activity.webPlayer.castManager).mediaRouter;
        ReflectionHelpers.<List<Object>>getField(router, "routes").add(new MediaRouter.RouteInfo("TV"));
        click(views.centerControls, "Cast");
        // Index 1 marks the second track as selected.
        page("captionsList", "{\"captions\":[{\"type\":1},{\"type\":1}],\"index\":1}");
        // List views show their names one per line: related titles, device names and caption
        // labels, with the selected track shown alone.
        assertEquals(List.of("one\ntwo", "TV", "Track 1\nTrack 2", "Track 2"), shown(views.playlist.items, views.castingMenu.devices,
                views.captionsSubmenu.options, views.captionsSubmenu.selected));
    }

    @Test
    public void aTapShowsTheControlsWhichHideAgainAfterTheirDelay() {
        page("play", null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // While playing, the bar and center controls are hidden after 3 s; a tap shows both and
        // they hide again 3 s later.
        assertEquals(List.of(false, false), shown(views.controlbar, views.centerControls));
        views.performClick();
        assertEquals(List.of(true, true), shown(views.controlbar, views.centerControls));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(List.of(false, false), shown(views.controlbar, views.centerControls));
    }

    @Test
    public void closingAnOverlayOrMenuGivesBackOnlyTheControlsThatWereShowing() {
        feedAfterTheLastItem(related("one"));
        page("play", null);
        // Playing with a related feed loaded: bar shown, center controls and next up hidden.
        List<Object> playing = List.of(true, false, false);
        assertEquals(playing, shown(views.controlbar, views.centerControls, views.nextUp));
        click(views.controlbar, "Related");
        // Opening related hides every control; Close gives back exactly the earlier set.
        assertEquals(List.of(true, false, false, false), shown(views.playlist, views.controlbar, views.centerControls, views.nextUp));
        click(views.playlist, "Close");
        assertEquals(playing, shown(views.controlbar, views.centerControls, views.nextUp));
        click(views.controlbar, "Settings");
        // Opening and closing settings restores the same set.
        click(views.controlbar, "Settings");
        assertEquals(playing, shown(views.controlbar, views.centerControls, views.nextUp));

        views.performClick();
        views.performClick();
        List<Object> tapped = shown(views.controlbar, views.centerControls, views.nextUp);
        // Two taps leave bar and center controls showing, and closing related then restores those,
        // not the playing set.
        assertEquals(List.of(true, true, false), tapped);
        click(views.controlbar, "Related");
        click(views.playlist, "Close");
        assertEquals(tapped, shown(views.controlbar, views.centerControls, views.nextUp));
    }

    @Test
    public void controlBarFollowsPlaybackAdsTapsAndOverlays() {
        page("firstFrame", null);
        // firstFrame enables the bar and marks it started; pause disables it and play enables it
        // again.
        assertEquals(List.of(true, true), List.of(bar.getEnabled().getValue(), bar.getStarted().getValue()));
        page("pause", null);
        assertEquals(false, bar.getEnabled().getValue());
        page("play", null);
        assertEquals(true, bar.getEnabled().getValue());
        // A tap toggles the bar while playing.
        bar.checkAutoStart();
        assertEquals(false, bar.getEnabled().getValue());
        bar.checkAutoStart();
        assertEquals(true, bar.getEnabled().getValue());
        // An ad break keeps it off, taps too; content brings it back.
        page("adBreakStart", null);
        // During an ad break a tap leaves the bar off; adBreakEnd followed by play brings it back.
        bar.checkAutoStart();
        assertEquals(false, bar.getEnabled().getValue());
        page("adBreakEnd", null);
        page("play", null);
        assertEquals(true, bar.getEnabled().getValue());
        // An overlay hides it until it goes; an error shows it again unless hidden.
        bar.setHidden(true);
        page("error", "{\"message\":\"lost\"}");
        assertEquals(false, bar.getEnabled().getValue());
        bar.setHidden(false);
        page("pause", null);
        page("error", "{\"message\":\"lost\"}");
        assertEquals(true, bar.getEnabled().getValue());
        // Idle outside a cast session raises the flag until the next seek.
        page("idle", null);
        // idle sets isAdDisabled and a seeked event clears it.
        assertEquals(true, bar.getIsAdDisabled().getValue());
        page("seeked", "{\"position\":1}");
        assertEquals(false, bar.getIsAdDisabled().getValue());
    }

    @Test
    public void streamTypePositionSeekabilityCueMarkersAndTimeLabel() {
        time(20, 120);
        // At 20 of 120 s the stream is VOD and not seekable until a seek range arrives.
        assertEquals(List.of(StreamType.VOD, 20.0, 120.0, false),
                List.of(bar.getStreamType().getValue(), bar.getPosition().getValue(), bar.getDuration().getValue(), bar.getSeekable().getValue()));
        TimeRange range = new TimeRange(120, 0);
        range.start = 10;
        activity.seekRangeBus.dispatch(PlaybackEventType.SEEK_RANGE, new SeekRangeEvent(null, range));
        page("seeked", "{\"position\":15}");
        // With a range starting at 10, seeked to 15 gives position 15 and a seekable bar.
        assertEquals(List.of(15.0, true), List.of(bar.getPosition().getValue(), bar.getSeekable().getValue()));
        time(-30, -120);
        // Negative values mean DVR; the position becomes 120 + (−30) = 90.
        assertEquals(List.of(StreamType.DVR, 90.0, true), List.of(bar.getStreamType().getValue(), bar.getPosition().getValue(), bar.getDvrState().getValue()));
        sent();
        bar.seekToLive();
        // seekToLive seeks to the range start, 10.
        assertEquals(List.of("playerInstance.seek(10.0);"), sent());
        time(5, -1);
        // A duration of -1 means LIVE, flagged live and seekable.
        assertEquals(List.of(StreamType.LIVE, true, true), List.of(bar.getStreamType().getValue(), bar.getIsLive().getValue(), bar.getSeekable().getValue()));
        page("seek", "{\"position\":0,\"duration\":200,\"percentage\":25}");
        // The seek offset is 25% of the 200 s duration, 50.
        assertEquals(50, bar.getSeekOffset().getValue());

        time(0, 200);
        ((CueSource) shadowOf(activity.webView).getJavascriptInterface("SDKCueController"))
                .onCues("[{\"begin\":\"25%\",\"text\":\"Ad\"},{\"begin\":\"12\"}]");
        idle();
        List<?> cues = (List<?>) bar.getCaptionTracks().getValue();
        // With a 200 s duration the "25%" cue begins at "50.0", while "12" keeps its text.
        assertEquals(List.of("50.0", "12"), List.of(((Cue) cues.get(0)).getBegin(), ((Cue) cues.get(1)).getBegin()));
        bar.updateFormattedTime(75);
        // 75 s formats as minutes and seconds, 1:15.
        assertEquals("1:15", bar.getFormattedTime().getValue());
    }

    @Test
    public void eachItemResetsTheBarWhichListsCaptionsAndNextAndSendsItsCommands() {
        Page.playlist(activity);
        // A two-item playlist has a next item.
        assertEquals(true, bar.getHasPlaylistNext().getValue());
        time(30, 60);
        Page.item(activity, 0);
        assertEquals(List.of("First", 101, 0.0, false), List.of(((FeedItem) bar.getCurrentItem().getValue()).title,
                bar.getAudioState().getValue(), bar.getPosition().getValue(), bar.getEnabled().getValue()));
        page("captionsList", "{\"captions\":[{},{}],\"index\":1}");
        assertEquals(List.of(2, true, true),
                List.of(((List<?>) bar.getPlaylist().getValue()).size(), bar.getHasPlaylist().getValue(), bar.getHasPreviousItem().getValue()));
        page("captionsChanged", "{\"index\":0}");
        // hasPreviousItem follows the caption index here: true at 1, false once captionsChanged
        // moves it to 0.
        assertEquals(false, bar.getHasPreviousItem().getValue());
        // In fullscreen, the first of two items has a next one.
        page("fullscreen", "{\"fullscreen\":true}");
        assertEquals(List.of(true, true), List.of(bar.getRepeatEnabled().getValue(), bar.getHasNext().getValue()));

        time(10, 60);
        sent();
        bar.seekTo(5);
        bar.stopPlayback();
        bar.pausePlayback();
        bar.setFullscreen(false);
        bar.setControlBarVisible(true);
        // stopPlayback and pausePlayback both send pause(true), and setControlBarVisible triggers
        // controlbarVisibility.
        assertEquals(List.of("playerInstance.seek(5.0);", "playerInstance.pause(true);", "playerInstance.pause(true);",
                "playerInstance.set(\"fullscreen\", false);", "playerInstance.trigger('controlbarVisibility', {\"visible\":true});"), sent());
    }

    @Test
    public void settingsMenuMergesItsSubmenusPausesWhileOpenAndClosesOnASelectionItemOrWindowedView() {
        // The config's three rates make the playback submenu, and so the menu, available.
        Map<?, ?> available = (Map<?, ?>) settings.getAvailabilityMap().getValue();
        assertEquals(true, available.get(MenuType.SETTINGS_PLAYBACK_SUBMENU));
        // Captions are available and the bar is muted before any playlist arrives.
        assertEquals(List.of(true, true), List.of(settings.getCaptionsAvailable().getValue(), bar.getIsMuted().getValue()));
        Page.playlist(activity);
        page("play", null);
        sent();
        bar.toggleOverlay();
        idle();
        PlaybackRatePresenter rates = menu(MenuType.SETTINGS_PLAYBACK_SUBMENU);
        rates.setPlaybackRate("2.0");
        // Choosing 2.0 pauses, sets the rate and plays again; the menu closes with controls
        // visible, and getErrorMessage holds the chosen rate.
        assertEquals(List.of("2.0", true, false), List.of(settings.getErrorMessage().getValue(), settings.getControlsVisible().getValue(), settings.getEnabled().getValue()));
        assertEquals(List.of("playerInstance.pause(true);", "playerInstance.setPlaybackRate(2.0);", "playerInstance.play(true);"), sent());

        bar.toggleOverlay();
        idle();
        Page.item(activity, 0);
        // A new item closes the open settings menu.
        assertEquals(false, settings.getEnabled().getValue());
        page("fullscreen", "{\"fullscreen\":true}");
        bar.toggleOverlay();
        idle();
        // In fullscreen the toggle opens settings with adPlaying true, and leaving fullscreen
        // closes it.
        assertEquals(List.of(true, true), List.of(settings.getEnabled().getValue(), settings.getAdPlaying().getValue()));
        page("fullscreen", "{\"fullscreen\":false}");
        assertEquals(false, settings.getEnabled().getValue());
    }

    @Test
    public void playbackRatesComeFromTheConfigAndFollowTheRateAndTheStreamType() {
        PlaybackRatePresenter rates = menu(MenuType.SETTINGS_PLAYBACK_SUBMENU);
        assertEquals(List.of(List.of("0.5", "1.0", "2.0"), "1.0", true),
                List.of(rates.getItems().getValue(), rates.getSelectedItem().getValue(), rates.getAvailable().getValue()));
        time(1, -1);
        // A live time (duration -1) makes the rates unavailable, and a VOD time makes them
        // available again.
        assertEquals(false, rates.getAvailable().getValue());
        time(1, 60);
        assertEquals(true, rates.getAvailable().getValue());
        page("playbackRateChanged", "{\"playbackRate\":2}");
        // A numeric rate of 2 shows as "2.0".
        assertEquals("2.0", rates.getSelectedItem().getValue());
        activity.config.playbackRates = new double[]{1};
        // With one configured rate pushed through updateState, the submenu is unavailable even for
        // a 90 s VOD time.
        activity.controls.updateState(activity.config);
        time(1, 90);
        assertEquals(false, rates.getAvailable().getValue());
    }

    @Test
    public void relatedOverlayCountsDownAtTheEndThenPlaysTheFirstRelatedItem() {
        AutoAdvancePresenter overlay = menu(MenuType.PLAYLIST);
        feedAfterTheLastItem(related("one"), related("two"));
        // Before complete, the overlay is visible with the first related title.
        assertEquals(List.of(true, "one"), List.of(overlay.getVisibleData().getValue(), overlay.getTitleData().getValue()));
        sent();
        page("complete", null);
        assertEquals(List.of(true, true, "Next in 2"), List.of(overlay.getEnabled().getValue(),
                overlay.getCountdownVisibleData().getValue(), overlay.getCountdownTextData().getValue()));
        // complete pauses, opens the feed and sends feedShown; the countdown starts at 2 and drops
        // by one each second.
        assertEquals(List.of("pause", "open", "feedShown"), calls());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Next in 1", overlay.getCountdownTextData().getValue());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        List<String> scripts = sent();
        assertEquals(List.of("feedAutoAdvance", "feedClick", "close", "play", "load", "play"), calls(scripts));
        // At 2 s it advances: feedClick carries itemsShown and index 1, and the load script names
        // one.mp4.
        assertTrue(scripts.get(1), scripts.get(1).contains("\"itemsShown\":[{") && scripts.get(1).contains("\"index\":1"));
        assertTrue(scripts.get(4), scripts.get(4).contains("one.mp4"));
        // After advancing, the countdown text returns to "Related" and is hidden.
        assertEquals(List.of("Related", false), List.of(overlay.getCountdownTextData().getValue(), overlay.getCountdownVisibleData().getValue()));

        overlay.playItem(1);
        assertEquals(List.of("feedClick", "close", "play", "load", "play"), calls());
        overlay.exitFullscreen();
        assertEquals(List.of("playerInstance.set(\"fullscreen\", false);"), sent());
        // Detached while it counts down, it advances no more.
        page("complete", null);
        sent();
        overlay.detach();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Detached mid countdown, nothing is sent even after 2 s.
        assertEquals(List.of(), calls());
    }

    @Test
    public void relatedOverlayWithoutACountdownAdvancesAtOnce() {
        activity.related.currentPlaylistItem.countdown = null;
        feedAfterTheLastItem(related("one"));
        sent();
        page("complete", null);
        // With no countdown, complete advances at once with the same six calls.
        assertEquals(List.of("feedAutoAdvance", "feedClick", "close", "play", "load", "play"), calls());
    }

    @Test
    public void relatedOverlayPausesWhileShownAndFollowsTheFeedMode() {
        AutoAdvancePresenter overlay = menu(MenuType.PLAYLIST);
        feedAfterTheLastItem(related("one"));
        page("play", null);
        sent();
        bar.togglePlaylist();
        assertEquals(true, overlay.getEnabled().getValue());
        bar.togglePlaylist();
        assertEquals(false, overlay.getEnabled().getValue());
        // Opening sends pause, open and feedShown; closing sends play, because it paused, then
        // close.
        assertEquals(List.of("pause", "open", "feedShown", "play", "close"), calls());
        // Only what it paused is resumed: a new item closes it without playing.
        Page.item(activity, 0);
        // A new item closes the overlay, and since nothing is paused it sends no play.
        assertEquals(List.of(), calls());

        activity.related.currentPlaylistItem.playMode = "show";
        page("complete", null);
        // In playMode "show", complete opens the overlay without a countdown.
        assertEquals(List.of(true, false), List.of(overlay.getEnabled().getValue(), overlay.getCountdownVisibleData().getValue()));
        assertEquals(List.of("pause", "open", "feedShown"), calls());
    }

    @Test
    public void nextUpShowsTheNextItemBeforeTheEndAndPlaysIt() {
        NextUpPresenter nextUp = menu(MenuType.NEXT_UP);
        Page.playlist(activity);
        Page.item(activity, 0);
        // Next up's title holds the second item's image URL and its subtitle the item's title.
        assertEquals(List.of("https://example.com/second.jpg", "Second"), List.of(nextUp.getTitleData().getValue(), nextUp.getSubtitleData().getValue()));
        time(54, 60);
        assertEquals(false, nextUp.getEnabled().getValue());
        time(55, 60);
        // Off at 54 s, on at 55 s with countdown 5, that is 60 − 55.
        assertEquals(List.of(true, 5), List.of(nextUp.getEnabled().getValue(), nextUp.getCountdownData().getValue()));
        sent();
        nextUp.playNext();
        assertEquals(List.of("feedClick", "playlistItem"), calls());
        // Cancelled, it stays off until the next item.
        nextUp.cancel();
        time(56, 60);
        assertEquals(false, nextUp.getEnabled().getValue());
        Page.item(activity, 0);
        time(57, 60);
        // The next item enables it again at 57 s.
        assertEquals(true, nextUp.getEnabled().getValue());

        // After the last item, the first related item is next, shown once per showing.
        feedAfterTheLastItem(related("one"), related("two"), related("three"));
        Page.item(activity, 1);
        // With the feed loaded after the last item, next up names the first related item.
        assertEquals("one", nextUp.getSubtitleData().getValue());
        sent();
        time(55, 60);
        time(56, 60);
        // feedShown is sent once across two time events while shown.
        assertEquals(List.of("feedShown"), calls());
        nextUp.playNext();
        // Playing the related item sends feedClick, play, load and play, with no close.
        assertEquals(List.of("feedClick", "play", "load", "play"), calls());
    }

    @Test
    public void aLoadedRelatedItemIsThePagesPlaylistForNextUpAndTheFeed() {
        NextUpPresenter nextUp = menu(MenuType.NEXT_UP);
        feedAfterTheLastItem(related("one"), related("two"));
        nextUp.playNext();
        // The page plays the loaded item as its whole playlist: no playlist item follows it.
        String one = "{\"file\":\"https://example.com/related/one.mp4\",\"title\":\"one\"}";
        page("playlist", "{\"playlist\":[" + one + "]}");
        page("playlistItem", "{\"index\":0,\"item\":" + one + "}");
        // The tracker holds just the loaded item, and next up still names "one".
        assertEquals(List.of("one", 1, "one"), List.of(((FeedItem) bar.getCurrentItem().getValue()).title,
                activity.tracker.playlist.size(), nextUp.getSubtitleData().getValue()));
    }

    @Test
    public void playPauseOverlayShowsTheItemAndFollowsThePlayer() {
        PlaybackStatePresenter overlay = menu(MenuType.OVERLAY);
        activity.config.playButtonShown = false;
        activity.controls.updateState(activity.config);
        Page.playlist(activity);
        // With playButtonShown off through updateState, the play button is hidden and pause shown
        // after the playlist.
        assertEquals(List.of(false, true), List.of(overlay.getPlayButtonState().getValue(), overlay.getPauseButtonState().getValue()));
        Page.item(activity, 0);
        assertEquals(List.of("First", "The first", "https://example.com/first.jpg"),
                List.of(overlay.getTitleData().getValue(), overlay.getSubtitleData().getValue(), overlay.getLinkData().getValue()));
        page("fullscreen", "{\"fullscreen\":false}");
        // Leaving fullscreen shows the play button; entering it hides it again.
        assertEquals(List.of(true, false), List.of(overlay.getPlayButtonState().getValue(), overlay.getPauseButtonState().getValue()));
        page("fullscreen", "{\"fullscreen\":true}");
        assertEquals(List.of(false, true), List.of(overlay.getPlayButtonState().getValue(), overlay.getPauseButtonState().getValue()));

        page("play", null);
        assertEquals(true, overlay.getEnabled().getValue());
        page("cast", "{\"visible\":true}");
        // A visible cast event disables the overlay, and play followed by beforePlay keeps it
        // disabled.
        assertEquals(false, overlay.getEnabled().getValue());
        page("play", null);
        page("beforePlay", null);
        assertEquals(false, overlay.getEnabled().getValue());
    }
}
