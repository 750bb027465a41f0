// Stand-in for the Google Mobile Ads flag reader.
package X0;

import com.google.android.gms.internal.ads.Flag;

public final class s_2 {
    private static final s_2 INSTANCE = new s_2();

    public static s_2 c() {
        return INSTANCE;
    }

    public Object b(Flag flag) {
        return flag.e();
    }
}
