/*
 * A Volley success callback that hands the fetched feed text to the static
 * RelatedFeedLoader.onXmlLoaded.
 */
package callbacks;

import app.related.RelatedFeedLoader;

import com.android.volley.RequestQueue;
import com.android.volley.Response;

/**
 * Hands an RSS feed's text to the loader.
 */
public final class XmlLoadListener implements Response.Listener<String> {
    private final RelatedFeedLoader loader;
    private final RequestQueue queue;

    public XmlLoadListener(RelatedFeedLoader loader, RequestQueue queue) {
        this.loader = loader;
        this.queue = queue;
    }

    @Override
    public void onResponse(String response) {
        // The loader and queue passed in at construction go along with each response.
        RelatedFeedLoader.onXmlLoaded(loader, queue, response);
    }
}
