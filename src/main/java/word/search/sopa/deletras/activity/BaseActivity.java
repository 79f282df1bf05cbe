/*
 * Gives each screen the stored settings and its injected helpers, and ties the bus subscription
 * and connectivity monitoring to the foreground. Both start in onResume and stop in onPause in
 * reverse order. Subclasses must call super.onCreate before using prefs, bus, handler or the other
 * injected fields, and must call super in onResume and onPause so each start has its stop.
 */
package word.search.sopa.deletras.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import log.util.Logger;
import word.WordSearch;
import word.a.a.a.network.NetworkChangeEvent;
import word.a.a.a.network.NetworkMonitor;
import word.a.a.a.storage.PrefsStore;
import word.core.common.app.di.DaggerActivityComponent;

/**
 * Base of every screen: the stored settings, the fields DaggerActivityComponent injects, and the
 * network events received while the screen is in the foreground.
 */
public class BaseActivity extends Activity {

    protected PrefsStore prefs;
    EventBus bus;
    NetworkMonitor networkMonitor;
    InputMethodManager inputMethodManager;
    Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The app component is built in WordSearch.onCreate, so the application must have been
        // created before any screen.
        prefs = WordSearch.getInstance().getAppComponent().getPrefsStore();
        // A new activity component is built for each activity on top of the app-wide one. It fills
        // the package-private fields declared above.
        DaggerActivityComponent.builder()
                .setAppComponent(WordSearch.getInstance().getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        bus.register(this);
        networkMonitor.start(this);
    }

    @Override
    protected void onPause() {
        // Teardown runs in the reverse order of onResume and before super.onPause.
        networkMonitor.stop(this);
        bus.unregister(this);
        super.onPause();
    }

    @Subscribe
    public void onNetworkChange(NetworkChangeEvent event) {
        Logger.debug(event.toString());
    }

    public void showMessage(String message) {
        // Callers may be on any thread; runOnUiThread moves the toast onto the main thread.
        runOnUiThread(() -> Toast.makeText(this, message, Toast.LENGTH_LONG).show());
    }

    public void showError(String message) {
        // Errors are also written to the log at info level before being shown.
        Logger.info(message);
        showMessage(message);
    }
}
