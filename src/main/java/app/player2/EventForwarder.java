/*
 * Implements the player-event and ExoPlayer analytics listener interfaces and reacts to two
 * callbacks. On the first rendered frame it sends the stored provider id through the EventEmitter;
 * on a player error it passes the message and a code derived by ErrorCodes.fromException to the
 * ErrorReporter. It keeps no state beyond the three fields set in the constructor.
 */
package app.player2;

import app.engine.PlayerAdapter;
import app.player.EventEmitter;

import com.google.android.exoplayer2.analytics.AnalyticsListener;

import errorcodes.ErrorCodes;
import errors.ErrorReporter;

import listeners.PlayerEventListener;

import player.Player;

import tracking.AudioSelector;
import tracking.StateTracker;

/**
 * Hears one player for the page and the error reporter: the page starts its timers on the first
 * rendered frame, and every player error is reported with its code.
 */
final class EventForwarder implements PlayerEventListener, AnalyticsListener {
    private final EventEmitter bridge;
    private final ErrorReporter errorReporter;
    /**
     * Set once; every first-frame message carries this same id.
     */
    private final String providerId;

    EventForwarder(PlayerAdapter player, EventEmitter bridge, ErrorReporter errorReporter, AudioSelector audioSelector, String providerId, Player sourceInfo, StateTracker stateTracker) {
        this.bridge = bridge;
        this.errorReporter = errorReporter;
        this.providerId = providerId;
    }

    @Override
    public void onRenderedFirstFrame() {
        bridge.sendStartTimers(providerId);
    }

    @Override
    public void onPlayerError(Exception error) {
        // String.valueOf turns a null message into the text "null", so an exception without a
        // message is still reported with its code.
        errorReporter.reportError(String.valueOf(error.getMessage()), ErrorCodes.fromException(error).code);
    }
}
