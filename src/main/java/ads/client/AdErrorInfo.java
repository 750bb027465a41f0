/*
 * Writes two strings into a parcel in the safe-parcel layout, so that a matching creator can read
 * them back by field number.
 */
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Two strings as a safe parcel: fields 1 and 2 as AdErrorInfoCreator reads them.
 */
public final class AdErrorInfo extends AbstractSafeParcelable {
    /**
     * Android finds the reader through this static CREATOR field when it unparcels the object.
     */
    public static final Parcelable.Creator CREATOR = new AdErrorInfoCreator();

    public final String first;
    public final String second;

    public AdErrorInfo(String first, String second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // finishObjectHeader uses the returned start position to go back and write the object's
        // total length, which readers use to find its end.
        int start = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeString(out, 1, first, false);
        SafeParcelWriter.writeString(out, 2, second, false);
        SafeParcelWriter.finishObjectHeader(out, start);
    }
}
