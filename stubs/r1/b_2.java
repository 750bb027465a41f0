// Stand-in for Play services' safe-parcel reader: reads what r1.c_2 writes.
package r1;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class b_2 {
    private b_2() {
    }

    /** Reads an object header; returns where the object ends. */
    public static int v(Parcel in) {
        int header = in.readInt();
        int size = size(in, header);
        if ((char) header != c_2.OBJECT_ID) {
            throw new IllegalArgumentException("Expected object header, got 0x" + Integer.toHexString(header));
        }
        return in.dataPosition() + size;
    }

    /** Checks that reading stopped at the object's end. */
    public static void j(Parcel in, int end) {
        if (in.dataPosition() != end) {
            throw new IllegalArgumentException("Overread allowed size end=" + end);
        }
    }

    /** Skips a field. */
    public static void u(Parcel in, int header) {
        in.setDataPosition(size(in, header) + in.dataPosition());
    }

    public static int q(Parcel in, int header) {
        fixed(in, header, 4);
        return in.readInt();
    }

    public static long readLong(Parcel in, int header) {
        fixed(in, header, 8);
        return in.readLong();
    }

    public static String e(Parcel in, int header) {
        int size = size(in, header);
        if (size == 0) {
            return null;
        }
        int start = in.dataPosition();
        String value = in.readString();
        in.setDataPosition(start + size);
        return value;
    }

    public static Parcelable d(Parcel in, int header, Parcelable.Creator creator) {
        int size = size(in, header);
        if (size == 0) {
            return null;
        }
        int start = in.dataPosition();
        Parcelable value = (Parcelable) creator.createFromParcel(in);
        in.setDataPosition(start + size);
        return value;
    }

    public static IBinder p(Parcel in, int header) {
        int size = size(in, header);
        if (size == 0) {
            return null;
        }
        int start = in.dataPosition();
        IBinder value = in.readStrongBinder();
        in.setDataPosition(start + size);
        return value;
    }

    private static int size(Parcel in, int header) {
        return (header >>> 16) == 0xFFFF ? in.readInt() : header >>> 16;
    }

    private static void fixed(Parcel in, int header, int expected) {
        int size = size(in, header);
        if (size != expected) {
            throw new IllegalArgumentException("Expected size " + expected + " got " + size);
        }
    }
}
