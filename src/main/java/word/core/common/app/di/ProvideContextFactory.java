/*
 * Adapts AppModule.provideContext to Dagger's Factory so DaggerAppComponent can wrap it in
 * DoubleCheck. Each get() calls the module again, and a null context throws NullPointerException
 * with the given message.
 */
package word.core.common.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.Context;

public final class ProvideContextFactory implements Factory<Context> {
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

  public static Context provideContext(AppModule instance) {
    Context context = instance.provideContext();
    Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable @Provides method");
    return context;
  }
}
