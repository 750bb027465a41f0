/*
 * Feeds hand-built IMA ad events into DaiAdEventListener and checks what gets logged under the
 * AdEventTracker tag. It also checks which child WebView a WebViewTracker holds. ad builds an Ad
 * whose pod starts at a given offset. send wraps a type, an ad and an ad-relative position into
 * one onAdEvent call with the content fixed at 0 of 600 seconds, so each test reads as a timeline
 * of one or two ads. Log lines are cut down by removing the fixed system and pod text, which
 * leaves the event name and pre or post.
 */
package ima;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import com.google.ads.interactivemedia.v3.api.Ad;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdPodInfo;
import com.google.ads.interactivemedia.v3.api.AdProgressInfo;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;
import config.PlayerConfig;
import ima.dai.DaiAdEventListener;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ImaTrackingTest {

    /**
     * One listener per test instance, so any state it keeps between events, such as being paused,
     * carries across the sends of one test only.
     */
    private final DaiAdEventListener dai = new DaiAdEventListener(new PlayerConfig());

    /**
     * In the logs, offset 0 comes out as pre and offset 570 of the 600-second content as post. Max
     * duration is fixed at 30.
     */
    private static Ad ad(double offset) {
        AdPodInfo pod = new AdPodInfo() {
            public double getTimeOffset() { return offset; }
            public double getMaxDuration() { return 30; }
        };
        return () -> pod;
    }

    private void send(AdEvent.AdEventType type, Ad ad, double position) {
        // Every ad is 20 seconds long, so a quarter of it is 5 seconds and the 6-second progress
        // already passes the first quartile.
        AdProgressInfo progress = new AdProgressInfo() {
            public double getCurrentTime() { return position; }
            public double getDuration() { return 20; }
        };
        dai.onAdEvent(new AdEvent() {
            public AdEventType getType() { return type; }
            public Ad getAd() { return ad; }
        }, new VideoProgressUpdate(0, 600_000), () -> progress, null);
    }

    @Test
    public void daiEventsReachTheTrackerWithSystemAndPosition() {
        Ad pre = ad(0);
        Ad post = ad(570);
        send(AdEvent.AdEventType.STARTED, pre, 0);
        send(AdEvent.AdEventType.AD_PROGRESS, pre, 6);
        send(AdEvent.AdEventType.PAUSED, pre, 6);
        send(AdEvent.AdEventType.AD_PROGRESS, pre, 12);
        // The progress at 12 seconds while paused logs nothing: quartile2 and quartile3 are both
        // logged after the resume.
        send(AdEvent.AdEventType.RESUMED, pre, 12);
        send(AdEvent.AdEventType.AD_PROGRESS, pre, 16);
        send(AdEvent.AdEventType.COMPLETED, pre, 20);
        send(AdEvent.AdEventType.STARTED, post, 0);
        // No progress comes for the post-roll, so skipping at 5 seconds logs start, playing and
        // skip but no quartile.
        send(AdEvent.AdEventType.SKIPPED, post, 5);

        assertEquals(List.of("start pre", "playing pre", "quartile1 pre", "paused pre", "playing pre", "quartile2 pre",
                "quartile3 pre", "complete pre", "start post", "playing post", "skip post"),
                ShadowLog.getLogsForTag("AdEventTracker").stream()
                        .map(log -> log.msg.replace("system=IMA_DAI&position=", "").replace("&pod=", ""))
                        .collect(Collectors.toList()));
    }

    @Test
    public void anAdStartedAfterAPausedOneReportsItsProgress() {
        Ad pre = ad(0);
        send(AdEvent.AdEventType.STARTED, pre, 0);
        send(AdEvent.AdEventType.PAUSED, pre, 2);
        send(AdEvent.AdEventType.SKIPPED, pre, 2);
        Ad post = ad(570);
        send(AdEvent.AdEventType.STARTED, post, 0);
        // The second ad starts after the first ended while paused. Its first progress at 6 seconds
        // must still log quartile1, so the paused state must not carry over to the new ad.
        send(AdEvent.AdEventType.AD_PROGRESS, post, 6);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("AdEventTracker");
        assertEquals("quartile1 post", logs.get(logs.size() - 1).msg.replace("system=IMA_DAI&position=", "").replace("&pod=", ""));
    }

    @Test
    public void remembersTheLastWebViewAddedToTheAdContainer() {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout container = new FrameLayout(context);
        WebViewTracker tracker = new WebViewTracker(container, 0);
        WebView first = new WebView(context);
        WebView second = new WebView(context);
        container.addView(first);
        container.addView(second);
        // A plain View child is ignored: the second WebView added stays the tracked one.
        container.addView(new View(context));
        assertSame(second, tracker.webView);
        // Removing a WebView other than the tracked one leaves the field unchanged.
        container.removeView(first);
        assertSame(second, tracker.webView);
        // With first already removed, removing the tracked WebView leaves no WebView child, and
        // the field is cleared.
        container.removeView(second);
        assertNull(tracker.webView);
    }
}
