/*
 * Exercises RewardedAdLoader.load: its null-argument and main-thread checks, and whether a failed
 * load calls back on the calling main thread or on another thread, depending on the static boolean
 * values Va.k and ka.G8. It also covers how RewardedAdLoadTask and InterstitialAdLoader turn a
 * callback that throws into a report string, and the empty-string defaults of
 * ServerSideVerificationOptions. Each test gets a fresh instance, so results, done and callback
 * start over. The two static values outlive the instance, which is why resetFlags sets both back
 * to false after every test.
 */
package ads.rewarded;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import ads.interstitial.InterstitialAdLoader;

import android.app.Application;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.internal.ads.Ih;
import com.google.android.gms.internal.ads.Va;
import com.google.android.gms.internal.ads.ka;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RewardedAdLoaderTest {
    private final Application context = RuntimeEnvironment.getApplication();
    private final List<Object> results = new ArrayList<>();
    /**
     * Counted down once per failure callback. In loadRunsInlineUnlessBothFlagsAreOn the first load
     * brings it to 1 synchronously, and the second load's delivery from another thread brings it
     * to 0, which releases the await.
     */
    private final CountDownLatch done = new CountDownLatch(2);
    private final RewardedAdLoadCallback callback = new RewardedAdLoadCallback() {
        @Override
        public void onAdFailedToLoad(LoadAdError error) {
            results.add(error.code);
            // True when the failure arrived on the main looper the test itself runs on. False when
            // load handed the delivery to another thread.
            results.add(Looper.myLooper() == Looper.getMainLooper());
            done.countDown();
        }
    };

    @After
    public void resetFlags() {
        // Both values are static, so a test that sets them true would otherwise change the
        // threading of loads in every later test.
        Va.k.value = false;
        ka.G8.value = false;
    }

    @Test
    public void argumentsAndThreadAreChecked() throws Exception {
        String[] messages = {"Context cannot be null.", "AdUnitId cannot be null.", "AdRequest cannot be null.", "LoadCallback cannot be null."};
        // Index i picks the one argument passed as null: 0 the context, 1 the ad unit id, 2 the
        // request, 3 the callback. Each case must throw a NullPointerException whose message names
        // that argument.
        for (int i = 0; i < 4; i++) {
            try {
                RewardedAdLoader.load(i == 0 ? null : context, i == 1 ? null : "unit", i == 2 ? null : new AdRequest(), i == 3 ? null : callback);
                fail();
            } catch (NullPointerException e) {
                assertEquals(messages[i], e.getMessage());
            }
        }
        // A plain thread has no main looper, so load must refuse it with IllegalStateException.
        // The message goes into results, and join makes it visible to the assertion on the test
        // thread.
        Thread thread = new Thread(() -> {
            try {
                RewardedAdLoader.load(context, "unit", new AdRequest(), callback);
            } catch (IllegalStateException e) {
                results.add(e.getMessage());
            }
        });
        thread.start();
        thread.join();
        assertEquals(List.of("#008 Must be called on the main UI thread."), results);
    }

    @Test
    public void loadRunsInlineUnlessBothFlagsAreOn() throws Exception {
        // With only Va.k true, the failure is delivered inline on the main thread. The results
        // list is therefore complete as soon as load returns: error code 3, then true.
        Va.k.value = true;
        RewardedAdLoader.load(context, "unit", new AdRequest(), callback);
        assertEquals(List.of(3, true), results);
        results.clear();
        // With both values true, delivery moves off the main thread. The test waits on the latch,
        // which has one count left from the first load, before it reads results.
        ka.G8.value = true;
        RewardedAdLoader.load(context, "unit", new AdRequest(), callback);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(List.of(3, false), results);
    }

    @Test
    public void backgroundLoadsReportIllegalState() {
        RewardedAdLoadCallback failing = new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                throw new IllegalStateException("broken");
            }
        };
        // Cleared so that the assertion below sees only the two strings produced by the task runs
        // in this test.
        List<String> reports = Ih.a(context).reports;
        reports.clear();
        // run() is called directly on the test thread, so the exception thrown by the callback
        // must be caught inside the task. It comes out as a report prefixed with the ad type's
        // load name, instead of failing the test.
        new RewardedAdLoadTask(context, "unit", new AdRequest(), failing).run();
        new InterstitialAdLoader(context, "unit", new AdRequest(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                throw new IllegalStateException("broken");
            }
        }).run();
        assertEquals(List.of("RewardedAd.load: java.lang.IllegalStateException: broken",
                "InterstitialAd.load: java.lang.IllegalStateException: broken"), reports);
    }

    @Test
    public void verificationOptionsDefaultToEmpty() {
        // Each builder sets only one field. The other field must come back as the empty string,
        // not null.
        ServerSideVerificationOptions options = new ServerSideVerificationOptions.Builder().setUserId("u").build();
        assertEquals("u", options.getUserId());
        assertEquals("", options.getCustomData());
        options = new ServerSideVerificationOptions.Builder().setCustomData("c").build();
        assertEquals("c", options.getCustomData());
        assertEquals("", options.getUserId());
    }
}
