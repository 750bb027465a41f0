package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import r1.b_2;

public final class AdSizeParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
    // Sizes absent from the parcel stay 0.
    int width = 0;
        int height = 0;
        int end = b_2.v(parcel);
    while (parcel.dataPosition() < end) {
        int header = parcel.readInt();
        // The low 16 bits of header select the field; ids other than 1 and 2 take the default
        // branch.
        switch ((char) header) {
          case 1:
            width = b_2.q(parcel, header);
            break;
          case 2:
            height = b_2.q(parcel, header);
            break;
          default:
            b_2.u(parcel, header);
            break;
        }
    }
    b_2.j(parcel, end);
    return new AdSizeParcel(width, height);
  }

  @Override
  public final Object[] newArray(int size) {
    return new AdSizeParcel[size];
    }

}
