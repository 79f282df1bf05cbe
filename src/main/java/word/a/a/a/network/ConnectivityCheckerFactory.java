/*
 * Dagger factory that builds a new ConnectivityChecker on every get, reading the Context from its
 * provider at that moment. The public static newInstance reaches the package-private constructor
 * for callers that already hold a Context.
 */
package word.a.a.a.network;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConnectivityCheckerFactory implements Factory<ConnectivityChecker> {

    private final Provider<Context> contextProvider;

    public ConnectivityCheckerFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ConnectivityCheckerFactory create(Provider<Context> contextProvider) {
        return new ConnectivityCheckerFactory(contextProvider);
    }

    public static ConnectivityChecker newInstance(Context context) {
        return new ConnectivityChecker(context);
    }

    @Override
    public ConnectivityChecker get() {
        return newInstance(contextProvider.get());
    }
}
