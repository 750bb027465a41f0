/*
 * Builds a call to the page's mobileSdk trigger function from an event name and one to four
 * argument strings, then passes it to the executor's f method with both flags true. String.format
 * inserts the arguments without escaping, so EventEmitter must quote them first. The listener is
 * stored only so getListener can return it.
 */
package app.player;

import com.onesignal.m0_2;

public final class JsEventTrigger implements EventSink {
    private final m0_2 executor;
    private final PlayerBridge listener;

    public JsEventTrigger(m0_2 executor, PlayerBridge playerBridge) {
        this.executor = executor;
        this.listener = playerBridge;
    }

    public final void triggerWithArg(String str, String str2) {
        executor.f(String.format("jwplayer.mobileSdk.trigger(%s, %s);", str, str2), true, true);
    }

    public final PlayerBridge getListener() {
        return this.listener;
    }

    public final void triggerWithTwoArgs(String str, String str2, String str3) {
        executor.f(String.format("jwplayer.mobileSdk.trigger(%s, %s, %s);", str, str2, str3), true, true);
    }

    public final void triggerWithThreeArgs(String str, String str2, String str3, String str4) {
        executor.f(String.format("jwplayer.mobileSdk.trigger(%s, %s, %s, %s);", str, str2, str3, str4), true, true);
    }

    public final void triggerWithFourArgs(String str, String str2, String str3, String str4, String str5) {
        executor.f(String.format("jwplayer.mobileSdk.trigger(%s, %s, %s, %s, %s);", str, str2, str3, str4, str5), true, true);
    }
}
