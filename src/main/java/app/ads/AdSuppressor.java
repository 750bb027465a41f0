package app.ads;

/**
 * Whether next-up and auto-advance are held off for the current item (set by a next-up cancel).
 */
public interface AdSuppressor {

    boolean isSuppressed();

    void setSuppressed(boolean suppressed);
}
