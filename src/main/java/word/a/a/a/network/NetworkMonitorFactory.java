/*
 * Dagger factory for NetworkMonitor. Each get pulls an EventBus and a ConnectivityChecker from
 * their providers and passes them to the constructor, so every call yields a new monitor. The
 * checker provider can be a ConnectivityCheckerFactory, which is itself a Factory of
 * ConnectivityChecker.
 */
package word.a.a.a.network;

import org.greenrobot.eventbus.EventBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkMonitorFactory implements Factory<NetworkMonitor> {

    private final Provider<EventBus> busProvider;
    private final Provider<ConnectivityChecker> checkerProvider;

    public NetworkMonitorFactory(Provider<EventBus> busProvider, Provider<ConnectivityChecker> checkerProvider) {
        this.busProvider = busProvider;
        this.checkerProvider = checkerProvider;
    }

    public static NetworkMonitorFactory create(Provider<EventBus> busProvider, Provider<ConnectivityChecker> checkerProvider) {
        return new NetworkMonitorFactory(busProvider, checkerProvider);
    }

    /**
     * Lets callers that already hold both objects skip the providers; the bus is passed first and
     * the checker second.
     */
    public static NetworkMonitor newInstance(EventBus bus, ConnectivityChecker checker) {
        return new NetworkMonitor(bus, checker);
    }

    @Override
    public NetworkMonitor get() {
        return newInstance(busProvider.get(), checkerProvider.get());
    }
}
