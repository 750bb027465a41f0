package ima;

/**
 * The player's IMA setup as the bridge is given it; the page sends the settings that are used.
 */
public class ImaConfig {
}
