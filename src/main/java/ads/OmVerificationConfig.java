/*
 * An immutable pair of settings for the measurement setup: the enabled flag, and the vendor allow
 * list, which is kept as the list passed in.
 */
package ads;

import java.util.List;

/**
 * Whether ad measurement runs, and the vendors whose verification scripts may run (none listed: all).
 */
public class OmVerificationConfig {

    private final boolean enabled;
    private final List<String> allowedVendors;

    public OmVerificationConfig(boolean enabled, List<String> allowedVendors) {
        this.enabled = enabled;
        this.allowedVendors = allowedVendors;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public List<String> getAllowedVendors() {
        return allowedVendors;
    }
}
