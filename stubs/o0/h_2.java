// Stands in for the OM SDK's Partner under its R8 name: the integration's name and version.
package o0;

public final class h_2 {
    public final String name;
    public final String version;

    public h_2(String name, String version) {
        this.name = name;
        this.version = version;
    }
}
