package network;

import android.content.Context;

import x0.p_2;

/**
 * Hands out the one request queue of the process.
 */
public class RequestQueueProvider {
    private static p_2 queue;

    public static synchronized p_2 getRequestQueue(Context context) {
        if (queue == null) {
            queue = new p_2();
        }
        return queue;
    }
}
