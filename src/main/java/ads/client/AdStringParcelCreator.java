package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import r1.b_2;

/**
 * Reads an AdStringParcel back: field 15 is its value; other fields are skipped.
 */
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
