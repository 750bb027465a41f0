// Stands in for the IMA SDK's StreamDisplayContainer: records the view and stream player it was made for.
package com.google.ads.interactivemedia.v3.api;

import android.view.ViewGroup;

import com.google.ads.interactivemedia.v3.api.player.VideoStreamPlayer;

public class StreamDisplayContainer {
    public final ViewGroup container;
    public final VideoStreamPlayer player;

    StreamDisplayContainer(ViewGroup container, VideoStreamPlayer player) {
        this.container = container;
        this.player = player;
    }
}
