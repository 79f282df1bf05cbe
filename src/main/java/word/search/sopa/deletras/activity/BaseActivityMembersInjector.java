/*
 * Static setters for BaseActivity's injected fields, one for each field. They assign the
 * package-private fields directly, which is why the class sits in the same package. Each call
 * overwrites whatever the field held.
 */
package word.search.sopa.deletras.activity;

import android.os.Handler;
import android.view.inputmethod.InputMethodManager;

import org.greenrobot.eventbus.EventBus;

import word.a.a.a.network.NetworkMonitor;

/**
 * Sets the fields that DaggerActivityComponent injects into a BaseActivity.
 */
public final class BaseActivityMembersInjector {

    public static void injectEventBus(BaseActivity instance, EventBus bus) {
        instance.bus = bus;
    }

    public static void injectNetworkMonitor(BaseActivity instance, NetworkMonitor networkMonitor) {
        instance.networkMonitor = networkMonitor;
    }

    public static void injectInputMethodManager(BaseActivity instance, InputMethodManager manager) {
        instance.inputMethodManager = manager;
    }

    public static void injectHandler(BaseActivity instance, Handler handler) {
        instance.handler = handler;
    }
}
