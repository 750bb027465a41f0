// Stands in for the OM SDK's AdSessionConfiguration under its R8 package; a is the owner of media events.
package o0;

public final class AdSessionConfiguration {
    public final CreativeType creativeType;
    public final ImpressionType impressionType;
    public final Owner impressionOwner;
    public final Owner a;

    /**
     * No owner checks, unlike the OM SDK's createAdSessionConfiguration.
     */
    public AdSessionConfiguration(CreativeType creativeType, ImpressionType impressionType, Owner impressionOwner,
            Owner mediaEventsOwner) {
        this.creativeType = creativeType;
        this.impressionType = impressionType;
        this.impressionOwner = impressionOwner;
        this.a = mediaEventsOwner;
    }
}
