/*
 * Keeps two flags for the controllers. active mirrors ad breaks: the constructor subscribes this
 * object to both break keys on the ad bus, a start sets it and an end clears it. suppressed
 * changes only through setSuppressed; no bus event touches it.
 */
package app.player.repository;

import app.ads.AdSuppressor;
import eventbus.AdEventBus;
import eventtype.AdEventType;
import events.AdBreakEndEvent;
import events.AdBreakStartEvent;
import listeners.AdBreakEndListener;
import listeners.AdBreakStartListener;

/**
 * State the controllers share: whether an ad break runs now (heard on the ad bus) and whether
 * next-up was cancelled for the current item.
 */
public class ControlRepository implements AdSuppressor, AdBreakStartListener, AdBreakEndListener {
    private boolean active;
    private boolean suppressed;

    /**
     * Both flags start false, and a break already running at construction is not seen until the
     * next start arrives.
     */
    public ControlRepository(AdEventBus ads) {
        ads.addListener(AdEventType.AD_BREAK_START, this);
        ads.addListener(AdEventType.AD_BREAK_END, this);
    }

    public boolean isActive() {
        return active;
    }

    @Override
    public void onAdBreakStart(AdBreakStartEvent event) {
        active = true;
    }

    @Override
    public void onAdBreakEnded(AdBreakEndEvent event) {
        active = false;
    }

    @Override
    public boolean isSuppressed() {
        return suppressed;
    }

    @Override
    public void setSuppressed(boolean suppressed) {
        this.suppressed = suppressed;
    }
}
