// Stand-in for the Google Mobile Ads ad value (the value of a paid event).
package Q0;

public final class f_2 {
    public final int precisionType;
    public final String currencyCode;
    public final long valueMicros;

    private f_2(int precisionType, String currencyCode, long valueMicros) {
        this.precisionType = precisionType;
        this.currencyCode = currencyCode;
        this.valueMicros = valueMicros;
    }

    public static f_2 d(int precisionType, String currencyCode, long valueMicros) {
        return new f_2(precisionType, currencyCode, valueMicros);
    }
}
