/*
 * A settable flag shared by the code that cancels next-up and the auto-advance check.
 */
package app.ads;

/**
 * Whether the viewer cancelled next-up for the current item; auto-advance then waits.
 */
public interface AdSuppressor {
    boolean isSuppressed();

    void setSuppressed(boolean suppressed);
}
