/*
 * Carries an ad error across a parcel, with an optional nested cause and a binder for response
 * details; toAdError gives callers the public AdError form.
 */
package ads.client;

import com.google.android.gms.ads.AdError;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * An ad error as a safe parcel: fields 1 to 5 as AdErrorParcelCreator reads them.
 */
public final class AdErrorParcel extends AbstractSafeParcelable {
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

    /**
     * Only code, message and domain carry over; the cause chain and responseInfo are dropped.
     */
    public AdError toAdError() {
        return new AdError(code, message, domain);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeInt(out, 1, code);
        SafeParcelWriter.writeString(out, 2, message, false);
        SafeParcelWriter.writeString(out, 3, domain, false);
        // The cause is written as a nested AdErrorParcel, so a chain of causes is written
        // recursively. Because of the false flag, a null cause is left out instead of being
        // written as null.
        SafeParcelWriter.writeParcelable(out, 4, cause, flags, false);
        SafeParcelWriter.writeIBinder(out, 5, responseInfo, false);
        SafeParcelWriter.finishObjectHeader(out, start);
    }
}
