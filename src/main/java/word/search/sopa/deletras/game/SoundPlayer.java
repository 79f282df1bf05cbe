/*
 * Plays short game sounds from a SoundPool keyed by raw resource id. loadSounds runs once and
 * fills the pool on a background thread. play asks for loading if nothing is loaded yet and plays
 * only once the pool and map exist and sound is enabled. The static fields are shared across
 * threads: settings is the run-once guard, pool and soundIds are set by the loader, and enabled is
 * overwritten by the loader with the "sound" preference.
 */
package word.search.sopa.deletras.game;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Build;
import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import word.WordSearch;
import word.a.a.a.storage.PrefsStore;
import word.search.sopa.deletras.R;

public class SoundPlayer {

    /**
     * Acts as the once-only flag: it is set before the loader thread starts, so later calls return
     * even while pool is still null.
     */
    private static PrefsStore settings = null;
    private static SoundPool pool;
    /**
     * Maps a raw resource id to the id SoundPool.load returned; play ignores entries that are
     * missing or not above zero.
     */
    private static Map<Integer, Integer> soundIds;

    /**
     * Starts true and is public; the loader thread replaces it with the "sound" preference after
     * queuing the loads.
     */
    public static boolean enabled = true;

    /**
     * SoundPool.Builder and AudioAttributes need API 21; the annotation only silences lint checks
     * and adds no runtime version check.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static void initPool() {
        AudioAttributes attributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();
        pool = new SoundPool.Builder().setAudioAttributes(attributes).build();
    }

    /**
     * synchronized makes the check and the assignment of settings atomic, so two callers cannot
     * both start a loader.
     */
    public static synchronized void loadSounds(Context context) {
        // Only the first call starts a loader; pool and soundIds stay null until it has run.
        if (settings != null) return;
        settings = WordSearch.getInstance().getAppComponent().getPrefsStore();
        // SoundPool.load queues decoding, so a sound can still be loading when it is first played.
        new Thread(() -> {
            initPool();
            if (pool != null) {
                // The map is published before it is filled, so play may see only part of it;
                // lookups for ids not yet added return null and are skipped.
                soundIds = new ConcurrentHashMap<>();
                soundIds.put(R.raw.victory,
                        pool.load(context, R.raw.victory, 1));
                soundIds.put(R.raw.click,
                        pool.load(context, R.raw.click, 1));
                soundIds.put(R.raw.hint,
                        pool.load(context, R.raw.hint, 1));
                soundIds.put(R.raw.earned_hints,
                        pool.load(context, R.raw.earned_hints, 1));
                soundIds.put(R.raw.victory,
                        pool.load(context, R.raw.victory, 1));
                soundIds.put(R.raw.hint_finished,
                        pool.load(context, R.raw.hint_finished, 1));
                soundIds.put(R.raw.stamp,
                        pool.load(context, R.raw.stamp, 1));
                soundIds.put(R.raw.tictac,
                        pool.load(context, R.raw.tictac, 1));
                soundIds.put(R.raw.time_is_up,
                        pool.load(context, R.raw.time_is_up, 1));
                soundIds.put(R.raw.s_1,
                        pool.load(context, R.raw.s_1, 1));
                soundIds.put(R.raw.s_2,
                        pool.load(context, R.raw.s_2, 1));
                soundIds.put(R.raw.s_3,
                        pool.load(context, R.raw.s_3, 1));
                soundIds.put(R.raw.s_4,
                        pool.load(context, R.raw.s_4, 1));
                soundIds.put(R.raw.s_5,
                        pool.load(context, R.raw.s_5, 1));
                soundIds.put(R.raw.s_6,
                        pool.load(context, R.raw.s_6, 1));
                soundIds.put(R.raw.s_7,
                        pool.load(context, R.raw.s_7, 1));
                soundIds.put(R.raw.s_8,
                        pool.load(context, R.raw.s_8, 1));
                soundIds.put(R.raw.s_9,
                        pool.load(context, R.raw.s_9, 1));
                soundIds.put(R.raw.w_0,
                        pool.load(context, R.raw.w_0, 1));
                soundIds.put(R.raw.w_1,
                        pool.load(context, R.raw.w_1, 1));
                soundIds.put(R.raw.w_2,
                        pool.load(context, R.raw.w_2, 1));
                soundIds.put(R.raw.w_3,
                        pool.load(context, R.raw.w_3, 1));
                soundIds.put(R.raw.w_4,
                        pool.load(context, R.raw.w_4, 1));
                soundIds.put(R.raw.w_5,
                        pool.load(context, R.raw.w_5, 1));
                soundIds.put(R.raw.w_6,
                        pool.load(context, R.raw.w_6, 1));
                soundIds.put(R.raw.w_7,
                        pool.load(context, R.raw.w_7, 1));
                soundIds.put(R.raw.w_8,
                        pool.load(context, R.raw.w_8, 1));
            }
            // Runs after the loads are queued and even when pool is null.
            enabled = settings.getBoolean("sound");
        }).start();
    }

    public static void play(Context ctx, int id) {
        // Loading is asynchronous, so this call normally finds pool still null and plays nothing.
        if (pool == null || soundIds == null) {
            loadSounds(ctx);
        }
        if (enabled && pool != null && soundIds != null) {
            if (soundIds.get(id) != null && soundIds.get(id) > 0) {
                try {
                    // Arguments: left and right volume 1, priority 1, loop 0 (play once), and rate
                    // 1f (normal speed).
                    pool.play(soundIds.get(id), 1, 1, 1, 0, 1f);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d("wordsearch", "Error playing audio: "+ e.getMessage());
                }
            }
        }
    }
}
