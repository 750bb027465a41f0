/*
 * Volley error callback for a JSON feed request: it keeps the loader and the queue the request
 * went on, and passes both with the error to RelatedFeedLoader.onJsonError.
 */
package com.google.android.exoplayer2.analytics;

import app.related.RelatedFeedLoader;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Hands the failure of a JSON feed request to the related feed loader.
 */
public final class JsonErrorListener implements Response.ErrorListener {
    private final RelatedFeedLoader loader;
    private final RequestQueue queue;

    public JsonErrorListener(RelatedFeedLoader loader, RequestQueue queue) {
        this.loader = loader;
        this.queue = queue;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        RelatedFeedLoader.onJsonError(loader, queue, error);
    }
}
