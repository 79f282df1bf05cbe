/*
 * Adapts InputMethodModule.provideHandler to Dagger's Factory. Each get() makes a new main-looper
 * Handler, and DaggerActivityComponent wraps the factory in DoubleCheck so only one is kept. A
 * null handler throws NullPointerException.
 */
package word.core.common.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.os.Handler;

public final class ProvideHandlerFactory implements Factory<Handler> {
  private final InputMethodModule module;

  public ProvideHandlerFactory(InputMethodModule module) {
    this.module = module;
  }

  @Override
  public Handler get() {
    return provideHandler(module);
  }

  public static ProvideHandlerFactory create(InputMethodModule module) {
    return new ProvideHandlerFactory(module);
  }

  public static Handler provideHandler(InputMethodModule instance) {
    Handler handler = instance.provideHandler();
    Preconditions.checkNotNull(handler, "Cannot return null from a non-@Nullable @Provides method");
    return handler;
  }
}
