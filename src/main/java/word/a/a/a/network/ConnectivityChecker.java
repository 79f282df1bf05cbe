/*
 * Reports whether the device has an active connection, asking ConnectivityManager through the API
 * that suits the OS level; a missing system service gives false.
 */
package word.a.a.a.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

public class ConnectivityChecker {

    private final Context context;

    /**
     * The constructor is package-private, so code outside this package gets an instance through
     * ConnectivityCheckerFactory.
     */
    ConnectivityChecker(Context context) {
        this.context = context;
    }

    /**
     * Uses deprecated methods for older APIs (under 23)
     *
     * @return boolean for connected/unconnected to cellular/wifi network
     */
    public boolean isOnline() {
        boolean isConnected = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            // From API 23, only Wi-Fi or cellular transports count, so an active network of
            // another transport such as Ethernet returns false; null capabilities also give false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
                if (networkCapabilities != null &&
                        (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))) {
                    isConnected = true;
                }
            } else {
                // Below API 23, any connected active network counts, whatever its type.
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isConnected()) {
                    isConnected = true;
                }
            }
        }
        return isConnected;
    }

}
