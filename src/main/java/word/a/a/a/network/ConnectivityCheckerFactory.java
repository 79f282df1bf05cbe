package word.a.a.a.network;

import android.content.Context;

import e.a.b_2;

import f.a.a;

/**
 * Provider that builds a new ConnectivityChecker on each get(). newInstance reaches the checker's
 * package-private constructor.
 */
public final class ConnectivityCheckerFactory implements b_2<ConnectivityChecker> {

    private final a<Context> contextProvider;

    public ConnectivityCheckerFactory(a<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ConnectivityCheckerFactory create(a<Context> contextProvider) {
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
