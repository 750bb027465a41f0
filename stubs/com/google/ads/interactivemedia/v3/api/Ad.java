// Stands in for the IMA SDK's Ad: an ad the SDK hands out; the project only passes it on.
package com.google.ads.interactivemedia.v3.api;

public interface Ad {
}
