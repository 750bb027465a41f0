// Stands in for the IMA SDK's AdError: the error an ad error event carries.
package com.google.ads.interactivemedia.v3.api;

public class AdError extends Exception {
    public AdError(String message) {
        super(message);
    }
}
