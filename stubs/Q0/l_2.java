// Stand-in for the Google Mobile Ads reward listener: opaque.
package Q0;

public interface l_2 {
}
