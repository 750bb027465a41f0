// Stand-in for the Google Mobile Ads paid-event listener binder interface.
package ads.client;

import android.os.IInterface;

public interface PaidEventListener extends IInterface {
    void onPaidEvent(PaidEvent event);
}
