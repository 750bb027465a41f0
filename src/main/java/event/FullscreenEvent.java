package event;

/**
 * What the readers of the "fullscreen" key call on its event.
 */
public interface FullscreenEvent {

    boolean isFullscreen();

}
