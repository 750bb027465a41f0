package app.stats;

import x0.p_2;
import y0.l_2;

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
        private final p_2 queue;
        private final String url;

        public Tracker(p_2 queue, String url) {
            this.queue = queue;
            this.url = url;
        }

        public void track(String milestone) {
            queue.a(new l_2(0, url + milestone, response -> { }, error -> { }));
        }
    }
}
