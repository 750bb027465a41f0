/*
 * Parcelable width-and-height pair, built from two ints or copied from an AdSize. writeToParcel
 * produces a safe-parcel object that AdSizeParcelCreator reads back, with field 1 as width and
 * field 2 as height.
 */
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.AdSize;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class AdSizeParcel extends AbstractSafeParcelable {

    public final int width;
    public final int height;

    public AdSizeParcel(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int arg0 = SafeParcelWriter.beginObjectHeader(out);
        int arg1 = width;
        // Each value is written as a hand-built header int followed by the raw int. These
        // constants must stay in step with the field ids the creator switches on.
        out.writeInt(262145);
        out.writeInt(arg1);
        int arg2 = height;
        out.writeInt(262146);
        out.writeInt(arg2);
        SafeParcelWriter.finishObjectHeader(out, arg0);
    }

    public AdSizeParcel(AdSize size) {
        this.width = size.getWidth();
        this.height = size.getHeight();
    }

    public static final Parcelable.Creator CREATOR = new AdSizeParcelCreator();
}
