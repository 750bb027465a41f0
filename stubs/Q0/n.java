// Stand-in for the Google Mobile Ads response info: opaque.
package Q0;

public class n {
}
