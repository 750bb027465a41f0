package ads.client;

import com.google.android.gms.ads.AdError;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import r1.a_2;
import r1.c_2;

/**
 * An ad error as a safe parcel: fields 1 to 5 as AdErrorParcelCreator reads them.
 */
public final class AdErrorParcel extends a_2 {
    public static final Parcelable.Creator CREATOR = new AdErrorParcelCreator();

    public final int code;
    public final String message;
    public final String domain;
    public final AdErrorParcel cause;
    public final IBinder responseInfo;

    public AdErrorParcel(int code, String message, String domain, AdErrorParcel cause, IBinder responseInfo) {
        this.code = code;
        this.message = message;
        this.domain = domain;
        this.cause = cause;
        this.responseInfo = responseInfo;
    }

    public AdError toAdError() {
        return new AdError(code, message, domain);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int start = c_2.a(out);
        c_2.writeInt(out, 1, code);
        c_2.i(out, 2, message, false);
        c_2.i(out, 3, domain, false);
        c_2.writeParcelable(out, 4, cause, flags, false);
        c_2.writeBinder(out, 5, responseInfo, false);
        c_2.b(out, start);
    }
}
