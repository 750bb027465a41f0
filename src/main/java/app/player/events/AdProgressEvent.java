/*
 * Ad clock in seconds as boxed Doubles, so either may be null.
 */
package app.player.events;

/**
 * What the readers of the "adTime" key call on its event.
 */
public interface AdProgressEvent {

    Double getCurrentSeconds();

    Double getDurationSeconds();

}
