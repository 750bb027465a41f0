/*
 * Runs on the handler thread, where it reads a player's tick JSON into a shared one-element array
 * and then releases the waiting thread through the latch. The request must be a TickRequest,
 * because run casts it.
 */
package app.player2;

import java.util.concurrent.CountDownLatch;

public final class TickRunnable implements Runnable {
    public final String[] result;
    public final WebPlayerBridge.TickSource request;
    public final CountDownLatch latch;

    public TickRunnable(String[] result, WebPlayerBridge.TickSource request, CountDownLatch latch) {
        this.result = result;
        this.request = request;
        this.latch = latch;
    }

    @Override
    public final void run() {
        String[] result = this.result;
        WebPlayerBridge.TickSource request2 = this.request;
        CountDownLatch latch2 = this.latch;
        result[0] = ((TickRequest) request2).player.getWebTickData();
        // Counting down after the write means the thread returning from await sees result[0]
        // already set, which CountDownLatch guarantees.
        latch2.countDown();
    }
}
