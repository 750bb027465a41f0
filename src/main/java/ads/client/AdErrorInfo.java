package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import r1.a_2;
import r1.c_2;

/**
 * Two strings as a safe parcel: fields 1 and 2 as AdErrorInfoCreator reads them.
 */
public final class AdErrorInfo extends a_2 {
    public static final Parcelable.Creator CREATOR = new AdErrorInfoCreator();

    public final String first;
    public final String second;

    public AdErrorInfo(String first, String second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int start = c_2.a(out);
        c_2.i(out, 1, first, false);
        c_2.i(out, 2, second, false);
        c_2.b(out, start);
    }
}
