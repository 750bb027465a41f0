/*
 * Turns IMA's ad-play callback into a dispatch on the controls bus given at construction; each
 * call sends a new AdPlayingEvent under AD_PLAY with no player attached.
 */
package adplay;

import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;

import eventbus.ControlsBus;

import eventtype.AdEventType;

import events.AdPlayingEvent;

/**
 * Tells the ad bus when IMA plays an ad on the native ad player: an adPlay event with state 3
 * (playing).
 */
public class AdPlayListener {
    private final ControlsBus adBus;

    public AdPlayListener(ControlsBus adBus) {
        this.adBus = adBus;
    }

    public void onAdPlay(VideoAdPlayer player) {
        adBus.dispatch(AdEventType.AD_PLAY, new AdPlayingEvent(null, 3));
    }
}
