/*
 * An advertising config that holds an OmVerificationConfig fixed at construction, plus the ad
 * overlay's texts and skip position in public mutable fields.
 */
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

    /**
     * Type 1 sets it apart from ImaDaiAdvertisingConfig, which reports 2.
     */
    @Override
    public int getType() {
        return 1;
    }

    public OmVerificationConfig getVerificationConfig() {
        return verificationConfig;
    }

    // The ad overlay's templates ("xx" or %d stands for the seconds) and the skip position.
    public String title;
    public String description;
    public String action;
    public String podLabel;
    /**
     * An Integer, so null means no skip position was given, which an int's zero could not show.
     */
    public Integer adPosition;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getAction() {
        return action;
    }

    public String getPodLabel() {
        return podLabel;
    }

    public Integer getAdPosition() {
        return adPosition;
    }
}
