/*
 * Hands the dependency graph the module's EventBus: get and the static provideEventBus both ask
 * AppModule afresh on each call, with no caching, and fail if it returns null.
 */
package word.core.common.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import org.greenrobot.eventbus.EventBus;

public final class ProvideEventBusFactory implements Factory<EventBus> {
  private final AppModule module;

  public ProvideEventBusFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public EventBus get() {
    // Goes through the static method so both ways in share one null check.
    return provideEventBus(module);
  }

  public static ProvideEventBusFactory create(AppModule module) {
    return new ProvideEventBusFactory(module);
  }

  public static EventBus provideEventBus(AppModule instance) {
    EventBus bus = instance.provideEventBus();
    // rejects a null result from the module
    Preconditions.checkNotNull(bus, "Cannot return null from a non-@Nullable @Provides method");
    return bus;
  }
}
