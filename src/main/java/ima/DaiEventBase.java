/*
 * Turns an ad and its pod into text for two sinks: query strings on playbackUrl for the tracking
 * sender, and descriptions that AdEventTracker logs. notifyPlaying marks the ad whose quartiles
 * are counted and must come before notifyProgress, which reports against that remembered ad. Both
 * text builders read the protected fields, and this class assigns none of them except eventSender.
 */
package ima;

import com.google.ads.interactivemedia.v3.api.Ad;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdPodInfo;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;

import config.PlayerConfig;

import ima.dai.AdEventTracker;

import java.util.Collections;
import java.util.Map;

import podtypes.PodTypes;

import tracking.AdTracking;

/**
 * Describes ads for the ad event tracker and reports their playing, pausing and quartiles.
 */
public abstract class DaiEventBase {
    protected VideoProgressUpdate progressUpdate;
    protected String adPodId;
    protected String adSystemName;
    private Ad currentAd;
    /**
     * Highest quartile already reported for currentAd, from 0 to 3; reset to 0 when another ad
     * plays.
     */
    private int quartile;

    // ImaAdTracker's side: pings to the playback URL, sent through the tracking sender.
    protected AdTracking eventSender;
    protected String playbackUrl;
    protected String adClient;
    protected VideoProgressUpdate adProgress;

    /**
     * Ignores config and leaves eventSender null, so handleAdError sends nothing unless it is set
     * later.
     */
    protected DaiEventBase(PlayerConfig config) {
    }

    protected DaiEventBase(AdTracking tracking) {
        this.eventSender = tracking;
    }

    /**
     * playbackUrl with the client, the pod position, the ad's progress in seconds (when known) and
     * each extra entry as parameters; null without a playback URL.
     */
    public String buildRequestUrl(Ad ad, Map extraData) {
        if (playbackUrl == null) {
            return null;
        }
        // The separator depends on playbackUrl: "p?a=1" with adClient "c" gives "p?a=1&client=c",
        // while "p" gives "p?client=c".
        StringBuilder url = new StringBuilder(playbackUrl).append(playbackUrl.contains("?") ? '&' : '?')
                .append("client=").append(adClient);
        if (ad != null) {
            url.append("&position=").append(getPositionType(ad.getAdPodInfo()));
        }
        if (adProgress != null && adProgress != VideoProgressUpdate.VIDEO_TIME_NOT_READY) {
            url.append("&progress=").append(adProgress.getCurrentTime());
        }
        if (extraData != null) {
            // Each entry is appended through its toString, which for map entries gives
            // "key=value".
            for (Object entry : extraData.entrySet()) {
                url.append('&').append(entry);
            }
        }
        return url.toString();
    }

    /** Pings the error with its message. */
    public void handleAdError(AdErrorEvent adErrorEvent) {
        if (eventSender != null) {
            // No ad is passed, so the URL carries no position; for example, a message "m" adds
            // "&error=m".
            eventSender.sendAdEvent(buildRequestUrl(null, Collections.singletonMap("error", adErrorEvent.getError().getMessage())));
        }
    }

    /** The pod's position name: pre, mid or post from its time offset. */
    protected String formatPodInfo(AdPodInfo adPodInfo) {
        // Concatenating with "" turns the double offset into text, so 0.0 becomes "0.0" before
        // PodTypes.parse reads it.
        return PodTypes.nameOf(PodTypes.parse("" + adPodInfo.getTimeOffset()));
    }

    /**
     * Gives "system=IMA_DAI&position=pre&pod=" plus "&key=value" for each extra entry; the
     * position is left out when there is no ad.
     */
    public String adSystem(Ad ad, Map extraData) {
        StringBuilder text = new StringBuilder("system=").append(adSystemName);
        if (ad != null) {
            text.append("&position=").append(getPositionType(ad.getAdPodInfo()));
        }
        text.append("&pod=").append(adPodId);
        if (extraData != null) {
            for (Object entry : extraData.entrySet()) {
                text.append('&').append(entry);
            }
        }
        return text.toString();
    }

    public String getPositionType(AdPodInfo adPodInfo) {
        return formatPodInfo(adPodInfo);
    }

    /** Another ad than the last one starts its quartiles over. */
    protected void notifyPlaying(Ad ad) {
        // Compared by reference, so the same Ad object playing again keeps its quartile count.
        if (ad != currentAd) {
            currentAd = ad;
            quartile = 0;
        }
        AdEventTracker.onPlaying(adSystem(ad, null));
    }

    protected void notifyPaused(Ad ad) {
        AdEventTracker.onPaused(adSystem(ad, null));
    }

    /** Reports each quartile (1 first, 2 midpoint, 3 third) the first time the ad reaches it. */
    public void notifyProgress(double currentTime, double duration) {
        // For example, 16 s of 30 gives floor(2.13) = 2, so quartiles 1 and 2 are both sent in one
        // call if none were sent yet; at or past the end the cap holds it at 3, and a zero or
        // negative duration gives 0.
        int reached = duration > 0 ? (int) Math.min(3, Math.floor(currentTime / duration * 4)) : 0;
        // quartile only rises, so seeking back never repeats a quartile.
        while (quartile < reached) {
            AdEventTracker.onQuartile(++quartile, adSystem(currentAd, null));
        }
    }
}
