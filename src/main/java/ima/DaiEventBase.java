package ima;

import com.google.ads.interactivemedia.v3.api.Ad;
import com.google.ads.interactivemedia.v3.api.AdPodInfo;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;

import config.PlayerConfig;

import ima.dai.AdEventTracker;

import java.util.Map;

/**
 * Describes ads for the ad event tracker and reports their playing, pausing and quartiles.
 */
public abstract class DaiEventBase {
    protected VideoProgressUpdate progressUpdate;
    protected String adPodId;
    protected String adSystemName;
    private Ad currentAd;
    private int quartile;

    protected DaiEventBase(PlayerConfig config) {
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

    public abstract String getPositionType(AdPodInfo adPodInfo);

    /** Another ad than the last one starts its quartiles over. */
    protected void notifyPlaying(Ad ad) {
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
    protected void notifyProgress(double currentTime, double duration) {
        int reached = duration > 0 ? (int) Math.min(3, Math.floor(currentTime / duration * 4)) : 0;
        while (quartile < reached) {
            AdEventTracker.onQuartile(++quartile, adSystem(currentAd, null));
        }
    }
}
