package adoptions;

/**
 * Taken by the IMA bridge, which makes its options itself.
 */
public class AdOptionsFactory {
}
