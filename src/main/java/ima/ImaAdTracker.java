/*
 * Tracks IMA ads. Before the base class builds each request URL, it fills in the IMA client name
 * and the ad player's current progress. The constructor links itself to the ad player and starts a
 * timer that reports the current ad. A counter sends a limit event once the threshold of recordAd
 * calls is reached, with ad errors also counting, and then cancels that timer.
 */
package ima;

import com.google.ads.interactivemedia.v3.api.Ad;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdPodInfo;

import java.util.Map;

import eventbus.ControlsBus;
import podtypes.PodTypes;
import timing.AdTimer;
import tracking.AdTracking;

public class ImaAdTracker extends DaiEventBase {
    Ad pendingAd;
    private final ImaAdPlayer player;
    private int podType;
    AdFrequencyCounter frequencyCounter;
    private AdTimer requestTimer;
    Ad currentAd = null;

    public final void notifyAdLoaded(Ad ad) {
        this.currentAd = ad;
        this.eventSender.sendAdEvent(buildRequestUrl(ad, null));
    }

    public ImaAdTracker(String playbackUrl, AdTracking track, ControlsBus controlsBus1, ControlsBus controlsBus2, ImaAdPlayer imaAdPlayer, int podType, int threshold) {
        super(track);
        this.playbackUrl = playbackUrl;
        this.player = imaAdPlayer;
        this.podType = podType;
        this.frequencyCounter = new AdFrequencyCounter(threshold);
        // Lets the ad player pass this tracker to each PositionWorker it creates.
        imaAdPlayer.adTracker = this;
        this.requestTimer = new AdTimer(controlsBus1, controlsBus2, new AdNotifyRunnable(this));
    }

    @Override
    public final String buildRequestUrl(Ad ad, Map map) {
        // getAdProgress also sends progress to the player's IMA callbacks, so each URL built
        // causes an onAdProgress.
        this.adProgress = this.player.getAdProgress();
        this.adClient = "GOOGIMA_SDKS";
        return super.buildRequestUrl(ad, map);
    }

    @Override
    protected final String formatPodInfo(AdPodInfo adPodInfo) {
        int i = this.podType;
        // pod type 5 is resolved from the pod's time offset
        if (i == 5) {
            i = PodTypes.parse("" + adPodInfo.getTimeOffset());
        }
        return PodTypes.nameOf(i);
    }

    @Override
    public final void handleAdError(AdErrorEvent adErrorEvent) {
        super.handleAdError(adErrorEvent);
        // An error counts toward the threshold like a recorded ad, with no ad attached.
        this.frequencyCounter.recordAd(null);
    }

    final class AdFrequencyCounter {
        int threshold;
        int count = 0;

        public AdFrequencyCounter(int i) {
            this.threshold = i;
        }

        public final void recordAd(Ad ad) {
            this.count++;
            // With threshold 3, the third call sends the limit event. Setting threshold to 0 then
            // stops any further limit events, and a threshold of 0 or less never sends one.
            if (this.threshold > 0 && this.count >= this.threshold) {
                ImaAdTracker.this.eventSender.sendLimitEvent(ImaAdTracker.this.buildRequestUrl(ad, null));
                this.threshold = 0;
                this.count = 0;
                ImaAdTracker.this.requestTimer.cancel();
            }
        }
    }
}
