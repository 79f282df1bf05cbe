/*
 * Builds per-activity objects and sets them on a BaseActivity. Builder.build needs an AppComponent
 * and makes a default InputMethodModule if none was set; the constructor then wires the providers
 * in initialize. The network monitor, input method manager and handler are made once per component
 * and reused, while the event bus, checker and context come from the AppComponent. inject copies
 * one of each into the activity.
 */
package word.core.common.app.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.os.Handler;
import android.view.inputmethod.InputMethodManager;

import word.a.a.a.network.ConnectivityChecker;
import word.a.a.a.network.NetworkMonitorFactory;
import word.a.a.a.network.NetworkMonitor;
import word.search.sopa.deletras.activity.BaseActivity;
import word.search.sopa.deletras.activity.BaseActivityMembersInjector;

public final class DaggerActivityComponent implements ActivityInjector {
  /**
   * Kept so injectBaseActivity can read the event bus without going through a provider.
   */
  private final AppComponent appComponent;

  private Provider<InputMethodManager> inputMethodManagerProvider;

  private Provider<Context> contextProvider;

  private Provider<Handler> handlerProvider;

  private Provider<EventBus> eventBusProvider;

  private Provider<ConnectivityChecker> connectivityCheckerProvider;

  private Provider<NetworkMonitor> networkMonitorProvider;

  private DaggerActivityComponent(InputMethodModule inputMethodModuleParam,
      AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(inputMethodModuleParam, appComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final InputMethodModule inputMethodModuleParam,
      final AppComponent appComponentParam) {
    // These three are not passed through DoubleCheck.provider; each get() asks appComponent again.
    this.eventBusProvider = new EventBusProvider(appComponentParam);
    this.connectivityCheckerProvider = new ConnectivityCheckerProvider(appComponentParam);
    // Needs the event bus and checker providers assigned first, because create takes them. The
    // monitor is built on the first get and then cached.
    this.networkMonitorProvider = DoubleCheck.provider(NetworkMonitorFactory.create(eventBusProvider, connectivityCheckerProvider));
    this.contextProvider = new ContextProvider(appComponentParam);
    // contextProvider is assigned just above. The context is asked for only when the manager is
    // first requested.
    this.inputMethodManagerProvider = DoubleCheck.provider(ProvideInputMethodManagerFactory.create(inputMethodModuleParam, contextProvider));
    // One main-looper Handler per component.
    this.handlerProvider = DoubleCheck.provider(ProvideHandlerFactory.create(inputMethodModuleParam));
  }

  @Override
  public void inject(BaseActivity activity) {
    injectBaseActivity(activity);
  }

  /**
   * Sets the event bus, network monitor, input method manager and handler on the activity;
   * inject() ignores the return value.
   */
  private BaseActivity injectBaseActivity(BaseActivity instance) {
    // Taken from appComponent directly, the same source EventBusProvider uses.
    EventBus bus = appComponent.getEventBus();
    // A null bus from the AppComponent stops injection with a NullPointerException before any
    // field is set.
    Preconditions.checkNotNull(bus, "Cannot return null from a non-@Nullable component method");
    BaseActivityMembersInjector.injectEventBus(instance, bus);
    // Each activity injected through the same component gets the same monitor, manager and handler
    // instances.
    BaseActivityMembersInjector.injectNetworkMonitor(instance, networkMonitorProvider.get());
    BaseActivityMembersInjector.injectInputMethodManager(instance, inputMethodManagerProvider.get());
    BaseActivityMembersInjector.injectHandler(instance, handlerProvider.get());
    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private InputMethodModule inputMethodModule;

    private Builder() {
    }

    public Builder setInputModule(InputMethodModule inputMethodModule) {
      // Null is rejected at once with a NullPointerException rather than treated as unset.
      Preconditions.checkNotNull(inputMethodModule);
      this.inputMethodModule = inputMethodModule;
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      Preconditions.checkNotNull(appComponent);
      this.appComponent = appComponent;
      return this;
    }

    public ActivityInjector build() {
      // Only the input module has a default. A missing AppComponent makes checkBuilderRequirement
      // throw IllegalStateException.
      if (inputMethodModule == null) {
        this.inputMethodModule = new InputMethodModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerActivityComponent(inputMethodModule, appComponent);
    }
  }

  /**
   * Adapts an AppComponent getter to Provider so the activity factories can take it as an input.
   */
  private static class ConnectivityCheckerProvider implements Provider<ConnectivityChecker> {
    private final AppComponent appComponent;

    ConnectivityCheckerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ConnectivityChecker get() {
      ConnectivityChecker checker = appComponent.getConnectivityChecker();
      // Nothing is cached here; each get() calls the component again, and a null result throws
      // NullPointerException.
      Preconditions.checkNotNull(checker, "Cannot return null from a non-@Nullable component method");
      return checker;
    }
  }

  private static class EventBusProvider implements Provider<EventBus> {
    private final AppComponent appComponent;

    EventBusProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public EventBus get() {
      EventBus bus = appComponent.getEventBus();
      Preconditions.checkNotNull(bus, "Cannot return null from a non-@Nullable component method");
      return bus;
    }
  }

  private static class ContextProvider implements Provider<Context> {
    private final AppComponent appComponent;

    ContextProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      Context context = appComponent.getContext();
      Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
      return context;
    }
  }
}
