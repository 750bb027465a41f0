package adoptions;

/**
 * Options of one IMA session; the bridge makes a fresh one for each init.
 */
public class AdOptions {
}
