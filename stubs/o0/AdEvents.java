// Stands in for the OM SDK's AdEvents under its R8 package: a is the session they belong to.
package o0;

/**
 * No impression or loaded events, unlike the OM SDK.
 */
public final class AdEvents {
    public final j_2 a;

    public AdEvents(j_2 session) {
        this.a = session;
    }
}
