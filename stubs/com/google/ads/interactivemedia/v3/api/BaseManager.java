// Stands in for the IMA SDK's BaseManager: a manager of loaded ads.
package com.google.ads.interactivemedia.v3.api;

public interface BaseManager {
    void destroy();
}
