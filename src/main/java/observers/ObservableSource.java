/*
 * Callers pair each addListener with removeListener to stop an observer's notifications.
 */
package observers;

/**
 * Tells its observers of each player it makes.
 */
public interface ObservableSource {
    void addListener(PlaybackObserver observer);

    void removeListener(PlaybackObserver observer);
}
