package keys;

/**
 * Where the page loader's licence key comes from.
 */
public class LicenseKeyConfig {
}
