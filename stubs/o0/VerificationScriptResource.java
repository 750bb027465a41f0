// Stands in for the OM SDK's VerificationScriptResource under its R8 package: a vendor's script URL and parameters.
package o0;

import java.net.URL;

public final class VerificationScriptResource {
    public final String vendorKey;
    public final URL resourceUrl;
    public final String parameters;

    /**
     * No checks on key, URL or parameters, unlike the OM SDK's factories.
     */
    public VerificationScriptResource(String vendorKey, URL resourceUrl, String parameters) {
        this.vendorKey = vendorKey;
        this.resourceUrl = resourceUrl;
        this.parameters = parameters;
    }
}
