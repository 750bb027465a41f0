// Stands in for ExoPlayer 2.18's EventMessage: an in-stream event message metadata entry.
package com.google.android.exoplayer2.metadata.emsg;

import com.google.android.exoplayer2.metadata.Metadata;

public final class EventMessage implements Metadata.Entry {
    public final byte[] messageData;

    /**
     * Takes only the data; ExoPlayer's also takes scheme, value, duration and id.
     */
    public EventMessage(byte[] messageData) {
        this.messageData = messageData;
    }
}
