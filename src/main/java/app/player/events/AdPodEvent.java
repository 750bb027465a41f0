/*
 * Read-only ad pod view: position in the pod, pod size, title.
 */
package app.player.events;

/**
 * What the readers of the "adImpression" key call on its event.
 */
public interface AdPodEvent {

    int getPodIndex();

    int getPodLength();

    String getTitle();

}
