package ads.client;

import com.google.android.gms.internal.ads.Gb;
import com.google.android.gms.internal.ads.Mb;

/**
 * Every override ignores its arguments and does nothing, so calls made through this object have no
 * effect.
 */
public final class NoOpAdCallbacks  extends Mb {
    @Override
    public final void l(){
    }
    @Override
    public final x1.a_2 e(String str){
        return null;
    }
    @Override
    public final void e2(x1.a_2 wrapper) {
    }
    @Override
    public final void k2(x1.a_2 wrapper) {
    }
    @Override
    public final void v3(x1.a_2 wrapper) {
    }
    @Override
    public final void N2(x1.a_2 wrapper, int value) {
    }
    @Override
    public final synchronized void q2(x1.a_2 wrapper){
    }
    @Override
    public final void F0(String str, x1.a_2 wrapper){
    }
    @Override
    public final void z2 (Gb gb){
    }
}
