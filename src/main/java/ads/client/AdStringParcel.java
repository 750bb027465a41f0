/*
 * Parcelable holding one string, written as field 15 of a safe-parcel object. Passing false to
 * writeString means a null value writes no field at all. The package-private constructor is the
 * one that sets value.
 */
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class AdStringParcel extends AbstractSafeParcelable {

    public final String value;

    public AdStringParcel() {
        throw null;
    }

    AdStringParcel(String value) {
        this.value = value;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int arg4 = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeString(out, 15, value, false);
        SafeParcelWriter.finishObjectHeader(out, arg4);
    }

    public static final Parcelable.Creator CREATOR = new AdStringParcelCreator();
}
