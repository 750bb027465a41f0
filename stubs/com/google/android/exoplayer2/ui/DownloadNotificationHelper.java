// Stands in for ExoPlayer 2.18's DownloadNotificationHelper: keeps the channel that download notifications would use.
package com.google.android.exoplayer2.ui;

import android.content.Context;

public final class DownloadNotificationHelper {
    public final String channelId;

    /**
     * The context is ignored and no notification builder is made, unlike ExoPlayer.
     */
    public DownloadNotificationHelper(Context context, String channelId) {
        this.channelId = channelId;
    }
}
