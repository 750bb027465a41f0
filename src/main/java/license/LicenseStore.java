package license;

/**
 * The stored licence key.
 */
public class LicenseStore {
}
