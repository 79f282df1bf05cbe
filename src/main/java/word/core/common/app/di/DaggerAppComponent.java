/*
 * Holds the application-wide object graph built from an AppModule. initialize creates one provider
 * per object. The context provider comes first, because the connectivity checker and the three
 * stores are built from it. Each getter returns its provider's single instance, created on the
 * first call. The helper feeds only the preference store.
 */
package word.core.common.app.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

import android.content.Context;

import word.WordSearch;
import word.a.a.a.network.ConnectivityChecker;
import word.a.a.a.network.ConnectivityCheckerFactory;
import word.a.a.a.storage.ConfigStore;
import word.a.a.a.storage.PrefsStore;
import word.a.a.a.storage.PrefsStoreFactory;
import word.a.a.a.storage.ConfigStoreFactory;
import word.a.a.a.storage.ThemeStore;
import word.a.a.a.storage.ThemeStoreFactory;

public final class DaggerAppComponent implements AppComponent {
  private Provider<Context> contextProvider;

  private Provider<d.a.d.c_2> helperProvider;

  private Provider<ConnectivityChecker> connectivityCheckerProvider;

  private Provider<EventBus> eventBusProvider;

  private Provider<PrefsStore> prefsStoreProvider;

  private Provider<ConfigStore> configStoreProvider;

  private Provider<ThemeStore> themeStoreProvider;

  private DaggerAppComponent(AppModule appModuleParam) {

    initialize(appModuleParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  // every provider is wrapped so that it creates its instance only once
  private void initialize(final AppModule appModuleParam) {
    this.contextProvider = DoubleCheck.provider(ProvideContextFactory.create(appModuleParam));
    // Built on the first getConnectivityChecker call, from the application context.
    this.connectivityCheckerProvider = DoubleCheck.provider(ConnectivityCheckerFactory.create(this.contextProvider));
    // Assigned before prefsStoreProvider, whose factory takes helperProvider when it is created.
    this.helperProvider = DoubleCheck.provider(ProvideHelperFactory.create(appModuleParam));
    this.eventBusProvider = DoubleCheck.provider(ProvideEventBusFactory.create(appModuleParam));
    // Example: the first getPrefsStore call creates the context and helper, then the store; later
    // calls return that same store.
    this.prefsStoreProvider = DoubleCheck.provider(PrefsStoreFactory.create(contextProvider, helperProvider));
    this.configStoreProvider = DoubleCheck.provider(ConfigStoreFactory.create(contextProvider));
    this.themeStoreProvider = DoubleCheck.provider(ThemeStoreFactory.create(contextProvider));
  }

  @Override
  public ConfigStore getConfigStore() {
    return configStoreProvider.get();
  }

  @Override
  public void inject(WordSearch application) {
  }

  @Override
  public Context getContext() {
    return contextProvider.get();
  }

  @Override
  public ThemeStore getThemeStore() {
    return themeStoreProvider.get();
  }

  @Override
  public ConnectivityChecker getConnectivityChecker() {
    return connectivityCheckerProvider.get();
  }

  @Override
  public PrefsStore getPrefsStore() {
    // Returns the same instance on every call made to this component.
    return prefsStoreProvider.get();
  }

  @Override
  public EventBus getEventBus() {
    return eventBusProvider.get();
  }

  /**
   * appModule has no default; build() hands it to Preconditions.checkBuilderRequirement before constructing the component.
   */
  public static final class Builder {
    private AppModule appModule;

    private Builder() {
    }

    public Builder setAppModule(AppModule appModule) {
      Preconditions.checkNotNull(appModule);
      this.appModule = appModule;
      return this;
    }

    public AppComponent build() {
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      return new DaggerAppComponent(appModule);
    }
  }
}
