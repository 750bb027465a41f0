/*
 * Starts the activity on the ads example config and feeds it page events through Page.send. It
 * then checks the LiveData values of the menu controllers and the views those values drive.
 * Commands issued from the controllers are read back with Page.sent from the bridge queue.
 */
package app.player3;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import app.player.ads.AdMetadata;
import app.player.audio.AudioTrackItem;
import app.player.menu.MenuType;
import app.ui.controller.AdPlayerController;
import app.ui.controller.AudioTracksMenu;
import app.ui.controller.CaptionsMenu;
import app.ui.controller.ChaptersMenu;
import app.ui.controller.QualitySubmenu;
import com.jwplayer.ui.views.VastAdsView;
import cuelist.CueSource;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import quality.QualityLevel;

/** The page's events, sent through SDKEventController, on the ads example config. */
@RunWith(RobolectricTestRunner.class)
public class PageEventsTest {

    private final PlayerActivity activity = Page.start("examples/ads.json");

    private void page(String event, String json) {
        Page.send(activity, event, json);
    }

    @SuppressWarnings("unchecked")
    private <T> T menu(MenuType type) {
        // The cast is unchecked, so a wrong target type only fails where the caller assigns the
        // result.
        return (T) activity.controls.menus.get(type);
    }

    @Test
    public void adOverlayCountsDownOffersTheSkipAndOpensTheClickThrough() {
        AdPlayerController ad = menu(MenuType.ADS_CONTROL);
        page("adBreakStart", null);
        // A break start enables the ad controls and marks them playing, with skipping not yet
        // allowed.
        assertEquals(List.of(true, true, false), List.of(ad.getEnabled().getValue(), ad.getIsPlaying().getValue(), ad.getCanSkip().getValue()));
        page("adImpression", "{\"clickUrl\":\"//ads.example.com/click\",\"skipOffset\":5,\"adPosition\":\"pre\","
                + "\"title\":\"Sale\",\"podLength\":3,\"podIndex\":2}");
        page("adTime", "{\"position\":2.5,\"duration\":30}");
        // With position 2.5 and duration 30, the 27.5 s left shows as 28 after the "2/3" pod
        // label; the skip offset of 5 leaves 2.5 s, shown as "Skip in 3"; times are kept in
        // milliseconds.
        assertEquals(List.of("Sale", "2/3 Ad: 28", 2500.0, 30000.0, true, false, "Skip in 3"),
                List.of(ad.getAdTitle().getValue(), ad.getProgressText().getValue(), ad.getPositionMillis().getValue(), ad.getDurationMillis().getValue(),
                        ad.getCanSkip().getValue(), ad.getControlsVisible().getValue(), ad.getActionText().getValue()));
        VastAdsView view = activity.controlsView.vastAds;
        assertEquals(List.of(View.VISIBLE, "Sale", "2/3 Ad: 28", "2500.0"), List.of(view.getVisibility(), view.title.getText().toString(),
                view.subtitle.getText().toString(), view.time.getText().toString()));
        page("adMeta", "{\"position\":2}");
        page("adTime", "{\"position\":2.5,\"duration\":30}");
        // After adMeta the same adTime shows the controls, and the action text becomes a plain
        // "Skip".
        assertEquals(List.of(true, "Skip"), List.of(ad.getControlsVisible().getValue(), ad.getActionText().getValue()));
        page("adPlay", "{\"state\":1}");
        assertEquals(true, ad.getAdInProgressState().getValue());
        page("adPause", null);
        assertEquals(false, ad.getAdInProgressState().getValue());

        Page.sent(activity);
        // The scripts follow the call order; onSkipRequested adds pauseAd(false) and
        // instreamClick, and opens the click URL with https: placed before its leading "//".
        ad.pauseAd();
        ad.resumeAd();
        ad.skipAd();
        ad.setFullscreen(true);
        ad.onSkipRequested();
        assertEquals(List.of("playerInstance.pauseAd(true);", "playerInstance.pauseAd(false);", "playerInstance.skipAd();",
                "playerInstance.set(\"fullscreen\", false);", "playerInstance.pauseAd(false);",
                "playerInstance.get('instream').trigger('instreamClick');"), Page.sent(activity));
        assertEquals("https://ads.example.com/click", shadowOf(activity).getNextStartedActivity().getDataString());
        page("adBreakEnd", null);
        assertEquals(List.of(false, false), List.of(ad.getEnabled().getValue(), ad.getIsPlaying().getValue()));
    }

    @Test
    public void aPercentSignInTheAdTextsIsShownAsItIs() {
        AdMetadata metadata = (AdMetadata) activity.config.advertising;
        // Each text contains a literal percent sign; xx becomes the whole seconds left and the pod
        // placeholders become index and length, with every "%" kept as it is.
        metadata.title = "50% off: xx";
        metadata.description = "Skip in xx (100%)";
        metadata.podLabel = "__AD_POD_CURRENT__/__AD_POD_LENGTH__ 10% ";
        activity.controls.updateState(activity.config);
        AdPlayerController ad = menu(MenuType.ADS_CONTROL);
        page("adBreakStart", null);
        page("adImpression", "{\"podLength\":3,\"podIndex\":2}");
        page("adTime", "{\"position\":2.5,\"duration\":30}");
        assertEquals(List.of("2/3 10% 50% off: 28", "Skip in 3 (100%)"), List.of(ad.getProgressText().getValue(), ad.getActionText().getValue()));
    }

    @Test
    public void trackListsFillTheirSubmenusUntilTheNextItem() {
        AudioTracksMenu audio = menu(MenuType.SETTINGS_AUDIOTRACKS_SUBMENU);
        CaptionsMenu captions = menu(MenuType.SETTINGS_CAPTIONS_SUBMENU);
        QualitySubmenu quality = menu(MenuType.SETTINGS_QUALITY_SUBMENU);
        page("audioTracks", "{\"tracks\":[{},{}],\"selectedIndex\":0}");
        page("captionsList", "{\"captions\":[{\"type\":1},{},{\"type\":1}],\"index\":1}");
        page("levels", "{\"levels\":[{\"label\":\"360p\",\"bitrate\":800},{\"label\":\"720p\",\"bitrate\":2400}]}");
        List<?> tracks = (List<?>) audio.getItems().getValue();
        List<?> levels = (List<?>) quality.getItems().getValue();
        assertEquals(List.of(2, true, 2, true, "720p", true), List.of(tracks.size(), audio.getAvailable().getValue(),
                ((List<?>) captions.getItems().getValue()).size(), captions.getAvailable().getValue(),
                ((QualityLevel) levels.get(1)).getLabel(), quality.getAvailable().getValue()));
        // The selected caption is the one at the sent index 1, and the tracker holds the same list
        // objects the menus show.
        assertEquals(List.of(((List<?>) captions.getItems().getValue()).get(1), tracks, levels), List.of(captions.getSelectedItem().getValue(),
                activity.tracker.audioTracks, activity.tracker.qualityLevels));
        page("audioTrackChanged", "{\"index\":1}");
        page("captionsChanged", "{\"index\":0}");
        assertEquals(List.of(tracks.get(1), ((List<?>) captions.getItems().getValue()).get(0)),
                List.of(audio.getSelectedItem().getValue(), captions.getSelectedItem().getValue()));
        Page.sent(activity);
        audio.selectTrack((AudioTrackItem) audio.getSelectedItem().getValue());
        // Selecting a track sends setCurrentAudioTrack with that track's index.
        assertEquals(List.of("playerInstance.setCurrentAudioTrack(1);"), Page.sent(activity));

        // A new playlist and item mark all three submenus unavailable until fresh lists arrive.
        Page.playlist(activity);
        Page.item(activity, 0);
        assertEquals(List.of(false, false, false), List.of(audio.getAvailable().getValue(), captions.getAvailable().getValue(),
                quality.getAvailable().getValue()));
    }

    @Test
    public void cuesThatCannotBeReadAreNoCues() {
        CueSource cues = (CueSource) shadowOf(activity.webView).getJavascriptInterface("SDKCueController");
        ChaptersMenu chapters = menu(MenuType.CHAPTERS);
        cues.onCues("[{\"begin\":\"12\",\"cueType\":\"chapters\"}]");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((List<?>) chapters.getChapters().getValue()).size());
        cues.onCues("not json");
        shadowOf(Looper.getMainLooper()).idle();
        // Text that cannot be parsed clears the chapters to an empty list; the earlier chapter is
        // not kept.
        assertEquals(List.of(), chapters.getChapters().getValue());
    }
}
