package app.player.controls;

/**
 * What a controller shows or hides; the ToggleGroup.
 */
public interface ToggleTarget {
}
