/*
 * Plays GameActivity through touches, the looper clock and the preference store. start seeds
 * English, 8 columns and 3 hints, then builds the activity with a difficulty extra; started waits
 * until the puzzle is set. Words are found by dragging across the grid from one end of a word to
 * the other, and time passes through Screens.idle. The pause screen is built from the intent the
 * game asked a result for, and its result code is handed back to the game. Checks cover the word
 * list, victory, time running out, the time dialog's choices, pause and hints.
 */
package word.search.sopa.deletras.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import word.WordSearch;
import word.a.a.a.dialog.TimeFinishedDialog;
import word.a.a.a.storage.PrefsStore;
import word.search.sopa.deletras.R;
import word.search.sopa.deletras.Screens;
import word.search.sopa.deletras.game.Puzzle;
import word.search.sopa.deletras.game.WSLayout;
import word.search.sopa.deletras.game.WordEntry;
import word.search.sopa.deletras.game.WordView;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    /**
     * With English stored, every placed word must come from this list, which ties the puzzle to
     * the stored language.
     */
    private static final List<String> ENGLISH = Arrays.asList("APPLE", "HOUSE", "RIVER", "GREEN", "TIGER",
            "CLOUD", "BREAD", "CHAIR", "LIGHT", "OCEAN", "MUSIC", "PLANT", "STONE", "HEART");

    private PrefsStore prefs() {
        return WordSearch.getInstance().getAppComponent().getPrefsStore();
    }

    /**
     * Starting from exactly 3 hints lets the counter, the reward and the spending be checked by
     * exact numbers.
     */
    private ActivityController<GameActivity> start(int difficulty) {
        prefs().putString("pref_language", "en");
        prefs().putInt("num_cols", 8);
        prefs().putInt("hints", 3);
        return started(new Intent().putExtra("difficulty", difficulty));
    }

    private ActivityController<GameActivity> started(Intent intent) {
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class, intent).setup();
        // The puzzle is set some time after setup returns. Waiting until it is non-null keeps the
        // tests off an empty grid.
        Screens.waitFor(() -> controller.get().puzzle != null);
        return controller;
    }

    /**
     * When reversed, the drag runs from the last letter to the first, so both reading directions
     * can be tested.
     */
    private static void find(GameActivity game, WordEntry word, boolean reversed) {
        int last = word.getText().length() - 1;
        Screens.drag(game.findViewById(R.id.grid), game.puzzle, word, reversed ? last : 0, reversed ? 0 : last);
    }

    private static String time(GameActivity game) {
        return ((TextView) game.findViewById(R.id.time)).getText().toString();
    }

    private static String hintsLeft(GameActivity game) {
        return ((TextView) game.findViewById(R.id.hints_left)).getText().toString();
    }

    /**
     * Going home means starting IntroActivity with CLEAR_TOP set and finishing the game.
     */
    private static void assertWentHome(GameActivity game) {
        Intent home = shadowOf(game).getNextStartedActivity();
        assertEquals(IntroActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(game.isFinishing());
    }

    @Test
    public void playLeadsThroughADifficultyToAGameOfTheStoredLanguage() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        Screens.waitFor(() -> intro.findViewById(R.id.rate_btn).getVisibility() == View.VISIBLE);
        intro.findViewById(R.id.play).performClick();
        Intent intent = shadowOf(intro).getNextStartedActivity();
        DifficultyActivity difficulty = Robolectric.buildActivity(DifficultyActivity.class, intent).setup().get();
        // The hard button must pass difficulty 2. That index picks the word cap from WORD_COUNTS
        // checked below.
        difficulty.findViewById(R.id.hard).performClick();
        intent = shadowOf(difficulty).getNextStartedActivity();
        assertEquals(2, intent.getIntExtra("difficulty", -1));

        GameActivity game = started(intent).get();
        assertEquals(8, game.puzzle.letters[0].length);
        assertTrue(game.puzzle.words.size() > 0 && game.puzzle.words.size() <= GameActivity.WORD_COUNTS[2]);
        for (WordEntry word : game.puzzle.words) {
            assertTrue(ENGLISH.contains(word.getText()));
        }
        // Difficulty 2 shows 3:00, while difficulty 0 shows 5:00 in the other tests, so the
        // starting time follows the difficulty.
        assertEquals("Time 3:00", time(game));
        assertEquals("3", hintsLeft(game));
    }

    @Test
    public void aDragFindsAWordThatTheListStrikesAndFades() {
        GameActivity game = start(0).get();
        WordEntry word = game.puzzle.words.get(0);
        // A reversed drag must still find the word, and no other word.
        find(game, word, true);
        Screens.idle(500);
        assertTrue(word.isFound());
        for (int i = 1; i < game.puzzle.words.size(); i++) {
            assertFalse(game.puzzle.words.get(i).isFound());
        }
        // The first row of the word list must be the word just found.
        WordView row = game.findViewById(R.id.words).findViewById(R.id.txt_word);
        assertEquals(word.getText(), row.getText().toString());
        // The row is drawn once before its paint flags and alpha are read. The found state must
        // show as strike-through and alpha 0.2.
        row.draw(new Canvas(Bitmap.createBitmap(100, 40, Bitmap.Config.ARGB_8888)));
        assertTrue((row.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals(0.2f, row.getAlpha(), 0.01f);
        assertFalse(game.isFinishing());
    }

    @Test
    public void findingEveryWordIsAVictoryThatEarnsAHint() {
        // With forward drags at difficulty 1, the last word found must show the toast, finish the
        // game and raise the hints from 3 to 4.
        GameActivity game = start(1).get();
        for (WordEntry word : game.puzzle.words) {
            find(game, word, false);
        }
        assertEquals("Well done! All words found!", ShadowToast.getTextOfLatestToast());
        assertTrue(game.isFinishing());
        assertEquals(4, prefs().getInt("hints"));
    }

    @Test
    public void timeRunningOutShowsTheTimeFinishedDialog() {
        GameActivity game = start(0).get();
        assertEquals("Time 5:00", time(game));
        // With 5:00 shown, SECONDS[0] * 1000 - 20,000 stops 20 s short of the end, so there is no
        // dialog yet. The next 30 s then run past zero.
        Screens.idle(GameActivity.SECONDS[0] * 1000L - 20_000);
        assertTrue(game.secondsLeft > 0);
        assertFalse(ShadowDialog.getLatestDialog() instanceof TimeFinishedDialog);
        Screens.idle(30_000);
        assertEquals("Time 0:00", time(game));
        assertTrue(ShadowDialog.getLatestDialog() instanceof TimeFinishedDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Setting one second left and idling 1.1 s lets a single tick end the clock and show the
     * dialog without waiting minutes.
     */
    private static TimeFinishedDialog timeUp(GameActivity game) {
        game.secondsLeft = 1;
        Screens.idle(1100);
        return (TimeFinishedDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void eachNameTheTimeDialogReports() {
        GameActivity game = start(0).get();
        // All four buttons are used on one game. Retry must build a new puzzle at full time, so
        // one second later it shows 4:59. The video choices keep the puzzle and add time, so 0:59
        // shows after one second.
        for (int id : new int[]{R.id.retry, R.id.retry_n, R.id.play_video, R.id.play_video_n}) {
            Puzzle before = game.puzzle;
            TimeFinishedDialog dialog = timeUp(game);
            dialog.findViewById(id).performClick();
            assertFalse(dialog.isShowing());
            boolean retry = id == R.id.retry || id == R.id.retry_n;
            assertEquals(retry, before != game.puzzle);
            Screens.idle(1100);
            assertEquals(retry ? "Time 4:59" : "Time 0:59", time(game));
        }
        // 0 stands for Back. Each case needs a fresh game because going home finishes the old one.
        for (int id : new int[]{R.id.home, R.id.home_n, 0}) {
            game = start(0).get();
            TimeFinishedDialog dialog = timeUp(game);
            if (id == 0) {
                dialog.onBackPressed();
            } else {
                dialog.findViewById(id).performClick();
            }
            assertFalse(dialog.isShowing());
            assertWentHome(game);
        }
    }

    // opens the pause screen from the game, clicks one of its buttons and hands its result back
    private static void pauseAndClick(ActivityController<GameActivity> controller, int button) {
        GameActivity game = controller.get();
        game.findViewById(R.id.pause).performClick();
        ShadowActivity.IntentForResult request = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(PauseActivity.class.getName(), request.intent.getComponent().getClassName());
        // The game is paused before the pause screen is built and resumed only after its result is
        // delivered, as when one activity covers another.
        controller.pause();
        PauseActivity pause = Robolectric.buildActivity(PauseActivity.class, request.intent).setup().get();
        pause.findViewById(button).performClick();
        assertTrue(pause.isFinishing());
        // Only the result code set by the clicked button goes back; the data is null.
        shadowOf(game).receiveResult(request.intent, shadowOf(pause).getResultCode(), null);
        controller.resume();
    }

    @Test
    public void pauseStopsTheClockAndResumeGoesOnWithTheNewSettings() {
        ActivityController<GameActivity> controller = start(0);
        GameActivity game = controller.get();
        Puzzle puzzle = game.puzzle;
        // 2.1 s lets two one-second ticks pass. After the pause click, five more seconds change
        // nothing, so secondsLeft stays SECONDS[0] - 2.
        Screens.idle(2100);
        game.findViewById(R.id.pause).performClick();
        String paused = time(game);
        Screens.idle(5000);
        assertEquals(paused, time(game));
        assertEquals(GameActivity.SECONDS[0] - 2, game.secondsLeft);

        // at the default screen size the settings button shows, and a touch at its centre opens the settings
        Intent request = shadowOf(game).getNextStartedActivityForResult().intent;
        PauseActivity pause = Robolectric.buildActivity(PauseActivity.class, request).setup().get();
        View screen = pause.getWindow().getDecorView(), settings = pause.findViewById(R.id.settings_btn);
        int[] at = new int[2];
        settings.getLocationInWindow(at);
        // The button must have height and end inside the screen, or a touch at its centre could
        // miss it.
        assertTrue(settings.getHeight() > 0 && at[1] + settings.getHeight() <= screen.getHeight());
        float x = at[0] + settings.getWidth() / 2f, y = at[1] + settings.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Raw down and up events go to the decor view instead of performClick, so the touch must
        // reach the button through the layout.
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        Screens.idle(100);
        assertEquals(ConfigActivity.class.getName(), shadowOf(pause).getNextStartedActivity().getComponent().getClassName());

        // These are written while the game is paused, so resuming must read them into the grid.
        prefs().putBoolean("gridOn", true);
        prefs().putBoolean("marqueeOn", true);
        prefs().putBoolean("letterAnimation", true);
        pauseAndClick(controller, R.id.resume_btn);
        assertSame(puzzle, game.puzzle);
        WSLayout grid = game.findViewById(R.id.grid);
        assertTrue(grid.gridOn && grid.marqueeOn && WSLayout.letterAnimEnabled);
        // One more second after resume takes one more tick, giving SECONDS[0] - 3, which shows the
        // clock runs again.
        Screens.idle(1100);
        assertEquals(GameActivity.SECONDS[0] - 3, game.secondsLeft);
    }

    @Test
    public void pauseRestartStartsANewPuzzleAndHomeGoesToTheStart() {
        ActivityController<GameActivity> controller = start(0);
        GameActivity game = controller.get();
        Puzzle puzzle = game.puzzle;
        // Three seconds pass first, so the 5:00 after restart shows the clock was reset and not
        // just left unchanged.
        Screens.idle(3000);
        pauseAndClick(controller, R.id.restart_btn);
        assertNotSame(puzzle, game.puzzle);
        assertEquals("Time 5:00", time(game));

        pauseAndClick(controller, R.id.home_btn);
        assertWentHome(game);
    }

    @Test
    public void aHintMarksAnUnfoundWordAndCountsDown() {
        GameActivity game = start(0).get();
        assertEquals("3", hintsLeft(game));
        // One hint lowers both the shown and the stored count and marks the first unfound word,
        // here words.get(0).
        game.findViewById(R.id.hint).performClick();
        assertEquals("2", hintsLeft(game));
        assertEquals(2, prefs().getInt("hints"));
        assertTrue(game.puzzle.words.get(0).isHinted());
        for (int i = 1; i < game.puzzle.words.size(); i++) {
            assertFalse(game.puzzle.words.get(i).isHinted());
        }
    }

    @Test
    public void aHintSkipsFoundWordsAndTakesNothingWhenNoneAreLeft() {
        GameActivity game = start(0).get();
        List<WordEntry> words = game.puzzle.words;
        // Once word 0 is found the hint goes to word 1, and once word 1 is found too the next hint
        // goes to word 2.
        find(game, words.get(0), false);
        game.findViewById(R.id.hint).performClick();
        assertTrue(words.get(1).isHinted() && !words.get(0).isHinted());
        find(game, words.get(1), false);
        assertTrue(words.get(1).isFound());
        game.findViewById(R.id.hint).performClick();
        assertTrue(words.get(2).isHinted());

        // With the stored count at 0, a click must hint nothing and leave the count at 0.
        prefs().putInt("hints", 0);
        game.findViewById(R.id.hint).performClick();
        assertFalse(words.get(3).isHinted());
        assertEquals(0, prefs().getInt("hints"));
    }
}
