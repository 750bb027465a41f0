/*
 * Returns fixed English strings for the controls and overlays; no getter keeps state or builds
 * text, so each call returns the same string.
 */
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

    // The ad overlay's texts; titles and descriptions take the seconds as their one argument.
    public String getDefaultPodLabel() {
        return "Ad";
    }

    /**
     * Two %d slots filled in order: 2 and 3 give "Ad 2 of 3".
     */
    public String getPodCountFormat() {
        return "Ad %d of %d";
    }

    /**
     * With 5 it gives " (5)", leading space included.
     */
    public String getDefaultTitle() {
        return " (%d)";
    }

    public String getDefaultSubtitle() {
        return "Advertisement";
    }

    public String getDefaultDescription() {
        return "Skip in %d";
    }

    public String getDefaultAction() {
        return "Skip";
    }

    // The related overlay's headline and countdown (one integer argument).
    public String getHeadline() {
        return "Related";
    }

    /**
     * With 10 it reads "Next in 10".
     */
    public String getCountdownFormat() {
        return "Next in %d";
    }

    /** The caption entry that turns captions off; it is also the one chosen by default. */
    public String getDefaultCaptionLabel() {
        return "Off";
    }
}
