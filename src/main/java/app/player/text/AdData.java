package app.player.text;

/**
 * Labels of the player's UI, in English.
 */
public class AdData {

    public String getAutoLabel() {
        return "Auto";
    }

    public String getDefaultLabel() {
        return "Default";
    }

    /** The caption entry that turns captions off; it is also the one chosen by default. */
    public String getDefaultCaptionLabel() {
        return "Off";
    }
}
