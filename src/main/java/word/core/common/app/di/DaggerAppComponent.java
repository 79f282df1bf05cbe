package word.core.common.app.di;

import android.content.Context;

import word.WordSearch;
import word.a.a.a.network.ConnectivityChecker;
import word.a.a.a.network.ConnectivityCheckerFactory;
import word.a.a.a.storage.ConfigStore;
import word.a.a.a.storage.PrefsStore;
import word.a.a.a.storage.PrefsStoreFactory;
import word.a.a.a.storage.StatsStoreFactory;
import word.a.a.a.storage.ThemeStore;
import word.a.a.a.storage.ThemeStoreFactory;

public final class DaggerAppComponent implements AppComponent {
  private f.a.a<Context> contextProvider;

  private f.a.a<d.a.d.c_2> helperProvider;

  private f.a.a<ConnectivityChecker> analyticsProvider;

  private f.a.a<d.c.a.b_2> prefsProvider;

  private f.a.a<PrefsStore> soundManagerProvider;

  private f.a.a<ConfigStore> gameRepositoryProvider;

  private f.a.a<ThemeStore> userStoreProvider;

  /**
   * Only built through Builder, which needs an AppModule before build().
   */
  private DaggerAppComponent(AppModule appModuleParam) {

    initialize(appModuleParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  // every provider is wrapped so that it creates its instance only once
  private void initialize(final AppModule appModuleParam) {
    // Context comes first because three of the factories below take contextProvider as an
    // argument.
    this.contextProvider = e.a.a.a(ProvideContextFactory.create(appModuleParam));
    this.analyticsProvider = e.a.a.a(ConnectivityCheckerFactory.create(this.contextProvider));
    // Assigned before soundManagerProvider, whose factory takes helperProvider when it is created.
    this.helperProvider = e.a.a.a(ProvideHelperFactory.create(appModuleParam));
    this.prefsProvider = e.a.a.a(ProvidePrefsFactory.create(appModuleParam));
    // A provider that is still null when passed here would leave this factory holding null.
    this.soundManagerProvider = e.a.a.a(PrefsStoreFactory.create(contextProvider, helperProvider));
    this.gameRepositoryProvider = e.a.a.a(StatsStoreFactory.create(contextProvider));
    this.userStoreProvider = e.a.a.a(ThemeStoreFactory.create(contextProvider));
  }

  @Override
  public ConfigStore getGameRepository() {
    return gameRepositoryProvider.get();
  }

  @Override
  public void inject(WordSearch application) {
  }

  @Override
  public Context getContext() {
    return contextProvider.get();
  }

  @Override
  public ThemeStore getUserStore() {
    return userStoreProvider.get();
  }

  @Override
  public ConnectivityChecker getAnalytics() {
    return analyticsProvider.get();
  }

  @Override
  public PrefsStore getSoundManager() {
    return soundManagerProvider.get();
  }

  @Override
  public d.c.a.b_2 getPrefs() {
    return prefsProvider.get();
  }

  /**
   * appModule has no default; build() hands it to e.a.d_2.a before constructing the component.
   */
  public static final class Builder {
    private AppModule appModule;

    private Builder() {
    }

    public Builder setAppModule(AppModule appModule) {
      e.a.d_2.b(appModule);
      this.appModule = appModule;
      return this;
    }

    public AppComponent build() {
      e.a.d_2.a(appModule, AppModule.class);
      return new DaggerAppComponent(appModule);
    }
  }
}
