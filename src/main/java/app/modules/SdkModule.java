/*
 * The available flag is a mutable field on shared constants, so setting it changes it for every
 * reader.
 */
package app.modules;

/**
 * An optional player module; available once its indicator class was found.
 */
public enum SdkModule {
    IMA,
    CHROMECAST;

    public boolean available;
}
