/*
 * Rebuilds an AdErrorParcel from a safe-parcel object in the same way the other creators do. It
 * reads fields until the end given by the object header, maps field ids 1 to 5 onto the
 * constructor arguments in order, skips unknown ids, and checks with ensureAtEnd that nothing is
 * left over.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class AdErrorParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
    // These starting values are what the AdErrorParcel gets for any field the parcel lacks: code
    // 0, null strings, no nested error and no binder.
    int errorCode = 0;
        String str = null;
        String str2 = null;
        AdErrorParcel adErrorParcel = null;
        IBinder iBinder = null;
        int end = SafeParcelReader.validateObjectHeader(parcel);
    while (parcel.dataPosition() < end) {
        int header = SafeParcelReader.readHeader(parcel);
        // Only the low 16 bits of header are the field id; ids other than 1 to 5 go
        // to the default branch.
        switch (SafeParcelReader.getFieldId(header)) {
          case 1:
            errorCode = SafeParcelReader.readInt(parcel, header);
            break;
          case 2:
            str = SafeParcelReader.createString(parcel, header);
            break;
          case 3:
            str2 = SafeParcelReader.createString(parcel, header);
            break;
          case 4:
            // Field 4 is itself read as an AdErrorParcel through AdErrorParcel.CREATOR, so one
            // error can carry another error nested inside it.
            adErrorParcel = (AdErrorParcel) SafeParcelReader.createParcelable(parcel, header, AdErrorParcel.CREATOR);
            break;
          case 5:
            iBinder = SafeParcelReader.readIBinder(parcel, header);
            break;
          default:
            SafeParcelReader.skipUnknownField(parcel, header);
            break;
        }
    }
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new AdErrorParcel(errorCode, str, str2, adErrorParcel, iBinder);
  }

  @Override
  public final Object[] newArray(int size) {
    return new AdErrorParcel[size];
    }

}
