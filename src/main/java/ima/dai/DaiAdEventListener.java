/*
 * Translates IMA DAI ad events into tracker calls and the playback notifications inherited from
 * DaiEventBase, keeping a playing flag so progress is reported only between a start or resume and
 * a pause. Each event first stores the latest progress update, which getPositionType later reads
 * to tell a post-roll from a mid-roll.
 */
package ima.dai;

import com.google.ads.interactivemedia.v3.api.Ad;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdPodInfo;
import com.google.ads.interactivemedia.v3.api.AdProgressInfo;
import com.google.ads.interactivemedia.v3.api.StreamManager;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;

import config.PlayerConfig;

import ima.DaiEventBase;

import java.util.Locale;
import java.util.Map;

public final class DaiAdEventListener extends DaiEventBase {
  /**
   * Starts true so progress is reported even if no STARTED event comes first.
   */
  boolean playing = true;

  /** Forwards IMA DAI ad events to the tracker and reports ad progress while an ad plays. */
  public void onAdEvent(
      AdEvent adEvent, VideoProgressUpdate update,
      StreamManager streamManager, Map extraData
  ) {
    AdEvent.AdEventType type = adEvent.getType();
    Ad ad = adEvent.getAd();

    progressUpdate = update;

    switch (type) {
      case STARTED:
        // A new ad plays, even if the last one was paused when it was skipped or its break ended.
        playing = true;
        AdEventTracker.onStart(adSystem(ad,null));
        notifyPlaying(ad);
        break;
      case AD_PROGRESS:
        if (playing) {
          AdProgressInfo progressInfo = streamManager.getAdProgressInfo();

          notifyProgress(progressInfo.getCurrentTime(), progressInfo.getDuration());
        }
        break;
      case PAUSED:
        playing = false;
        notifyPaused(ad);
        break;
      case RESUMED:
        playing = true;
        notifyPlaying(ad);
        break;
      case SKIPPED:
        AdEventTracker.onSkip(adSystem(ad,null));
        break;
      case CLICKED:
        AdEventTracker.onClick(adSystem(ad,null));
        break;
      case COMPLETED:
        AdEventTracker.onComplete(adSystem(ad,null));
        break;
      case AD_BREAK_STARTED:
        // Only the break events pass extraData on; the per-ad events pass null.
        AdEventTracker.onAdBreakStart(adSystem(ad,extraData));
        break;
      case AD_BREAK_ENDED:
        AdEventTracker.onAdBreakEnd(adSystem(ad,extraData));
        break;
      default:
        break;
    }
  }

  public DaiAdEventListener(PlayerConfig config) {
    super(config);

    adPodId = "";
  }

  @Override
  public String adSystem(Ad ad, Map extraData) {
    // Set on every call so the base class builds its result with this label.
    adSystemName = "IMA_DAI";
    return super.adSystem(ad, extraData);
  }

  @Override
  public String getPositionType(AdPodInfo adInfo) {
    // With a progress duration of 620 s: offset 0 gives "pre"; offset 600 and max 30 give an end
    // of 630, which is at least 620, so "post"; offset 300 gives an end of 330, so "mid".
    double adEnd = adInfo.getTimeOffset() + (double) adInfo.getMaxDuration();

    return (adInfo.getTimeOffset() == 0d
        ? "PRE"
        : adEnd >= (double) progressUpdate.getDuration()
            ? "POST"
            : "MID"
    ).toLowerCase(Locale.US);
  }
}
