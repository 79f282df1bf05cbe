/*
 * Adapts InputMethodModule.provideInputMethodManager to Dagger's Factory, taking the context from
 * a provider. DaggerActivityComponent wraps it in DoubleCheck, so the manager is looked up once
 * per component.
 */
package word.core.common.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

public final class ProvideInputMethodManagerFactory implements Factory<InputMethodManager> {
  private final InputMethodModule module;

  private final Provider<Context> contextProvider;

  public ProvideInputMethodManagerFactory(InputMethodModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public InputMethodManager get() {
    // The context is fetched only when get() runs, not at create(), so the factory can be built
    // before any context is requested.
    return provideInputMethodManager(module, contextProvider.get());
  }

  public static ProvideInputMethodManagerFactory create(InputMethodModule module,
      Provider<Context> contextProvider) {
    return new ProvideInputMethodManagerFactory(module, contextProvider);
  }

  public static InputMethodManager provideInputMethodManager(InputMethodModule instance,
      Context context) {
    InputMethodManager manager = instance.provideInputMethodManager(context);
    // A null system service result stops here with a NullPointerException instead of reaching the
    // activity.
    Preconditions.checkNotNull(manager, "Cannot return null from a non-@Nullable @Provides method");
    return manager;
  }
}
