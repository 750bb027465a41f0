/*
 * Names the two playback event kinds. Each kind is paired with the listener interface its events
 * are delivered to, and both are exposed through the EventType getters.
 */
package media.playlist.events;

import types.EventType;

public enum PlaybackEventType implements EventType {

  SEEK_RANGE("seekRange", SeekRangeListener.class),
  PLAYLIST_ITEM_TRANSITION("playlistItemTransition", PlaylistItemTransitionListener.class);

  private String name;
  private Class listenerType;

  PlaybackEventType(final String name, final Class listenerType) {
    this.name = name;
    this.listenerType = listenerType;
  }

  @Override
  public final String getName() {
    return this.name;
  }

  @Override
  public final Class getListenerType() {
    return this.listenerType;
  }

}
