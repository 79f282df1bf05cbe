package word.search.sopa.deletras;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import word.search.sopa.deletras.activity.IntroActivity;

/**
 * The start command (README): opens the app as its launcher does, lets the start-up run to the
 * menu, writes target/intro.png and prints the texts shown. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class, launch).setup().get();
        Screens.waitFor(() -> intro.findViewById(R.id.rate_btn).getVisibility() == View.VISIBLE);
        Screens.idle(1000);
        View screen = intro.getWindow().getDecorView();
        File png = Screens.capture(screen, "target/intro.png");
        System.out.println("Screen: " + png.getAbsolutePath());
        for (String text : Screens.texts(screen)) {
            System.out.println("Shown: " + text);
        }
    }
}
