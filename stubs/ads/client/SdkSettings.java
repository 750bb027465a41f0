// Stand-in for the Google Mobile Ads client settings: holds its components.
package ads.client;

import com.google.android.gms.internal.ads.Ec;
import com.google.android.gms.internal.ads.Fc;
import com.google.android.gms.internal.ads.aj;
import com.google.android.gms.internal.ads.kh;

public class SdkSettings {
    public SdkSettings(PrimaryClientComponent primary, SecondaryClientComponent secondary,
            TertiaryClientComponent tertiary, Ec ec, aj aj, kh kh, Fc fc) {
    }
}
