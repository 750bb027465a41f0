/*
 * Event that carries the player config for a playlist item transition. deliver prefers
 * PlaylistItemListener and passes it the event. A target implementing only
 * PlaylistItemTransitionListener gets the no-argument callback. A target implementing both hears
 * only the first.
 */
package media.playlist.events;

import config.PlayerConfig;
import events.Event;
import player.Player;

public final class PlaylistItemTransitionEvent
    extends Event {

  public final PlayerConfig config;

  public PlaylistItemTransitionEvent(
      final Player player,
      final PlayerConfig config
  ) {
    super(player);

    this.config = config;
  }

  @Override
  public void deliver(final Object target) {
    if (target instanceof PlaylistItemListener) {
      ((PlaylistItemListener) target).onPlaylistItem(this);
    } else if (target instanceof PlaylistItemTransitionListener) {
      ((PlaylistItemTransitionListener) target).onPlaylistItemTransition();
    }
  }

}
