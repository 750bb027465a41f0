package drm;

import com.google.android.exoplayer2.drm.MediaDrmCallback;

/**
 * A playlist item's licence callback, handed in by the app with the item.
 */
public interface LicenseDrmCallback extends MediaDrmCallback {
}
