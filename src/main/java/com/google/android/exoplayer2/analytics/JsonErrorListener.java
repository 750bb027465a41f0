package com.google.android.exoplayer2.analytics;

import app.related.RelatedFeedLoader;

import x0.Response;
import x0.p_2;
import x0.u_2;

/**
 * Hands the failure of a JSON feed request to the related feed loader.
 */
public final class JsonErrorListener implements Response.ErrorListener {
    private final RelatedFeedLoader loader;
    private final p_2 queue;

    public JsonErrorListener(RelatedFeedLoader loader, p_2 queue) {
        this.loader = loader;
        this.queue = queue;
    }

    @Override
    public void onErrorResponse(u_2 error) {
        RelatedFeedLoader.onJsonError(loader, queue, error);
    }
}
