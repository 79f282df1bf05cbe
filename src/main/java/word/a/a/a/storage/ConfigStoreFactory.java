/*
 * Dagger factory that creates a new ConfigStore from the Context provider on each get. The static
 * newInstance lets a caller with a Context construct one directly, without going through a
 * provider.
 */
package word.a.a.a.storage;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigStoreFactory implements Factory<ConfigStore> {

    private final Provider<Context> contextProvider;

    public ConfigStoreFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ConfigStoreFactory create(Provider<Context> contextProvider) {
        return new ConfigStoreFactory(contextProvider);
    }

    public static ConfigStore newInstance(Context context) {
        return new ConfigStore(context);
    }

    @Override
    public ConfigStore get() {
        return newInstance(contextProvider.get());
    }
}
