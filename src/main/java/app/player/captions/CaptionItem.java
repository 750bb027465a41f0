package app.player.captions;

/**
 * One entry of the captions menu.
 */
public class CaptionItem {
}
