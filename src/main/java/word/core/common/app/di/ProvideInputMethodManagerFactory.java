package word.core.common.app.di;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * The context is read from contextProvider on each get(), not when the factory is created.
 */
public final class ProvideInputMethodManagerFactory implements e.a.b_2<InputMethodManager> {
  private final InputMethodModule module;

  private final f.a.a<Context> contextProvider;

  public ProvideInputMethodManagerFactory(InputMethodModule module,
      f.a.a<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public InputMethodManager get() {
    return provideInputMethodManager(module, contextProvider.get());
  }

  public static ProvideInputMethodManagerFactory create(InputMethodModule module,
      f.a.a<Context> contextProvider) {
    return new ProvideInputMethodManagerFactory(module, contextProvider);
  }

  /**
   * Static so the component can pass an explicit context; the module does the system-service
   * lookup.
   */
  public static InputMethodManager provideInputMethodManager(InputMethodModule instance,
      Context context) {
    InputMethodManager manager = instance.provideInputMethodManager(context);
    e.a.d_2.c(manager, "Cannot return null from a non-@Nullable @Provides method");
    return manager;
  }
}
