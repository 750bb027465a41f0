// Stand-in for the Google Mobile Ads interstitial load callback.
package adcallbacks;

public abstract class InterstitialLoadCallback extends D.c_2 {
}
