// Stands in for ExoPlayer 2.18's AnalyticsListener: the player only holds these; no analytics events are produced.
package com.google.android.exoplayer2.analytics;

/**
 * Declares no callbacks, unlike ExoPlayer's, which has many default methods.
 */
public interface AnalyticsListener {
}
