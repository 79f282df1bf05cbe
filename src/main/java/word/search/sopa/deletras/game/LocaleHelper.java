/*
 * Two groups of static UI helpers. shrink and expand run a springy scale animation between 100%
 * and 90% about a view's centre. getLocalizedResources returns Resources for the language saved in
 * preferences rather than the device locale.
 */
package word.search.sopa.deletras.game;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import java.util.Locale;

import word.WordSearch;
import word.a.a.a.storage.DecayingOscillationInterpolator;
import word.a.a.a.storage.PrefsStore;
import word.search.sopa.deletras.R;

public class LocaleHelper {

    public static void shrink(View view) {
        // Pivots at half the view's own width and height, so it shrinks toward its centre;
        // setFillAfter keeps it at 90% after the animation, and only expand brings it back.
        Animation anim = new ScaleAnimation(
                1f, .90f,
                1f, .90f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(850);
        anim.setInterpolator(new DecayingOscillationInterpolator(0.2, 20));
        anim.setFillAfter(true);
        view.startAnimation(anim);
    }

    public static void expand(View view) {
        // Mirrors shrink, from 90% back to full size, with the same 850 ms duration and
        // interpolator.
        Animation anim = new ScaleAnimation(
                .90f, 1f,
                .90f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(850);
        anim.setInterpolator(new DecayingOscillationInterpolator(0.2, 20));
        anim.setFillAfter(true);
        view.startAnimation(anim);
    }

    public static Resources getLocalizedResources(Context context) {
        final PrefsStore prefs = WordSearch.getInstance().getAppComponent().getPrefsStore();

        Resources resources = context.getResources();
        AssetManager am = resources.getAssets();
        DisplayMetrics dm = resources.getDisplayMetrics();
        // A copy is edited so that the locale change does not touch the configuration held by the
        // passed context.
        Configuration conf = new Configuration(resources.getConfiguration());
        // The preference value is used as a language code for new Locale.
        String language = prefs.getString(context.getResources().getString(R.string.pref_key_language));
        // On API 24 and later setLocale is used; older builds write the public locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            conf.setLocale(new Locale(language));
        } else {
            conf.locale = new Locale(language);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Only the local context variable is replaced; the caller's context keeps its own
            // locale, and older builds build Resources from the original assets and metrics.
            context = context.createConfigurationContext(conf);
            resources = context.getResources();
        } else {
            resources = new Resources(am, dm, conf);
        }
        return resources;
    }
}
