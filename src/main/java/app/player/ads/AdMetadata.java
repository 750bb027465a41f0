package app.player.ads;

import ads.AdDataBase;
import ads.OmVerificationConfig;

/**
 * Advertising of type 1: carries the ad measurement (OM) settings.
 */
public class AdMetadata extends AdDataBase {

    private final OmVerificationConfig verificationConfig;

    public AdMetadata(OmVerificationConfig verificationConfig) {
        this.verificationConfig = verificationConfig;
    }

    @Override
    public int getType() {
        return 1;
    }

    public OmVerificationConfig getVerificationConfig() {
        return verificationConfig;
    }
}
