// Stands in for the IMA SDK's AdsManager: the manager of client-side ads.
package com.google.ads.interactivemedia.v3.api;

public interface AdsManager extends BaseManager {
    void skip();
}
