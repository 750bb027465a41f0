// Stand-in for the Google Mobile Ads string parcel's creator: reads field 15.
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import r1.b_2;

public final class AdStringParcelCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        String value = null;
        int end = b_2.v(parcel);
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            if ((char) header == 15) {
                value = b_2.e(parcel, header);
            } else {
                b_2.u(parcel, header);
            }
        }
        b_2.j(parcel, end);
        return new AdStringParcel(value);
    }

    @Override
    public Object[] newArray(int size) {
        return new AdStringParcel[size];
    }
}
