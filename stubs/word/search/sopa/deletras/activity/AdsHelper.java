package word.search.sopa.deletras.activity;

import android.app.Activity;

/**
 * Stand-in for the ad service (ads are not rebuilt here): there are no banners to load, and a
 * rewarded video is always ready, "plays" at once and grants its reward.
 */
public class AdsHelper {

    public static void loadAds(Activity activity) {
    }

    public static boolean isRewardedVideoReady() {
        return true;
    }

    public static void showRewardedVideo(Activity activity, Runnable onReward) {
        onReward.run();
    }
}
