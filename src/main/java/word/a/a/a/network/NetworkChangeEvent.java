/*
 * Immutable event carrying whether the network is available; the flag can only be read through
 * toString, as isNetworkAvailable=true or false.
 */
package word.a.a.a.network;

public class NetworkChangeEvent {

    private final boolean isNetworkAvailable;

    public NetworkChangeEvent(boolean isNetworkAvailable) {
        this.isNetworkAvailable = isNetworkAvailable;
    }

    @Override
    public String toString() {
        return "NetworkChangeEvent{" +
                "isNetworkAvailable=" + isNetworkAvailable +
                '}';
    }
}
