/*
 * Holds an ea, an fa and a ja, all created in the constructor and read through static getters.
 * Every getter reads the same INSTANCE, so callers share these three objects.
 */
package ads.client;

import com.google.android.gms.internal.ads.ea;
import com.google.android.gms.internal.ads.fa;
import com.google.android.gms.internal.ads.ja;

public final class SdkSubComponents {

    private final ea primary;
    private final fa secondary;
    private final ja tertiary;

    protected SdkSubComponents() {
        ea primarySubComp = new ea();
        fa secondarySubComp = new fa();
        ja tertiarySubComp = new ja();
        this.primary = primarySubComp;
        this.secondary = secondarySubComp;
        this.tertiary = tertiarySubComp;
    }

    public static ea getPrimary() {
        return INSTANCE.primary;
    }

    public static fa getSecondary() {
        return INSTANCE.secondary;
    }

    public static ja getTertiary() {
        return INSTANCE.tertiary;
    }

    /**
     * INSTANCE is created during class initialization. The first getter call therefore builds all
     * three objects, and later calls reuse them.
     */
    private static final SdkSubComponents INSTANCE = new SdkSubComponents();
}
