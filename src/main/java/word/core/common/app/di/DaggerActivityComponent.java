package word.core.common.app.di;

import android.content.Context;
import android.os.Handler;
import android.view.inputmethod.InputMethodManager;

import word.a.a.a.network.ConnectivityChecker;
import word.a.a.a.network.NetworkEventFactory;
import word.a.a.a.network.NetworkMonitor;
import word.search.sopa.deletras.activity.BaseActivity;
import word.search.sopa.deletras.activity.GameActivityHelper;

/**
 * Keeps the AppComponent it was built with and pulls app-wide objects through it.
 */
public final class DaggerActivityComponent implements ActivityInjector {
  private final AppComponent appComponent;

  private f.a.a<InputMethodManager> inputMethodManagerProvider;

  private f.a.a<Context> contextProvider;

  private f.a.a<Handler> handlerProvider;

  private f.a.a<d.c.a.b_2> prefsProvider;

  private f.a.a<ConnectivityChecker> analyticsProvider;

  private f.a.a<NetworkMonitor> soundProvider;

  private DaggerActivityComponent(InputMethodModule inputMethodModuleParam,
      AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(inputMethodModuleParam, appComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * A provider passed into a factory must be assigned before that factory is created, because the
   * factory keeps the value it was given.
   */
  private void initialize(final InputMethodModule inputMethodModuleParam,
      final AppComponent appComponentParam) {
    // These three are not passed through e.a.a.a; each get() asks appComponent again.
    this.prefsProvider = new PrefsProvider(appComponentParam);
    this.analyticsProvider = new AnalyticsProvider(appComponentParam);
    this.soundProvider = e.a.a.a(NetworkEventFactory.create(prefsProvider, analyticsProvider));
    this.contextProvider = new ContextProvider(appComponentParam);
    this.inputMethodManagerProvider = e.a.a.a(ProvideInputMethodManagerFactory.create(inputMethodModuleParam, contextProvider));
    this.handlerProvider = e.a.a.a(ProvideHandlerFactory.create(inputMethodModuleParam));
  }

  @Override
  public void inject(BaseActivity activity) {
    injectBaseActivity(activity);
  }

  /**
   * Sets prefs, network monitor, input method manager and handler on the activity; inject()
   * ignores the return value.
   */
  private BaseActivity injectBaseActivity(BaseActivity instance) {
    // Taken from appComponent directly, the same source PrefsProvider uses.
    d.c.a.b_2 prefs = appComponent.getPrefs();
    e.a.d_2.c(prefs, "Cannot return null from a non-@Nullable component method");
    GameActivityHelper.injectPrefs(instance, prefs);
    GameActivityHelper.injectNetworkMonitor(instance, soundProvider.get());
    GameActivityHelper.injectInputMethodManager(instance, inputMethodManagerProvider.get());
    GameActivityHelper.injectHandler(instance, handlerProvider.get());
    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private InputMethodModule inputMethodModule;

    private Builder() {
    }

    public Builder setInputModule(InputMethodModule inputMethodModule) {
      e.a.d_2.b(inputMethodModule);
      this.inputMethodModule = inputMethodModule;
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      e.a.d_2.b(appComponent);
      this.appComponent = appComponent;
      return this;
    }

    /**
     * inputMethodModule is optional and defaults to a new InputMethodModule; appComponent has no
     * default and must be set.
     */
    public ActivityInjector build() {
      if (inputMethodModule == null) {
        this.inputMethodModule = new InputMethodModule();
      }
      e.a.d_2.a(appComponent, AppComponent.class);
      return new DaggerActivityComponent(inputMethodModule, appComponent);
    }
  }

  /**
   * Adapts an AppComponent getter to f.a.a so the activity factories can take it as an input.
   */
  private static class AnalyticsProvider implements f.a.a<ConnectivityChecker> {
    private final AppComponent appComponent;

    AnalyticsProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ConnectivityChecker get() {
      ConnectivityChecker checker = appComponent.getAnalytics();
      e.a.d_2.c(checker, "Cannot return null from a non-@Nullable component method");
      return checker;
    }
  }

  private static class PrefsProvider implements f.a.a<d.c.a.b_2> {
    private final AppComponent appComponent;

    PrefsProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public d.c.a.b_2 get() {
      d.c.a.b_2 prefs = appComponent.getPrefs();
      e.a.d_2.c(prefs, "Cannot return null from a non-@Nullable component method");
      return prefs;
    }
  }

  private static class ContextProvider implements f.a.a<Context> {
    private final AppComponent appComponent;

    ContextProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      Context context = appComponent.getContext();
      e.a.d_2.c(context, "Cannot return null from a non-@Nullable component method");
      return context;
    }
  }
}
