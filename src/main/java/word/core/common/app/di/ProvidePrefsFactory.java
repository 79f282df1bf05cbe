package word.core.common.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import org.greenrobot.eventbus.EventBus;

public final class ProvidePrefsFactory implements Factory<EventBus> {
  private final AppModule module;

  public ProvidePrefsFactory(AppModule module) {
    this.module = module;
  }

  /**
   * Goes through the module on every get(); reuse of the result is up to whoever wraps this
   * factory.
   */
  @Override
  public EventBus get() {
    return providePrefs(module);
  }

  public static ProvidePrefsFactory create(AppModule module) {
    return new ProvidePrefsFactory(module);
  }

  public static EventBus providePrefs(AppModule instance) {
    EventBus prefs = instance.providePrefs();
    // rejects a null result from the module
    Preconditions.checkNotNull(prefs, "Cannot return null from a non-@Nullable @Provides method");
    return prefs;
  }
}
