/*
 * Holds one process-wide int mode, static and zero until it is assigned.
 */
package offline;

public final class OfflineSettings {
    public static int mode;
}
