// Stands in for the OM SDK's AdSessionConfiguration under its R8 name; a is the owner of media events.
package o0;

public final class b_2 {
    public final e_2 creativeType;
    public final f_2 impressionType;
    public final g_2 impressionOwner;
    public final g_2 a;

    public b_2(e_2 creativeType, f_2 impressionType, g_2 impressionOwner, g_2 mediaEventsOwner) {
        this.creativeType = creativeType;
        this.impressionType = impressionType;
        this.impressionOwner = impressionOwner;
        this.a = mediaEventsOwner;
    }
}
