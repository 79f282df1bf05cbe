/*
 * Dagger factory that creates a new ThemeStore from the current Context provider value on every
 * get; newInstance builds one directly from a Context that is already in hand.
 */
package word.a.a.a.storage;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ThemeStoreFactory implements Factory<ThemeStore> {

    private final Provider<Context> contextProvider;

    public ThemeStoreFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ThemeStoreFactory create(Provider<Context> contextProvider) {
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
