package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import r1.b_2;

public final class AdErrorInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
    // Fields missing from the parcel stay null.
    String str = null;
        String str2 = null;
        int end = b_2.v(parcel);
    while (parcel.dataPosition() < end) {
        int header = parcel.readInt();
        // The cast keeps the low 16 bits of header as the field id; ids other than 1 and 2 take
        // the default branch.
        switch ((char) header) {
          case 1:
            str = b_2.e(parcel, header);
            break;
          case 2:
            str2 = b_2.e(parcel, header);
            break;
          default:
            b_2.u(parcel, header);
            break;
        }
    }
    b_2.j(parcel, end);
    return new AdErrorInfo(str, str2);
  }

  @Override
  public final Object[] newArray(int size) {
    return new AdErrorInfo[size];
    }

}
