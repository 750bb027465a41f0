// Stand-in for Play services' safe-parcelable base: subclasses write their fields with r1.c_2.
package r1;

import android.os.Parcelable;

public abstract class a_2 implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
