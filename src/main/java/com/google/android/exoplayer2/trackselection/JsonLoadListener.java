package com.google.android.exoplayer2.trackselection;

import app.related.RelatedFeedLoader;

import org.json.JSONObject;

import x0.Response;
import x0.p_2;

/**
 * Hands a JSON feed to the related feed loader.
 */
public final class JsonLoadListener implements Response.Listener<JSONObject> {
    private final RelatedFeedLoader loader;
    private final p_2 queue;

    public JsonLoadListener(RelatedFeedLoader loader, p_2 queue) {
        this.loader = loader;
        this.queue = queue;
    }

    @Override
    public void onResponse(JSONObject response) {
        RelatedFeedLoader.onJsonLoaded(loader, queue, response);
    }
}
