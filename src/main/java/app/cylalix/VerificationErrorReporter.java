/*
 * Sends one GET for each report through the given Volley queue and ignores both the response and
 * any error.
 */
package app.cylalix;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;

/**
 * Reports a verification script that won't run by calling its tracking URL, with the VAST
 * [REASON] macro set to the code.
 */
public final class VerificationErrorReporter implements VerificationErrorListener {
    private final RequestQueue queue;

    public VerificationErrorReporter(RequestQueue queue) {
        this.queue = queue;
    }

    @Override
    public void report(String trackingUrl, int code) {
        // Every "[REASON]" in the URL is replaced, so with code 3, ...?reason=[REASON] becomes
        // ...?reason=3.
        queue.add(new StringRequest(Request.Method.GET, trackingUrl.replace("[REASON]", String.valueOf(code)), response -> { }, error -> { }));
    }
}
