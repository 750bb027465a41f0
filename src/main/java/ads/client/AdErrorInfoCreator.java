/*
 * Rebuilds an AdErrorInfo from a safe-parcel object. It reads the object header to find the end
 * position, then reads field headers until that position. Fields 1 and 2 become the two strings,
 * and every other field is skipped. Finally ensureAtEnd checks that reading stopped exactly at the
 * end the header gave.
 */
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class AdErrorInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
    String str = null;
        String str2 = null;
        int end = SafeParcelReader.validateObjectHeader(parcel);
    while (parcel.dataPosition() < end) {
        int header = SafeParcelReader.readHeader(parcel);
        // The low 16 bits of header are the field id; ids other than 1 and 2 take
        // the default branch.
        switch (SafeParcelReader.getFieldId(header)) {
          case 1:
            str = SafeParcelReader.createString(parcel, header);
            break;
          case 2:
            str2 = SafeParcelReader.createString(parcel, header);
            break;
          default:
            SafeParcelReader.skipUnknownField(parcel, header);
            break;
        }
    }
    SafeParcelReader.ensureAtEnd(parcel, end);
    // A field that never appears stays null, so an empty object gives an AdErrorInfo of two nulls.
    // If an id is repeated, the last value read wins.
    return new AdErrorInfo(str, str2);
  }

  @Override
  public final Object[] newArray(int size) {
    return new AdErrorInfo[size];
    }

}
