/*
 * Subclasses tell their ad kinds apart only through the number getType returns.
 */
package ads;

/**
 * A playlist item's advertising; the type tells the kinds apart (1: an ad with measurement settings).
 */
public abstract class AdDataBase {

    public abstract int getType();
}
