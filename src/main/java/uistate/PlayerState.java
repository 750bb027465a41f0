/*
 * Four UI states: idle, loading, playing and paused.
 */
package uistate;

/**
 * The player state the toggle controllers read from their ToggleModel.
 */
public enum PlayerState {
    IDLE,
    LOADING,
    PLAYING,
    PAUSED
}
