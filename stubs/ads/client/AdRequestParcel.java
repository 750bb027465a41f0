// Stand-in for a Google Mobile Ads client type: opaque.
package ads.client;

public class AdRequestParcel {
}
