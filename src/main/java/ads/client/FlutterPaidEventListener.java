package ads.client;

import io.flutter.plugins.googlemobileads.A_2;

import com.google.android.gms.ads.AdValue;

public final class FlutterPaidEventListener extends PaidEventListenerStub {
    private final A_2 callback;

    public FlutterPaidEventListener(A_2 callback) {
        this.callback = callback;
    }

    @Override
    public final void onPaidEvent(PaidEvent paidEvent) {
        A_2 callback = this.callback;
        // A null callback drops the event; the three fields go to AdValue.d in this order.
        if (callback != null) {
            callback.onPaidEvent(AdValue.d(paidEvent.precisionType, paidEvent.currencyCode, paidEvent.valueMicros));
        }
    }
}
