/*
 * A mutable holder whose public type field is read back by getType.
 */
package app.player.captions;

/**
 * One entry of the captions menu.
 */
public class CaptionItem {

    /** 1 for a caption track; the menu lists only those. */
    public int type;

    public int getType() {
        return type;
    }
}
