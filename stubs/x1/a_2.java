// Stand-in for Play services' object wrapper handed across a binder: opaque.
package x1;

import android.os.IInterface;

public interface a_2 extends IInterface {
}
