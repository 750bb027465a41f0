/*
 * Rebuilds an AdSizeParcel from a safe-parcel object. It reads ints for field 1, the width, and
 * field 2, the height, until the end given by the object header, skips any other field, and checks
 * with ensureAtEnd that the read stopped at that end.
 */
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class AdSizeParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
    // A missing field keeps its 0, so an empty object gives a 0-by-0 size.
    int width = 0;
        int height = 0;
        int end = SafeParcelReader.validateObjectHeader(parcel);
    while (parcel.dataPosition() < end) {
        int header = SafeParcelReader.readHeader(parcel);
        switch (SafeParcelReader.getFieldId(header)) {
          case 1:
            width = SafeParcelReader.readInt(parcel, header);
            break;
          case 2:
            height = SafeParcelReader.readInt(parcel, header);
            break;
          default:
            SafeParcelReader.skipUnknownField(parcel, header);
            break;
        }
    }
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new AdSizeParcel(width, height);
  }

  @Override
  public final Object[] newArray(int size) {
    return new AdSizeParcel[size];
    }

}
