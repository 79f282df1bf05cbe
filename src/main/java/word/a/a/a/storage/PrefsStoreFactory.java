/*
 * Dagger factory that builds a new PrefsStore on each get, querying both the Context provider and
 * the c_2 provider every time. Being public, newInstance lets code outside this package construct
 * the package-private PrefsStore.
 */
package word.a.a.a.storage;

import android.content.Context;

import d.a.d.c_2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrefsStoreFactory implements Factory<PrefsStore> {

    private final Provider<Context> contextProvider;
    private final Provider<c_2> configProvider;

    public PrefsStoreFactory(Provider<Context> contextProvider, Provider<c_2> configProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
    }

    public static PrefsStoreFactory create(Provider<Context> contextProvider, Provider<c_2> configProvider) {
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
