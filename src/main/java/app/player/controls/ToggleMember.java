package app.player.controls;

/**
 * A control whose hidden state follows the group (ControlBarManager's member lists).
 */
public interface ToggleMember {
}
