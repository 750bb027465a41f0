// Stand-in for Play services' object wrapper handed across a binder: opaque.
package com.google.android.gms.dynamic;

import android.os.IInterface;

public interface IObjectWrapper extends IInterface {
}
