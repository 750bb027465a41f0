// Stands in for Volley's RequestQueue under its R8 name: sends each added request on a worker thread.
package x0;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class p_2 {
    private ExecutorService worker;

    /** Adds a request: it is sent on the worker thread and answered on the main looper. */
    public synchronized void a(Request<?> request) {
        if (worker == null) {
            worker = Executors.newSingleThreadExecutor(task -> {
                Thread thread = new Thread(task, "x0.p_2");
                thread.setDaemon(true);
                return thread;
            });
        }
        worker.execute(request::perform);
    }

    /** Releases the worker once the requests already added are answered; a later add starts a new one. */
    public synchronized void f() {
        if (worker != null) {
            worker.shutdown();
            worker = null;
        }
    }
}
