package word.a.a.a.storage;

import android.content.Context;

import e.a.b_2;

import f.a.a;

/**
 * Provides ConfigStore instances, a new one for each get(), built from the context the provider
 * returns.
 */
public final class StatsStoreFactory implements b_2<ConfigStore> {

    private final a<Context> contextProvider;

    public StatsStoreFactory(a<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static StatsStoreFactory create(a<Context> contextProvider) {
        return new StatsStoreFactory(contextProvider);
    }

    public static ConfigStore newInstance(Context context) {
        return new ConfigStore(context);
    }

    @Override
    public ConfigStore get() {
        return newInstance(contextProvider.get());
    }
}
