/*
 * Runs one round at a time. After layout it loads random words in the chosen language, builds a
 * Puzzle sized to the grid view, and starts a one-second tick that counts down the difficulty's
 * time. Found-word callbacks from WSLayout refresh the list and end the round once every placed
 * word is found. The hint button spends a stored hint to mark the first letter of an unfound word.
 * The clock stops in onPause and while the pause screen is open, and onResume restarts it after
 * reloading the display settings.
 */
package word.search.sopa.deletras.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import word.a.a.a.dialog.TimeFinishedDialog;
import word.common.core.base.database.DatabaseHelper;
import word.search.sopa.deletras.R;
import word.search.sopa.deletras.game.LocaleHelper;
import word.search.sopa.deletras.game.Puzzle;
import word.search.sopa.deletras.game.SoundPlayer;
import word.search.sopa.deletras.game.WSLayout;
import word.search.sopa.deletras.game.WordEntry;
import word.search.sopa.deletras.game.WordListAdapter;

/**
 * The game: a puzzle of the difficulty given by the int extra "difficulty" (0 easy, 1 medium,
 * 2 hard), against its clock, with pause and hints.
 */
public class GameActivity extends BaseActivity implements View.OnClickListener, WSLayout.OnWordFoundListener {

    /**
     * Indexed by difficulty 0 to 2. For example, hard asks for up to 10 words and starts with 180
     * seconds.
     */
    static final int[] WORD_COUNTS = {6, 8, 10};
    static final int[] SECONDS = {300, 240, 180};
    /**
     * Time given after a rewarded video, once the clock has run out.
     */
    static final int EXTRA_SECONDS = 60;
    /**
     * Picked by the number of words found so far: the ninth word uses w_8, and the tenth wraps
     * back to w_0.
     */
    private static final int[] FOUND_SOUNDS = {R.raw.w_0, R.raw.w_1, R.raw.w_2, R.raw.w_3,
            R.raw.w_4, R.raw.w_5, R.raw.w_6, R.raw.w_7, R.raw.w_8};

    private WSLayout grid;
    private WordListAdapter adapter;
    private Resources res;
    private int difficulty;
    Puzzle puzzle;
    int secondsLeft;
    /**
     * A single Runnable instance lets removeCallbacks cancel exactly the tick that postDelayed
     * queued.
     */
    private final Runnable tick = this::tick;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        // Defaults to 0 when the extra is absent. The value indexes WORD_COUNTS and SECONDS.
        difficulty = getIntent().getIntExtra("difficulty", 0);
        grid = findViewById(R.id.grid);
        adapter = new WordListAdapter(this, Collections.emptyList());
        // 16sp converted to pixels for this device's display.
        adapter.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        ((GridView) findViewById(R.id.words)).setAdapter(adapter);
        findViewById(R.id.pause).setOnClickListener(this);
        findViewById(R.id.hint).setOnClickListener(this);
        // the rows follow from the grid's size, known once it is laid out
        grid.post(this::newGame);
    }

    private void newGame() {
        int cols = prefs.getInt("num_cols");
        DatabaseHelper db = new DatabaseHelper(this);
        // Asks for up to 100 random candidates; Puzzle keeps only as many as WORD_COUNTS allows
        // that fit.
        List<String> texts = db.getWords(prefs.getString(getString(R.string.pref_key_language)), 100);
        db.close();
        // Rows keep the cells about square. For example, 10 columns in a 1000×1300 px grid give
        // 1300*10/1000 = 13 rows, and there is never less than 1.
        puzzle = new Puzzle(texts, WORD_COUNTS[difficulty], cols, Math.max(1, grid.getHeight() * cols / grid.getWidth()),
                Puzzle.directions(difficulty), new Random(), this);
        // Sorted by WordEntry's natural order, which fixes the order of the word list.
        Collections.sort(puzzle.words);
        grid.setPuzzle(puzzle, this);
        adapter.setWords(puzzle.words);
        adapter.refresh();
        // Every new round, a retry included, resets the clock to the full time for the difficulty.
        secondsLeft = SECONDS[difficulty];
        startClock();
    }

    private void startClock() {
        showTime();
        // Removing the queued tick first keeps only one pending, even when startClock is called
        // while a tick is already queued.
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, 1000);
    }

    /**
     * Shows minutes and two-digit seconds, so 125 gives 2:05. The res field is set in onResume,
     * which runs before the posted newGame.
     */
    private void showTime() {
        ((TextView) findViewById(R.id.time)).setText(String.format(Locale.US, "%s %d:%02d",
                res.getString(R.string.time), secondsLeft / 60, secondsLeft % 60));
    }

    private void showHints() {
        ((TextView) findViewById(R.id.hints_left)).setText(String.valueOf(prefs.getInt("hints")));
    }

    /**
     * While time remains, each tick queues the next one and plays a ticking sound over the last
     * five seconds. At zero it stops queuing and shows the time-up dialog.
     */
    private void tick() {
        secondsLeft--;
        showTime();
        if (secondsLeft > 0) {
            if (secondsLeft <= 5) SoundPlayer.play(this, R.raw.tictac);
            handler.postDelayed(tick, 1000);
            return;
        }
        SoundPlayer.play(this, R.raw.time_is_up);
        // The dialog is told whether a rewarded video is ready to be offered.
        TimeFinishedDialog dialog = new TimeFinishedDialog(this, AdsHelper.isRewardedVideoReady());
        dialog.setCallback(name -> {
            dialog.dismiss();
            // Choices are told apart by name prefix: a watched video restarts the clock, retry
            // builds a new puzzle, and any other choice goes home.
            if (name.startsWith("play_video")) {
                AdsHelper.showRewardedVideo(this, () -> {
                    // The time is set rather than added, because the clock has already reached 0.
                    secondsLeft = EXTRA_SECONDS;
                    startClock();
                });
            } else if (name.startsWith("retry")) {
                newGame();
            } else {
                goHome();
            }
        });
        dialog.show();
    }

    private void goHome() {
        Intent intent = new Intent(this, IntroActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing intro screen and drops every screen above
        // it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void onWordFound(WordEntry word) {
        // WSLayout marks the word found before this callback, so found is at least 1 and the sound
        // index never goes negative.
        int found = 0;
        for (WordEntry w : puzzle.words) {
            if (w.isFound()) found++;
        }
        SoundPlayer.play(this, FOUND_SOUNDS[(found - 1) % FOUND_SOUNDS.length]);
        SoundPlayer.play(this, R.raw.stamp);
        adapter.refresh();
        // The round is won: stop the clock, award one hint and close the game screen.
        if (found == puzzle.words.size()) {
            handler.removeCallbacks(tick);
            SoundPlayer.play(this, R.raw.victory);
            prefs.putInt("hints", prefs.getInt("hints") + 1);
            SoundPlayer.play(this, R.raw.earned_hints);
            showMessage(res.getString(R.string.victory));
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        SoundPlayer.play(this, R.raw.click);
        if (v.getId() == R.id.pause) {
            handler.removeCallbacks(tick);
            // The pause screen's result code decides what happens on return.
            startActivityForResult(new Intent(this, PauseActivity.class), 1);
            overridePendingTransition(R.anim.slide_right_to_left_1, R.anim.slide_right_to_left_2);
            return;
        }
        // The stored count is read once, and the first unfound, unhinted word in list order takes
        // the hint.
        int hints = prefs.getInt("hints");
        for (WordEntry word : puzzle.words) {
            if (hints > 0 && !word.isFound() && !word.isHinted()) {
                prefs.putInt("hints", hints - 1);
                word.setHinted(true);
                // Redraws so the grid colours the hinted word's first letter.
                grid.invalidate();
                showHints();
                SoundPlayer.play(this, R.raw.hint);
                return;
            }
        }
        // Reached when no hints are left or every unfound word is already hinted.
        SoundPlayer.play(this, R.raw.hint_finished);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 1 starts a new round and 2 goes to the intro screen. Any other result just
        // resumes through onResume.
        if (resultCode == 1) {
            newGame();
        } else if (resultCode == 2) {
            goHome();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // settings changed from the pause screen apply here
        res = LocaleHelper.getLocalizedResources(this);
        grid.gridOn = prefs.getBoolean("gridOn");
        grid.marqueeOn = prefs.getBoolean("marqueeOn");
        WSLayout.letterAnimEnabled = prefs.getBoolean("letterAnimation");
        grid.invalidate();
        showHints();
        // The puzzle is null until the first newGame, and at zero the time-up dialog owns the
        // clock, so only a round that is still running restarts its clock.
        if (puzzle != null && secondsLeft > 0) startClock();
    }

    @Override
    protected void onPause() {
        // Stops the clock while the screen is not in the foreground.
        handler.removeCallbacks(tick);
        super.onPause();
    }
}
