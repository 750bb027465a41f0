// Stands in for the IMA SDK's Ad: an ad the SDK hands out, with the pod it sits in.
package com.google.ads.interactivemedia.v3.api;

public interface Ad {
    AdPodInfo getAdPodInfo();
}
