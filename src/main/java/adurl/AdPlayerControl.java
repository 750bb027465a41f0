/*
 * The interface fixes only the reset call; implementations decide what it stops.
 */
package adurl;

/**
 * An ad player that can drop its ad and stop.
 */
public interface AdPlayerControl {
    void reset();
}
