package ads.client;

import android.os.IInterface;

/**
 * Binder interface with a single callback, onAdMetadataChanged, that takes no arguments.
 */
public interface AdMetadataChangedListener extends IInterface {
    void onAdMetadataChanged();
}
