/*
 * Turns platform connectivity broadcasts into bus events that carry the checker's current online
 * state. A single receiver instance is registered by start and removed by stop, so the two calls
 * must come in pairs on the same context.
 */
package word.a.a.a.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts a NetworkChangeEvent on the bus each time the platform reports a connectivity change,
 * between start and stop.
 */
public class NetworkMonitor {

    private final EventBus bus;
    private final ConnectivityChecker checker;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The online flag is read from the checker when the broadcast arrives, not from the
            // intent, so each event reflects the checker at that moment.
            bus.post(new NetworkChangeEvent(checker.isOnline()));
        }
    };

    NetworkMonitor(EventBus bus, ConnectivityChecker checker) {
        this.bus = bus;
        this.checker = checker;
    }

    public void start(Context context) {
        context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void stop(Context context) {
        // The platform throws IllegalArgumentException if this receiver is not currently
        // registered on the context, so stop needs a matching earlier start.
        context.unregisterReceiver(receiver);
    }
}
