/*
 * Volley success callback for a JSON feed request: it passes the parsed JSONObject, with the
 * loader and the queue it was built with, to RelatedFeedLoader.onJsonLoaded.
 */
package com.google.android.exoplayer2.trackselection;

import app.related.RelatedFeedLoader;

import org.json.JSONObject;

import com.android.volley.RequestQueue;
import com.android.volley.Response;

/**
 * Hands a JSON feed to the related feed loader.
 */
public final class JsonLoadListener implements Response.Listener<JSONObject> {
    private final RelatedFeedLoader loader;
    private final RequestQueue queue;

    public JsonLoadListener(RelatedFeedLoader loader, RequestQueue queue) {
        this.loader = loader;
        this.queue = queue;
    }

    @Override
    public void onResponse(JSONObject response) {
        RelatedFeedLoader.onJsonLoaded(loader, queue, response);
    }
}
