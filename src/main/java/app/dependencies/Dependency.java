/*
 * Each constant carries the fully qualified class name that Dependencies loads to decide whether
 * that SDK is present.
 */
package app.dependencies;

/**
 * An optional SDK a script needs, named by one class that the SDK brings.
 */
public enum Dependency {
    ADS("com.google.ads.interactivemedia.v3.api.ImaSdkFactory"),
    DRM("com.google.android.exoplayer2.drm.DrmSessionManager"),
    IMA_DAI("com.google.ads.interactivemedia.v3.api.StreamRequest");

    public final String className;

    Dependency(String className) {
        this.className = className;
    }
}
