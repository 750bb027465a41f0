package ads.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import r1.b_2;

public final class AdErrorParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
    // Fields absent from the parcel keep these defaults: 0 for the error code and null for the
    // rest.
    int errorCode = 0;
        String str = null;
        String str2 = null;
        AdErrorParcel adErrorParcel = null;
        IBinder iBinder = null;
        int end = b_2.v(parcel);
    while (parcel.dataPosition() < end) {
        int header = parcel.readInt();
        // The cast keeps only the low 16 bits of header as the field id; ids other than 1 to 5 go
        // to the default branch.
        switch ((char) header) {
          case 1:
            errorCode = b_2.q(parcel, header);
            break;
          case 2:
            str = b_2.e(parcel, header);
            break;
          case 3:
            str2 = b_2.e(parcel, header);
            break;
          case 4:
            // A nested AdErrorParcel is read with the same creator, so errors can chain.
            adErrorParcel = (AdErrorParcel) b_2.d(parcel, header, AdErrorParcel.CREATOR);
            break;
          case 5:
            iBinder = b_2.p(parcel, header);
            break;
          default:
            b_2.u(parcel, header);
            break;
        }
    }
    b_2.j(parcel, end);
    return new AdErrorParcel(errorCode, str, str2, adErrorParcel, iBinder);
  }

  @Override
  public final Object[] newArray(int size) {
    return new AdErrorParcel[size];
    }

}
