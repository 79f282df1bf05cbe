/*
 * Runs PauseActivity under Robolectric and checks what it logs when the connection changes. Each
 * change gives the active network fresh capabilities with a single transport, then broadcasts
 * CONNECTIVITY_ACTION. It returns every message logged under the "wordsearch" tag since setup, so
 * later calls in a test still include earlier messages.
 */
package word.search.sopa.deletras.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.List;
import java.util.stream.Collectors;

import word.search.sopa.deletras.Screens;

@RunWith(RobolectricTestRunner.class)
public class NetworkEventsTest {

    private ActivityController<PauseActivity> controller;
    private ConnectivityManager connectivity;

    @Before
    public void start() {
        controller = Robolectric.buildActivity(PauseActivity.class).setup();
        connectivity = (ConnectivityManager) controller.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing after setup keeps anything logged while the activity was created out of the
        // lists the tests compare.
        ShadowLog.clear();
    }

    private List<String> changeTo(int transport) {
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(transport);
        // The new capabilities replace those of whichever network is active, so code that asks
        // about the active network sees only this one transport.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        controller.get().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Screens.idle(10);
        return ShadowLog.getLogsForTag("wordsearch").stream()
                .map(item -> item.msg).collect(Collectors.toList());
    }

    @Test
    public void foregroundActivityReceivesTheChange() {
        assertEquals(List.of("NetworkChangeEvent{isNetworkAvailable=true}"),
                changeTo(NetworkCapabilities.TRANSPORT_WIFI));

        controller.pause();
        // The log is not cleared between calls, so a size of 1 means the paused activity logged
        // nothing for the cellular change.
        assertEquals(1, changeTo(NetworkCapabilities.TRANSPORT_CELLULAR).size());
    }

    @Test
    public void otherTransportIsOffline() {
        // With only ethernet on the active network, the logged event must report no network
        // available.
        assertEquals(List.of("NetworkChangeEvent{isNetworkAvailable=false}"),
                changeTo(NetworkCapabilities.TRANSPORT_ETHERNET));
    }
}
