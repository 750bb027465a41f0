/*
 * Reads safe-parcel fields up to the object's end, keeps field 15 and steps over every other
 * field.
 */
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads an AdStringParcel back: field 15 is its value; other fields are skipped.
 */
public final class AdStringParcelCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        String value = null;
        // Returns the position where this object ends, taken from the length in its header.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            if (SafeParcelReader.getFieldId(header) == 15) {
                value = SafeParcelReader.createString(parcel, header);
            } else {
                // Skipping by each field's own length lets parcels that carry extra fields still
                // be read.
                SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // If the parcel has no field 15, the value stays null.
        return new AdStringParcel(value);
    }

    @Override
    public Object[] newArray(int size) {
        return new AdStringParcel[size];
    }
}
