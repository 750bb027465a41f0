/*
 * Turns a quality index into a one-line player script and hands it to the bridge.
 */
package com.google.android.gms.internal.ads;

import com.onesignal.m0_2;

/**
 * The quality selector the quality submenu is handed: it asks the page to play the quality level
 * at an index.
 */
public final class QualitySelector {
    private final m0_2 bridge;

    public QualitySelector(m0_2 bridge) {
        this.bridge = bridge;
    }

    /**
     * For example, index 2 formats as playerInstance.setCurrentQuality(2); and no range check is
     * made here.
     */
    public void selectQuality(int index) {
        bridge.f(String.format("playerInstance.setCurrentQuality(%s);", index), true, true);
    }
}
