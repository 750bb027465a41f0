// Stand-in for the Google Mobile Ads ad listener binder interface.
package ads.client;

import android.os.IInterface;

public interface AdListener extends IInterface {
    void onAdClosed();

    void onAdFailedToLoad(int errorCode);

    void onAdLeftApplication();

    void onAdLoaded();

    void onAdOpened();

    void onAdClicked();

    void onAdImpression();

    void onAdSwipeGestureClicked();

    void onAdFailedToLoadWithError(AdErrorParcel error);
}
