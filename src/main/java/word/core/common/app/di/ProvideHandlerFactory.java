package word.core.common.app.di;

import android.os.Handler;

public final class ProvideHandlerFactory implements e.a.b_2<Handler> {
  private final InputMethodModule module;

  public ProvideHandlerFactory(InputMethodModule module) {
    this.module = module;
  }

  @Override
  public Handler get() {
    // Each call builds a new Handler on the main looper through the module.
    return provideHandler(module);
  }

  public static ProvideHandlerFactory create(InputMethodModule module) {
    return new ProvideHandlerFactory(module);
  }

  /**
   * Static so a Handler can be built from a module without a factory instance.
   */
  public static Handler provideHandler(InputMethodModule instance) {
    Handler handler = instance.provideHandler();
    e.a.d_2.c(handler, "Cannot return null from a non-@Nullable @Provides method");
    return handler;
  }
}
