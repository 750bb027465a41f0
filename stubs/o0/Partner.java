// Stands in for the OM SDK's Partner under its R8 package: the integration's name and version.
package o0;

public final class Partner {
    public final String name;
    public final String version;

    /**
     * No empty-name checks, unlike Partner.createPartner.
     */
    public Partner(String name, String version) {
        this.name = name;
        this.version = version;
    }
}
