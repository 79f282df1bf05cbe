/*
 * Exposes the application-wide objects: the config, theme and preference stores, a connectivity
 * checker, the event bus and the context. DaggerAppComponent implements it, and
 * DaggerActivityComponent reads its event bus, checker and context.
 */
package word.core.common.app.di;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;

import word.WordSearch;
import word.a.a.a.network.ConnectivityChecker;
import word.a.a.a.storage.ConfigStore;
import word.a.a.a.storage.PrefsStore;
import word.a.a.a.storage.ThemeStore;

/**
 * Also read outside injection: the dialogs fetch their PrefsStore through getPrefsStore().
 */
public interface AppComponent {

    ConfigStore getConfigStore();

    void inject(WordSearch application);

    Context getContext();

    ThemeStore getThemeStore();

    ConnectivityChecker getConnectivityChecker();

    PrefsStore getPrefsStore();

    EventBus getEventBus();

}
