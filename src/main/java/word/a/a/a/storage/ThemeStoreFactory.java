package word.a.a.a.storage;

import android.content.Context;

import e.a.b_2;

import f.a.a;

/**
 * Provides ThemeStore instances, a new one for each get(), built from the context the provider
 * returns.
 */
public final class ThemeStoreFactory implements b_2<ThemeStore> {

    private final a<Context> contextProvider;

    public ThemeStoreFactory(a<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ThemeStoreFactory create(a<Context> contextProvider) {
        return new ThemeStoreFactory(contextProvider);
    }

    public static ThemeStore newInstance(Context context) {
        return new ThemeStore(context);
    }

    @Override
    public ThemeStore get() {
        return newInstance(contextProvider.get());
    }
}
