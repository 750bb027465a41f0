// Stand-in for the google_mobile_ads Flutter plugin's paid-event callback.
package io.flutter.plugins.googlemobileads;

public interface A_2 {
    void onPaidEvent(com.google.android.gms.ads.AdValue adValue);
}
