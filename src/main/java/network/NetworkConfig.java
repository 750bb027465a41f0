/*
 * The constructor takes a Context but keeps nothing; the class holds no state.
 */
package network;

import android.content.Context;

public final class NetworkConfig {

    public NetworkConfig(Context data) {
    }
}
