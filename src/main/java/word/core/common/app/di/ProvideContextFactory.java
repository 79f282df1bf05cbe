package word.core.common.app.di;

import android.content.Context;

public final class ProvideContextFactory implements e.a.b_2<Context> {
  private final AppModule module;

  public ProvideContextFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static ProvideContextFactory create(AppModule module) {
    return new ProvideContextFactory(module);
  }

  /**
   * Static so the component can call it without a factory instance; it asks the module each time.
   */
  public static Context provideContext(AppModule instance) {
    Context context = instance.provideContext();
    e.a.d_2.c(context, "Cannot return null from a non-@Nullable @Provides method");
    return context;
  }
}
