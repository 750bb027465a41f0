package callbacks;

import app.related.RelatedFeedLoader;

import x0.Response;
import x0.p_2;

/**
 * Hands an RSS feed's text to the loader.
 */
public final class XmlLoadListener implements Response.Listener<String> {
    private final RelatedFeedLoader loader;
    private final p_2 queue;

    public XmlLoadListener(RelatedFeedLoader loader, p_2 queue) {
        this.loader = loader;
        this.queue = queue;
    }

    @Override
    public void onResponse(String response) {
        RelatedFeedLoader.onXmlLoaded(loader, queue, response);
    }
}
