/*
 * Forwards each event this AdEventListenerStub receives to an m0_2 delegate, and drops the event
 * when the delegate is null. A failure to show is the only event with data: its AdErrorParcel is
 * turned into an AdError with toAdError before being passed on.
 */
package ads.client;

import com.onesignal.m0_2;

public final class DelegatingAdEventListener extends AdEventListenerStub {
    private final m0_2 delegate;

    public DelegatingAdEventListener(m0_2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onAdFailedToShow(AdErrorParcel error) {
        m0_2 delegate = this.delegate;
        if (delegate != null) {
            // error is touched only when a delegate exists, so with no delegate a failure event is
            // dropped without reading it.
            delegate.onAdFailedToShowFullScreenContent(error.toAdError());
        }
    }

    @Override
    public final void onAdClicked() {
        m0_2 delegate = this.delegate;
        if (delegate != null) {
            delegate.onAdClicked();
        }
    }

    @Override
    public final void onAdDismissed() {
        m0_2 delegate = this.delegate;
        if (delegate != null) {
            delegate.onAdDismissedFullScreenContent();
        }
    }

    @Override
    public final void onAdShown() {
        m0_2 delegate = this.delegate;
        if (delegate != null) {
            // onAdShown is forwarded to the delegate's A method.
            delegate.A();
        }
    }

    @Override
    public final void onAdImpression() {
        m0_2 delegate = this.delegate;
        if (delegate != null) {
            delegate.onAdImpression();
        }
    }
}
