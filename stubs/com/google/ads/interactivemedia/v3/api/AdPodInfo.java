// Stands in for the IMA SDK's AdPodInfo: where an ad pod sits in the content, in seconds.
package com.google.ads.interactivemedia.v3.api;

public interface AdPodInfo {
    double getTimeOffset();

    double getMaxDuration();
}
