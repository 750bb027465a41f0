// Stand-in for the Google Mobile Ads ad request: hands out the request parcel a load sends.
package Q0;

import ads.client.AdRequestParcel;

public class d_2 {
    public AdRequestParcel a() {
        return new AdRequestParcel();
    }
}
