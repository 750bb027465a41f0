// Stand-in for the Google Mobile Ads public click listener.
package ads.client;

public interface AdClickCallback {
    void onAdClicked();
}
