package word.core.common.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideHelperFactory implements Factory<d.a.d.c_2> {
  private final AppModule module;

  public ProvideHelperFactory(AppModule module) {
    this.module = module;
  }

  /**
   * Each get() makes a new instance through the module; the component wraps this factory with
   * DoubleCheck.provider.
   */
  @Override
  public d.a.d.c_2 get() {
    return provideHelper(module);
  }

  public static ProvideHelperFactory create(AppModule module) {
    return new ProvideHelperFactory(module);
  }

  public static d.a.d.c_2 provideHelper(AppModule instance) {
    d.a.d.c_2 helper = instance.provideHelper();
    Preconditions.checkNotNull(helper, "Cannot return null from a non-@Nullable @Provides method");
    return helper;
  }
}
