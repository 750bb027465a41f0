/*
 * An Mb whose overrides all have empty bodies, except e, which returns null for any string. q2 is
 * synchronized although it is empty, so a call to it still takes this object's monitor.
 */
package ads.client;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.ads.Gb;
import com.google.android.gms.internal.ads.Mb;

public final class NoOpAdCallbacks  extends Mb {
    @Override
    public final void l(){
    }
    @Override
    public final IObjectWrapper e(String str){
        return null;
    }
    @Override
    public final void e2(IObjectWrapper wrapper) {
    }
    @Override
    public final void k2(IObjectWrapper wrapper) {
    }
    @Override
    public final void v3(IObjectWrapper wrapper) {
    }
    @Override
    public final void N2(IObjectWrapper wrapper, int value) {
    }
    @Override
    public final synchronized void q2(IObjectWrapper wrapper){
    }
    @Override
    public final void F0(String str, IObjectWrapper wrapper){
    }
    @Override
    public final void z2 (Gb gb){
    }
}
