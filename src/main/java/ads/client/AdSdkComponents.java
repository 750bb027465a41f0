/*
 * Holds one set of ad SDK objects, built when the class initializes and read through static
 * getters that all return fields of the same INSTANCE. The constructor builds a uk, an SdkSettings
 * from seven component objects, an Ek from fixed arguments, and an unseeded Random. It also
 * derives a session id as a decimal string from a random UUID. Callers therefore share these
 * objects and see one session id for the lifetime of the class.
 */
package ads.client;

import com.google.android.gms.internal.ads.Ec;
import com.google.android.gms.internal.ads.Ek;
import com.google.android.gms.internal.ads.Fc;
import com.google.android.gms.internal.ads.kh;
import com.google.android.gms.internal.ads.uk;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;
import java.util.UUID;

public final class AdSdkComponents {
    private static final AdSdkComponents INSTANCE = new AdSdkComponents();

    private final uk util;

    private final SdkSettings settings;

    private final String sessionId;

    private final Ek adConfig;

    private final Random random;

    protected AdSdkComponents() {
        uk adutil = new uk();
        SdkSettings adclientsdksettings = new SdkSettings(new PrimaryClientComponent(), new SecondaryClientComponent(), new TertiaryClientComponent(), new Ec(), new com.google.android.gms.internal.ads.aj(), new kh(), new Fc());
        UUID uuid = UUID.randomUUID();
        // toByteArray gives the minimal two's-complement bytes, not a fixed eight. For example, a
        // half equal to -1 becomes the single byte 0xFF, and 256 becomes 0x01 0x00. The digest
        // input depends on these lengths.
        byte leastBytes[] = BigInteger.valueOf(uuid.getLeastSignificantBits()).toByteArray();
        byte mostBytes[] = BigInteger.valueOf(uuid.getMostSignificantBits()).toByteArray();
        // Fallback id: these bytes read as an unsigned number. A low half of -1 gives "255" here,
        // not the value of the 64 bits read as unsigned.
        String id = (new BigInteger(1, leastBytes)).toString();

        // The id becomes the first 8 bytes of an MD5 digest over both UUID halves, if MD5 is available
        for (int i1 = 0; i1 < 2; i1++) {
            try {
                MessageDigest messageDigest = MessageDigest.getInstance("MD5");
                messageDigest.update(leastBytes);
                messageDigest.update(mostBytes);
                byte[] truncated = new byte[8];
                System.arraycopy(messageDigest.digest(), 0, truncated, 0, 8);
            // digest() returns 16 bytes. Keeping the first 8 as an unsigned value gives an id
            // between 0 and 2^64-1, so it is at most 20 decimal digits.
            id = (new BigInteger(1, truncated)).toString();

            } catch (NoSuchAlgorithmException e) {
            }
        }

        Ek adconfigparcel = new Ek(0, 230500000, true, false, false);
        Random random = new Random();
        util = adutil;
        settings = adclientsdksettings;
        sessionId = id;
        adConfig = adconfigparcel;
        this.random = random;
    }

    public static SdkSettings getSdkSettings()
    {
        return INSTANCE.settings;
    }

    public static uk getUtil()
    {
        return INSTANCE.util;
    }

    public static Ek getAdConfig()
    {
        return INSTANCE.adConfig;
    }

    public static String getSessionId()
    {
        return INSTANCE.sessionId;
    }

    public static Random getRandom()
    {
        return INSTANCE.random;
    }

}
