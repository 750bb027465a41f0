/*
 * Holds a tracker that sends GET pings and ignores their outcome. Each milestone string is
 * appended to the base URL and queued on the Volley request queue, and both the success and error
 * callbacks are empty.
 */
package app.stats;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;

/**
 * Holds the tracker the player's setup milestones are pinged through.
 */
public class AdsLoader {
    public final Tracker tracker;

    public AdsLoader(Tracker tracker) {
        this.tracker = tracker;
    }

    /**
     * Pings the tracking URL with the milestone appended (e.g. "se" once setup has ended).
     */
    public static class Tracker {
        private final RequestQueue queue;
        private final String url;

        public Tracker(RequestQueue queue, String url) {
            this.queue = queue;
            this.url = url;
        }

        public void track(String milestone) {
            // No separator or encoding is added, so url must already end where the milestone
            // belongs.
            queue.add(new StringRequest(Request.Method.GET, url + milestone, response -> { }, error -> { }));
        }
    }
}
