// Stands in for ExoPlayer 2.18's MediaDrmCallbackException: a failed licence or provisioning request.
package com.google.android.exoplayer2.drm;

import java.io.IOException;

public final class MediaDrmCallbackException extends IOException {
    /**
     * Takes only a cause; ExoPlayer's also takes request details.
     */
    public MediaDrmCallbackException(Throwable cause) {
        super(cause);
    }
}
