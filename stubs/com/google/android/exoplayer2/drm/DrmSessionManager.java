// Stands in for ExoPlayer 2.18's DrmSessionManager: a type sources are given; no DRM session is opened here.
package com.google.android.exoplayer2.drm;

/**
 * Declares no methods; ExoPlayer's acquires DRM sessions.
 */
public interface DrmSessionManager {
}
