/*
 * Chooses which audio stream the hardware volume keys adjust, but only when the context is an
 * Activity; with any other context every handler does nothing. onPlay selects stream 3,
 * AudioManager.STREAM_MUSIC. onBuffering and onReady pass Integer.MIN_VALUE,
 * AudioManager.USE_DEFAULT_STREAM_TYPE, which gives the keys back their default behaviour.
 */
package app.player;

import android.app.Activity;
import android.content.Context;

import eventbus.AdEventBus;
import eventbus.PlayerEventBus;

import eventtype.AdEventType;
import eventtype.PlayerEvent;

import event.BufferingEvent;
import event.PlayEvent;
import event.ReadyEvent;

import listener.BufferingListener;
import listener.PlayListener;
import listener.ReadyListener;

public final class VolumeStreamController implements PlayListener, ReadyListener, BufferingListener {
    private Context context;

    /**
     * The context stays referenced for as long as the buses keep this listener.
     */
    public VolumeStreamController(Context context, PlayerEventBus playerEventBus, AdEventBus adEventBus) {
        this.context = context;
        adEventBus.addListener(AdEventType.BEFORE_PLAY, this);
        playerEventBus.addListener(PlayerEvent.COMPLETE, this);
        playerEventBus.addListener(PlayerEvent.PAUSE, this);
    }

    @Override
    public final void onBuffering(BufferingEvent bufferingEvent) {
        Context context2 = this.context;
        if (context2 instanceof Activity) {
            ((Activity) context2).setVolumeControlStream(Integer.MIN_VALUE);
        }
    }

    @Override
    public final void onReady(ReadyEvent readyEvent) {
        Context context2 = this.context;
        if (context2 instanceof Activity) {
            ((Activity) context2).setVolumeControlStream(Integer.MIN_VALUE);
        }
    }

    @Override
    public final void onPlay(PlayEvent playEvent) {
        Context context2 = this.context;
        // While content plays, the volume keys change media volume instead of the default stream.
        if (context2 instanceof Activity) {
            ((Activity) context2).setVolumeControlStream(3);
        }
    }
}
