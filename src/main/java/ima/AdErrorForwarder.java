/*
 * Receives IMA ad errors: it logs the message, passes the event to the bridge's adTracker when one
 * is set, and in every case hands the unblockContent script call to the bridge's webHost.
 */
package ima;

import android.util.Log;

import com.google.ads.interactivemedia.v3.api.AdErrorEvent;

final class AdErrorForwarder implements AdErrorEvent.AdErrorListener {
    final ImaWebBridge bridge;

    AdErrorForwarder(ImaWebBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public final void onAdError(AdErrorEvent adErrorEvent) {
        Log.e("IMADBG", "Ad Error: " + adErrorEvent.getError().getMessage());
        if (this.bridge.adTracker != null) {
            this.bridge.adTracker.handleAdError(adErrorEvent);
        }
        ImaWebBridge imaWebBridge = this.bridge;
        imaWebBridge.webHost.f("playerInstance.plugins.imaPluginSdk.unblockContent();", true, true);
    }
}
