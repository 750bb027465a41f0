/*
 * Checks that ViewabilityTracker polls the container's visibility only while the activity is
 * resumed, and that it tells both its listeners and the page when visibility changes. The test
 * reports the page finished and sets the bridge's private ready flag by reflection, so scripts are
 * evaluated rather than queued. It then swaps in a handler that counts every scheduled message and
 * advances the main looper clock to drive the polls.
 */
package app.player3;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ViewabilityTrackerTest {

    /**
     * Advances the main looper's clock by ms and runs every message due in that span, so polls
     * happen without real waiting.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void pollsWhileResumedAndReportsChanges() throws Exception {
        ActivityController<PlayerActivity> controller = Robolectric.buildActivity(PlayerActivity.class).setup();
        PlayerActivity activity = controller.get();
        shadowOf(activity.webView).getWebViewClient().onPageFinished(activity.webView, null);
        Field ready = activity.bridge.getClass().getDeclaredField("ready");
        ready.setAccessible(true);
        ready.set(activity.bridge, true);
        ViewabilityTracker tracker = activity.viewability;
        List<Boolean> heard = new ArrayList<>();
        tracker.viewableListeners.add((ViewabilityTracker.ViewableListener) heard::add);
        int[] polls = {0};
        // The handler is swapped after setup, so only messages scheduled from here on are counted;
        // post and postDelayed both end in sendMessageAtTime, so each rescheduled poll adds one.
        tracker.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public boolean sendMessageAtTime(Message message, long uptimeMillis) {
                polls[0]++;
                return super.sendMessageAtTime(message, uptimeMillis);
            }
        };

        // Created and then resumed without a pause between: still one poll loop.
        idle(500);
        // One message in 500 ms shows a single loop, even though both create and resume could each
        // have started one.
        assertEquals(1, polls[0]);
        assertEquals(Arrays.asList(true), heard);
        assertEquals("playerInstance.trigger('viewable', { \"viewable\": 1 });",
                shadowOf(activity.webView).getLastEvaluatedJavascript());

        activity.container.setVisibility(View.GONE);
        // With the container gone, the next poll reports false to the listener and sends viewable
        // 0 to the page.
        idle(1000);
        assertEquals(Arrays.asList(true, false), heard);
        assertEquals("playerInstance.trigger('viewable', { \"viewable\": 0 });",
                shadowOf(activity.webView).getLastEvaluatedJavascript());

        Page.send(activity, "adPlay", null);
        Page.send(activity, "ready", null);
        // The ad play and ready events each report not viewable again while the container stays
        // gone, adding two more false values.
        assertEquals(Arrays.asList(true, false, false, false), heard);

        controller.pause();
        int polled = polls[0];
        idle(2000);
        // While paused, no message is scheduled for 2 s.
        assertEquals(polled, polls[0]);
        controller.resume();
        idle(1000);
        // After resume, polling starts again and schedules three more messages within one second.
        assertEquals(polled + 3, polls[0]);
    }
}
