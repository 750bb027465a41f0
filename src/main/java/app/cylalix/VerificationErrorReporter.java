package app.cylalix;

import x0.p_2;
import y0.l_2;

/**
 * Reports a verification script that won't run by calling its tracking URL, with the VAST
 * [REASON] macro set to the code.
 */
public final class VerificationErrorReporter implements VerificationErrorListener {
    private final p_2 queue;

    public VerificationErrorReporter(p_2 queue) {
        this.queue = queue;
    }

    @Override
    public void report(String trackingUrl, int code) {
        queue.a(new l_2(0, trackingUrl.replace("[REASON]", String.valueOf(code)), response -> { }, error -> { }));
    }
}
