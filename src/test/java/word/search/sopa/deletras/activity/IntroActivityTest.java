package word.search.sopa.deletras.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import word.WordSearch;
import word.search.sopa.deletras.R;
import word.search.sopa.deletras.Screens;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

    @Test
    public void startsThroughTheApplicationToTheMenu() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        assertTrue(intro.getApplication() instanceof WordSearch);
        assertTrue(intro.prefs != null && intro.bus != null && intro.networkMonitor != null);

        Screens.waitFor(() -> intro.findViewById(R.id.rate_btn).getVisibility() == View.VISIBLE);
        assertEquals("Word Search", ((TextView) intro.findViewById(R.id.title)).getText().toString());
        assertEquals("Play", ((TextView) intro.findViewById(R.id.play)).getText().toString());
        assertEquals(View.GONE, intro.findViewById(R.id.avi).getVisibility());
        assertEquals("en", intro.prefs.getString("pref_language"));
    }
}
