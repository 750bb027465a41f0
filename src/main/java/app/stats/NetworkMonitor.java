/*
 * Listens for connectivity broadcasts and forwards each change to StatsReporter as a numeric
 * connection code. It reads the active network itself rather than the intent's extras. The
 * constructor registers the receiver and the host's destroy event unregisters it, so an instance
 * whose lifecycle never reaches destroy stays registered.
 */
package app.stats;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.jwplayer.lifecycle.LifecycleEventDispatcher;

import lifecycle.LifecycleEvent;
import lifecycle.OnDestroyObserver;

/**
 * Reports the connection type again each time connectivity changes, until the host is destroyed.
 */
public class NetworkMonitor extends BroadcastReceiver implements OnDestroyObserver {
    private final Context context;
    private final StatsReporter reporter;

    public NetworkMonitor(Context context, LifecycleEventDispatcher lifecycle, StatsReporter reporter) {
        this.context = context;
        this.reporter = reporter;
        // Registering in the constructor means a live instance is already receiving before any
        // other setup.
        context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        lifecycle.addObserver(LifecycleEvent.ON_DESTROY, this);
    }

    /** Same codes as the ready report: none 1, other 0, mobile 3, Wi-Fi 2. */
    @Override
    public void onReceive(Context receiverContext, Intent intent) {
        // This uses the stored context rather than receiverContext; getActiveNetworkInfo returns
        // null when nothing is connected.
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // -1 stands for no network and maps to 1. For example, TYPE_WIFI gives 2,
        // TYPE_MOBILE_HIPRI gives 3, and TYPE_ETHERNET falls through to 0.
        int type = network == null ? -1 : network.getType();
        reporter.reportConnectionType(type == -1 ? 1 : type == ConnectivityManager.TYPE_WIFI ? 2
                : type == ConnectivityManager.TYPE_MOBILE || type == ConnectivityManager.TYPE_MOBILE_DUN
                || type == ConnectivityManager.TYPE_MOBILE_HIPRI ? 3 : 0);
    }

    @Override
    public void onDestroy() {
        // This must run once, and only after the constructor registered the receiver.
        context.unregisterReceiver(this);
    }
}
