/*
 * Builds and starts a fresh Volley queue on every call instead of sharing one.
 */
package network;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;

/**
 * Hands out a started request queue that caches nothing and sends its requests one at a time, in the order they are
 * added; whoever asked for it stops it once done.
 */
public class RequestQueueProvider {
    public static RequestQueue getRequestQueue(Context context) {
        // The last argument, 1, is the network thread pool size, which is why requests go one at a
        // time; NoCache means every response comes from the network.
        RequestQueue queue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()), 1);
        queue.start();
        return queue;
    }
}
