/*
 * Bundles the details of one ad in a pod, namely click target, verification scripts, skip offset,
 * position, title, pod length and index, and hands them to two listener families. The fields are
 * final, but the list is the caller's own reference.
 */
package events;

import java.util.List;
import listeners.AdPodListener;
import player.Player;

/**
 * The "adImpression" event of the ad bus. Each listener gets it through the first of its listener types below.
 */
public final class AdPodEvent extends Event implements app.player.events.AdPodEvent {

    private final String clickUrl;
    private final List verificationScripts;
    /**
     * getSkipOffset may return null, and unboxing that into an int throws NullPointerException.
     */
    private final Integer skipOffset;
    private final String adPosition;
    private final String title;
    /**
     * podLength and podIndex are not checked against each other, so an index beyond the length is
     * passed on unchanged.
     */
    private final int podLength;
    private final int podIndex;

    public AdPodEvent(final Player player, final String clickUrl, final List verificationScripts, final Integer skipOffset, final String adPosition, final String title, final int podLength, final int podIndex) {
        super(player);
        this.clickUrl = clickUrl;
        this.verificationScripts = verificationScripts;
        this.skipOffset = skipOffset;
        this.adPosition = adPosition;
        this.title = title;
        this.podLength = podLength;
        this.podIndex = podIndex;
    }

    public String getClickUrl() {
        return this.clickUrl;
    }

    public List getVerificationScripts() {
        return this.verificationScripts;
    }

    public Integer getSkipOffset() {
        return this.skipOffset;
    }

    public String getAdPosition() {
        return this.adPosition;
    }

    public String getTitle() {
        return this.title;
    }

    public int getPodLength() {
        return this.podLength;
    }

    public int getPodIndex() {
        return this.podIndex;
    }

    @Override
    public void deliver(final Object target) {
        // An AdPodListener is called twice with this same event, onAdPod and then onMediaLoaded.
        // The app.player listener is reached only when the target is not an AdPodListener.
        if (target instanceof AdPodListener) {
            ((AdPodListener) target).onAdPod(this);
            ((AdPodListener) target).onMediaLoaded(this);
        } else if (target instanceof app.player.listeners.AdPodListener) {
            ((app.player.listeners.AdPodListener) target).onAdPodUpdate(this);
        }
    }
}
