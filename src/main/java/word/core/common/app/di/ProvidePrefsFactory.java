package word.core.common.app.di;

public final class ProvidePrefsFactory implements e.a.b_2<d.c.a.b_2> {
  private final AppModule module;

  public ProvidePrefsFactory(AppModule module) {
    this.module = module;
  }

  /**
   * Goes through the module on every get(); reuse of the result is up to whoever wraps this
   * factory.
   */
  @Override
  public d.c.a.b_2 get() {
    return providePrefs(module);
  }

  public static ProvidePrefsFactory create(AppModule module) {
    return new ProvidePrefsFactory(module);
  }

  public static d.c.a.b_2 providePrefs(AppModule instance) {
    d.c.a.b_2 prefs = instance.providePrefs();
    // rejects a null result from the module
    e.a.d_2.c(prefs, "Cannot return null from a non-@Nullable @Provides method");
    return prefs;
  }
}
