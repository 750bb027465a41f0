/*
 * An immutable record of one verification script as read from an ad. The tracking URLs are what a
 * VerificationErrorListener is handed when the script is rejected or malformed.
 */
package ads;

import java.util.List;

/**
 * One verification script of an ad: its vendor, script URL, parameters and the URLs told when it can't run.
 */
public class VerificationScriptData {

    private final String vendorKey;
    private final String resourceUrl;
    /**
     * Kept exactly as given; nothing here parses it.
     */
    private final String parameters;
    private final List<String> trackingUrls;

    public VerificationScriptData(String vendorKey, String resourceUrl, String parameters, List<String> trackingUrls) {
        this.vendorKey = vendorKey;
        this.resourceUrl = resourceUrl;
        this.parameters = parameters;
        this.trackingUrls = trackingUrls;
    }

    public String getVendorKey() {
        return vendorKey;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public String getParameters() {
        return parameters;
    }

    public List<String> getTrackingUrls() {
        return trackingUrls;
    }
}
