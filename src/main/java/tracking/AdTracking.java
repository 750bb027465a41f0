/*
 * Wraps a Volley RequestQueue. Each send method queues one GET whose response and error are both
 * ignored.
 */
package tracking;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;

/**
 * Sends the ad trackers' pings: a GET of the built URL with the kind of ping added (ad, timer or
 * limit). A null URL (no playback URL to ping) sends nothing.
 */
public class AdTracking {
    private final RequestQueue queue;

    public AdTracking(RequestQueue queue) {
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
            // The kind is appended with &, so url must already carry a query: "p?id=1" becomes
            // "p?id=1&event=timer".
            queue.add(new StringRequest(Request.Method.GET, url + "&event=" + kind, response -> { }, error -> { }));
        }
    }
}
