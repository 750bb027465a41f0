/*
 * One setter; each implementation decides what being hidden means for its own view.
 */
package app.player.controls;

/**
 * A control whose hidden state follows the group (ControlBarManager's member lists): an overlay or
 * menu that covers it calls setHidden(true), and setHidden(false) when it goes.
 */
public interface ToggleMember {
    void setHidden(boolean hidden);
}
