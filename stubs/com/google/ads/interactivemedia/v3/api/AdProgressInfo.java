// Stands in for the IMA SDK's AdProgressInfo: the running ad's time and duration, in seconds.
package com.google.ads.interactivemedia.v3.api;

public interface AdProgressInfo {
    double getCurrentTime();

    double getDuration();
}
