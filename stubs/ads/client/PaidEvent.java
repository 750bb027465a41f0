// Stand-in for the Google Mobile Ads paid-event parcel.
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class PaidEvent extends AbstractSafeParcelable {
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
        int start = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeInt(out, 1, precisionType);
        SafeParcelWriter.writeString(out, 2, currencyCode, false);
        SafeParcelWriter.writeLong(out, 3, valueMicros);
        SafeParcelWriter.finishObjectHeader(out, start);
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel parcel) {
            int precisionType = 0;
            String currencyCode = null;
            long valueMicros = 0;
            int end = SafeParcelReader.validateObjectHeader(parcel);
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                switch (SafeParcelReader.getFieldId(header)) {
                    case 1 -> precisionType = SafeParcelReader.readInt(parcel, header);
                    case 2 -> currencyCode = SafeParcelReader.createString(parcel, header);
                    case 3 -> valueMicros = SafeParcelReader.readLong(parcel, header);
                    default -> SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new PaidEvent(precisionType, currencyCode, valueMicros);
        }

        @Override
        public Object[] newArray(int size) {
            return new PaidEvent[size];
        }
    };
}
