/*
 * Binder interface with a single callback that receives an AdErrorParcel.
 */
package ads.client;

import android.os.IInterface;

public interface AdInspectorClosedListener extends IInterface {
    void onAdInspectorClosed(AdErrorParcel adError);
}
