// Stands in for the R8-merged GMA load callback (told the loaded ad or the load error) and OM AdSession base (start(), finish()).
package D;

public class c_2<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError error) {
    }

    public void start() {
    }

    public void finish() {
    }
}
