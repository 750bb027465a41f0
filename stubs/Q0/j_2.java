// Stand-in for the Google Mobile Ads load error.
package Q0;

public class j_2 extends AdError {
    public j_2(int code, String message, String domain) {
        super(code, message, domain);
    }
}
