package word.a.a.a.storage;

import android.content.Context;

import d.a.d.c_2;

import e.a.b_2;

import f.a.a;

/**
 * Provider that builds a new PrefsStore on each get(), taking the context and config from their
 * providers every time.
 */
public final class PrefsStoreFactory implements b_2<PrefsStore> {

    private final a<Context> contextProvider;
    private final a<c_2> configProvider;

    public PrefsStoreFactory(a<Context> contextProvider, a<c_2> configProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
    }

    public static PrefsStoreFactory create(a<Context> contextProvider, a<c_2> configProvider) {
        return new PrefsStoreFactory(contextProvider, configProvider);
    }

    public static PrefsStore newInstance(Context context, c_2 config) {
        return new PrefsStore(context, config);
    }

    @Override
    public PrefsStore get() {
        return newInstance(contextProvider.get(), configProvider.get());
    }
}
