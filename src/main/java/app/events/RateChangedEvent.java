/*
 * Exposes only the playback rate, as a double, to its readers.
 */
package app.events;

/**
 * What the readers of the "playbackRateChanged" key call on its event.
 */
public interface RateChangedEvent {

    double getRate();

}
