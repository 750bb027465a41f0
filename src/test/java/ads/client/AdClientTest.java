/*
 * Robolectric tests for the ad client classes. Each test drives listeners, binder stubs and
 * proxies, or parcelables, and records what arrives in the shared calls list. The expected order
 * of that list checks both routing and sequence. The recorder subclass writes one token per
 * overridden callback, and parcel writes a value and rewinds it for reading.
 */
package ads.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Binder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import com.onesignal.m0_2;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

@RunWith(RobolectricTestRunner.class)
public class AdClientTest {
    /**
     * Fresh for each test, since JUnit builds a new instance for every test method.
     */
    private final List<Object> calls = new ArrayList<>();

    /**
     * Each override adds a fixed token, or the error's code or message, so the expected lists name
     * which callback ran.
     */
    private final m0_2 recorder = new m0_2(0) {
        @Override public void A() { calls.add("A"); }
        @Override public void D() { calls.add("D"); }
        @Override public void F() { calls.add("F"); }
        @Override public void onAdImpression() { calls.add("impression"); }
        @Override public void onAdClicked() { calls.add("clicked"); }
        @Override public void u() { calls.add("u"); }
        @Override public void onAdDismissedFullScreenContent() { calls.add("dismissed"); }
        @Override public void w(LoadAdError error) { calls.add(error.code); }
        @Override public void onAdFailedToShowFullScreenContent(AdError error) { calls.add(error.message); }
    };

    private static Parcel parcel(android.os.Parcelable value) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        // Rewinding is needed because CREATOR reads from the current position, which after writing
        // is the end.
        parcel.setDataPosition(0);
        return parcel;
    }

    @Test
    public void lightweightFallbackReportsErrorOneFromAPostedTask() {
        LightweightAdsFallback fallback = new LightweightAdsFallback();
        fallback.D1(null, calls::add);
        fallback.b2(null, calls::add);
        // Nothing is reported synchronously; both results arrive only once the main looper runs
        // its posted tasks.
        assertTrue(calls.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(1, 1), calls);
        assertEquals("", fallback.o());
        assertFalse(fallback.h());
        assertTrue(fallback.k().isEmpty());
        assertNull(fallback.d());
        assertNull(fallback.l());
    }

    @Test
    public void binderCallsReachTheStubCallback() throws RemoteException {
        AdClickListenerStub click = new AdClickListenerStub(() -> calls.add("click"));
        Parcel data = Parcel.obtain();
        // The interface token is written first, so code 1 is accepted and transact returns true.
        data.writeInterfaceToken("com.google.android.gms.ads.internal.client.IAdClickListener");
        assertTrue(click.transact(1, data, Parcel.obtain(), 0));
        // The same data is replayed with code 2, which the stub does not handle, so transact
        // returns false.
        data.setDataPosition(0);
        assertFalse(click.transact(2, data, Parcel.obtain(), 0));
        new AdInspectorClosedListenerProxy(new AdInspectorClosedListenerStub() {
            @Override
            public void onAdInspectorClosed(AdErrorParcel error) {
                calls.add(error.message);
            }
        }).onAdInspectorClosed(new AdErrorParcel(1, "closed", "d", null, null));
        AdMetadataChangedListenerStub metadata = new AdMetadataChangedListenerStub(() -> calls.add("metadata"));
        new AdMetadataChangedListenerProxy(metadata).onAdMetadataChanged();
        new PaidEventListenerProxy(new FlutterPaidEventListener(value -> calls.add(
                value.precisionType + value.currencyCode + value.valueMicros))).onPaidEvent(new PaidEvent(2, "EUR", 1500));
        assertEquals(List.of("click", "closed", "metadata", "2EUR1500"), calls);
        assertNull(AdMetadataChangedListenerStub.asInterface(null));
        // A local stub comes back as itself, while a bare Binder gets wrapped in a proxy.
        assertSame(metadata, AdMetadataChangedListenerStub.asInterface(metadata));
        assertTrue(PaidEventListenerStub.asInterface(new Binder()) instanceof PaidEventListenerProxy);
    }

    @Test
    public void adListenerProxyWritesEachCallbacksCode() {
        List<Integer> codes = new ArrayList<>();
        AdListener proxy = new AdListenerProxy(new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                codes.add(code);
                // Writing no exception lets the proxy read the reply without throwing.
                reply.writeNoException();
                return true;
            }
        });
        proxy.onAdClosed();
        proxy.onAdFailedToLoad(3);
        proxy.onAdLeftApplication();
        proxy.onAdLoaded();
        proxy.onAdOpened();
        proxy.onAdClicked();
        proxy.onAdImpression();
        proxy.onAdFailedToLoadWithError(null);
        proxy.onAdSwipeGestureClicked();
        // Nine callbacks map to codes 1 to 9 in call order; a null error still sends code 8.
        assertEquals(List.of(1, 2, 3, 4, 5, 6, 7, 8, 9), codes);
    }

    @Test
    public void safeParcelsRoundTrip() {
        // A nested cause and a Binder response info both go through the round trip.
        AdErrorParcel error = (AdErrorParcel) AdErrorParcel.CREATOR.createFromParcel(parcel(
                new AdErrorParcel(3, "no fill", "ads", new AdErrorParcel(1, "cause", null, null, null), new Binder())));
        assertEquals(List.of(3, "no fill", "ads", 1, "cause"), List.of(error.code, error.message, error.domain, error.cause.code, error.cause.message));
        // A null domain stays null after the trip.
        assertTrue(error.responseInfo != null && error.cause.domain == null);
        AdErrorInfo info = (AdErrorInfo) AdErrorInfo.CREATOR.createFromParcel(parcel(new AdErrorInfo("a", "b")));
        assertEquals(List.of("a", "b"), List.of(info.first, info.second));
        AdSizeParcel size = (AdSizeParcel) AdSizeParcel.CREATOR.createFromParcel(parcel(new AdSizeParcel(new AdSize(320, 50))));
        assertEquals(List.of(320, 50), List.of(size.width, size.height));
        assertEquals("s", ((AdStringParcel) AdStringParcel.CREATOR.createFromParcel(parcel(new AdStringParcel("s")))).value);
        Parcel unknown = Parcel.obtain();
        int start = SafeParcelWriter.beginObjectHeader(unknown);
        // AdSizeParcel does not know field 9, so it must skip it using its size header; field 2 is
        // read.
        SafeParcelWriter.writeString(unknown, 9, "skipped", false);
        SafeParcelWriter.writeInt(unknown, 2, 90);
        SafeParcelWriter.finishObjectHeader(unknown, start);
        unknown.setDataPosition(0);
        size = (AdSizeParcel) AdSizeParcel.CREATOR.createFromParcel(unknown);
        // Width keeps its default of 0, since its field was never written.
        assertEquals(List.of(0, 90), List.of(size.width, size.height));
    }

    @Test
    public void listenersForwardToTheirDelegate() {
        DelegatingAdEventListener events = new DelegatingAdEventListener(recorder);
        // Each event listener call reaches the matching recorder method, and onAdShown is expected
        // to arrive as A.
        events.onAdFailedToShow(new AdErrorParcel(0, "show", "d", null, null));
        events.onAdClicked();
        events.onAdDismissed();
        events.onAdShown();
        events.onAdImpression();
        DelegatingAdListener listener = new DelegatingAdListener();
        // With no delegate yet, this call is dropped, so the A after impression in the expected
        // list comes from the next call.
        listener.A();
        listener.setDelegate(recorder);
        listener.A();
        listener.D();
        listener.F();
        listener.onAdClicked();
        listener.u();
        listener.w(new LoadAdError(3, "m", "d"));
        // A null delegate is tolerated: the call does not throw and records nothing.
        new DelegatingAdEventListener(null).onAdShown();
        assertEquals(List.of("show", "clicked", "dismissed", "A", "impression", "A", "D", "F", "clicked", "u", 3), calls);
    }

    @Test
    public void sdkSingletonsStayTheSame() {
        String id = AdSdkComponents.getSessionId();
        // The id must be 1 to 20 decimal digits that fit in 64 bits; for example,
        // 18446744073709551615 passes with bitLength 64.
        assertTrue(id, id.matches("\\d{1,20}") && new BigInteger(id).bitLength() <= 64);
        // assertSame demands the very same String object, so the id is made once and cached.
        assertSame(id, AdSdkComponents.getSessionId());
        assertSame(AdSdkComponents.getSdkSettings(), AdSdkComponents.getSdkSettings());
        assertSame(AdSdkComponents.getUtil(), AdSdkComponents.getUtil());
        assertSame(AdSdkComponents.getAdConfig(), AdSdkComponents.getAdConfig());
        assertSame(AdSdkComponents.getRandom(), AdSdkComponents.getRandom());
        assertSame(SdkSubComponents.getPrimary(), SdkSubComponents.getPrimary());
    }

    @Test
    public void remoteStringIsReadOnce() {
        RemoteStringHolder holder = new RemoteStringHolder(() -> {
            calls.add("read");
            return "v";
        });
        // The first call reads the value and the second must reuse it, so calls holds a single
        // read.
        holder.toString();
        assertEquals("v", holder.toString());
        assertEquals(List.of("read"), calls);
        // A RemoteException while reading gives null instead of propagating.
        assertNull(new RemoteStringHolder(() -> {
            throw new RemoteException();
        }).toString());
        assertNull(new NoOpAdCallbacks().e("x"));
    }
}
