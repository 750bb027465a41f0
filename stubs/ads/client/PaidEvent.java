// Stand-in for the Google Mobile Ads paid-event parcel.
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import r1.a_2;
import r1.b_2;
import r1.c_2;

public final class PaidEvent extends a_2 {
    public final int precisionType;
    public final String currencyCode;
    public final long valueMicros;

    public PaidEvent(int precisionType, String currencyCode, long valueMicros) {
        this.precisionType = precisionType;
        this.currencyCode = currencyCode;
        this.valueMicros = valueMicros;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int start = c_2.a(out);
        c_2.writeInt(out, 1, precisionType);
        c_2.i(out, 2, currencyCode, false);
        c_2.writeLong(out, 3, valueMicros);
        c_2.b(out, start);
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel parcel) {
            int precisionType = 0;
            String currencyCode = null;
            long valueMicros = 0;
            int end = b_2.v(parcel);
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                switch ((char) header) {
                    case 1 -> precisionType = b_2.q(parcel, header);
                    case 2 -> currencyCode = b_2.e(parcel, header);
                    case 3 -> valueMicros = b_2.readLong(parcel, header);
                    default -> b_2.u(parcel, header);
                }
            }
            b_2.j(parcel, end);
            return new PaidEvent(precisionType, currencyCode, valueMicros);
        }

        @Override
        public Object[] newArray(int size) {
            return new PaidEvent[size];
        }
    };
}
