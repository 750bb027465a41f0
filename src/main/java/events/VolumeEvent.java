/*
 * Carries a Player's volume as an integer and passes it to volume or ad-info listeners.
 */
package events;

import event.AdInfoEvent;
import listener.AdInfoListener;
import listeners.VolumeListener;
import player.Player;

/**
 * The "volume" event of the volume/mute bus. Each listener gets it through the first of its listener types below.
 */
public final class VolumeEvent extends Event implements AdInfoEvent {

    /**
     * Stored without range checks, so listeners read whatever int the caller passed.
     */
    private final int volume;

    public VolumeEvent(final Player player, final int volume) {
        super(player);
        this.volume = volume;
    }

    public int getVolume() {
        return this.volume;
    }

    @Override
    public void deliver(final Object target) {
        // A target that is both a VolumeListener and an AdInfoListener gets only onVolumeChanged.
        if (target instanceof VolumeListener) {
            ((VolumeListener) target).onVolumeChanged(this);
        } else if (target instanceof AdInfoListener) {
            ((AdInfoListener) target).onAdInfo(this);
        }
    }
}
