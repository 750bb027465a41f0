// Stand-in for the Google Mobile Ads load callback: told the loaded ad or the load error.
package D;

public class c_2<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(Q0.j_2 error) {
    }
}
