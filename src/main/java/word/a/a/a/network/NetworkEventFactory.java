package word.a.a.a.network;

import e.a.b_2;

import f.a.a;

/**
 * Provider for NetworkMonitor. Each get() builds a new monitor from the bus and checker its
 * providers return, and nothing is cached here.
 */
public final class NetworkEventFactory implements b_2<NetworkMonitor> {

    private final a<d.c.a.b_2> busProvider;
    private final a<ConnectivityChecker> checkerProvider;

    public NetworkEventFactory(a<d.c.a.b_2> busProvider, a<ConnectivityChecker> checkerProvider) {
        this.busProvider = busProvider;
        this.checkerProvider = checkerProvider;
    }

    public static NetworkEventFactory create(a<d.c.a.b_2> busProvider, a<ConnectivityChecker> checkerProvider) {
        return new NetworkEventFactory(busProvider, checkerProvider);
    }

    /**
     * Builds a monitor directly from instances, without going through providers.
     */
    public static NetworkMonitor newInstance(d.c.a.b_2 bus, ConnectivityChecker checker) {
        return new NetworkMonitor(bus, checker);
    }

    @Override
    public NetworkMonitor get() {
        return newInstance(busProvider.get(), checkerProvider.get());
    }
}
