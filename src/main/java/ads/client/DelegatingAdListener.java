/*
 * An m0_2 that forwards each callback it overrides to a replaceable delegate of the same type, and
 * drops calls while none is set. Every read and write of the delegate, including setDelegate, runs
 * under one private lock. A forward therefore uses either the old delegate or the new one, never a
 * half-set state.
 */
package ads.client;

import com.onesignal.m0_2;

import com.google.android.gms.ads.LoadAdError;

public class DelegatingAdListener extends m0_2 {
    /**
     * The lock stays held while the delegate runs. A delegate that blocks also blocks setDelegate
     * and every other forward until it returns.
     */
    private final Object lock = new Object();
    private m0_2 delegate;

    public DelegatingAdListener() {
        super(3);
    }

    /**
     * Specifies a delegate to delegate all event callbacks to.
     */
    public final void setDelegate(m0_2 delegate) {
        synchronized (lock) {
            this.delegate = delegate;
        }
    }

    @Override
    public final void A() {
        synchronized (lock) {
            if (delegate != null) {
                delegate.A();
            }
        }
    }

    /**
     * D and w are not final, unlike the other forwards, so a subclass can replace them; an
     * override that skips the lock loses the guarantee above.
     */
    @Override
    public void D() {
        synchronized (lock) {
            if (delegate != null) {
                delegate.D();
            }
        }
    }

    @Override
    public final void F() {
        synchronized (lock) {
            if (delegate != null) {
                delegate.F();
            }
        }
    }


    @Override
    public final void onAdClicked() {
        synchronized (lock) {
            if (delegate != null) {
                delegate.onAdClicked();
            }
        }
    }

    @Override
    public final void u() {
        synchronized (lock) {
            if (delegate != null) {
                delegate.u();
            }
        }
    }

    @Override
    public void w(LoadAdError event) {
        synchronized (lock) {
            if (delegate != null) {
                delegate.w(event);
            }
        }
    }
}
