package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import r1.a_2;
import r1.c_2;

public final class AdStringParcel extends a_2 {

    public final String value;

    /**
     * Always throws NullPointerException; instances come only from the package-private
     * constructor.
     */
    public AdStringParcel() {
        throw null;
    }

    AdStringParcel(String value) {
        this.value = value;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int arg4 = c_2.a(out);
        c_2.i(out, 15, value, false);
        c_2.b(out, arg4);
    }

    public static final Parcelable.Creator CREATOR = new AdStringParcelCreator();
}
