package tracking;

import x0.p_2;
import y0.l_2;

/**
 * Sends the ad trackers' pings: a GET of the built URL with the kind of ping added (ad, timer or
 * limit). A null URL (no playback URL to ping) sends nothing.
 */
public class AdTracking {
    private final p_2 queue;

    public AdTracking(p_2 queue) {
        this.queue = queue;
    }

    public void sendAdEvent(String url) {
        send(url, "ad");
    }

    public void sendTimerEvent(String url) {
        send(url, "timer");
    }

    public void sendLimitEvent(String url) {
        send(url, "limit");
    }

    private void send(String url, String kind) {
        if (url != null) {
            queue.a(new l_2(0, url + "&event=" + kind, response -> { }, error -> { }));
        }
    }
}
