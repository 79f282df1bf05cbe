/*
 * Shows the difficulty choices and opens the game screen at the chosen level, with a sliding
 * screen transition. Button labels are reapplied in onResume from localized resources, so a
 * language change made on another screen shows when this screen returns. Back, from the button or
 * the system key, finishes this screen with the reverse slide.
 */
package word.search.sopa.deletras.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import word.search.sopa.deletras.R;
import word.search.sopa.deletras.game.LocaleHelper;
import word.search.sopa.deletras.game.SoundPlayer;

/**
 * Lists the difficulties; each starts the game with its index (0 easy, 1 medium, 2 hard).
 */
public class DifficultyActivity extends BaseActivity implements View.OnClickListener {

    /**
     * A button's position in this array is the difficulty sent to the game, so the order must
     * match the per-difficulty tables in GameActivity.
     */
    private static final int[] BUTTONS = {R.id.easy, R.id.medium, R.id.hard};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_difficulty);
        findViewById(R.id.back).setOnClickListener(this);
        for (int id : BUTTONS) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Text comes from the resources LocaleHelper returns for this activity, not from the
        // activity's default resources.
        Resources res = LocaleHelper.getLocalizedResources(this);
        ((TextView) findViewById(R.id.title)).setText(res.getString(R.string.app_name));
        ((TextView) findViewById(R.id.title_2)).setText(res.getString(R.string.difficulty));
        ((TextView) findViewById(R.id.easy)).setText(res.getString(R.string.easy));
        ((TextView) findViewById(R.id.medium)).setText(res.getString(R.string.medium));
        ((TextView) findViewById(R.id.hard)).setText(res.getString(R.string.hard));
    }

    @Override
    public void onBackPressed() {
        // The exit animation is set after finish so it applies to leaving this screen.
        finish();
        overridePendingTransition(R.anim.slide_left_to_right_2, R.anim.slide_left_to_right_1);
    }

    @Override
    public void onClick(View v) {
        // The click sound plays for every button, back included.
        SoundPlayer.play(this, R.raw.click);
        if (v.getId() == R.id.back) {
            onBackPressed();
            return;
        }
        // Looks up the clicked view's id in the array. Its index is the extra, so R.id.medium at
        // index 1 starts the game with difficulty 1.
        for (int i = 0; i < BUTTONS.length; i++) {
            if (BUTTONS[i] == v.getId()) {
                Intent intent = new Intent(this, GameActivity.class);
                intent.putExtra("difficulty", i);
                // This screen stays on the back stack, so leaving the game comes back here.
                startActivity(intent);
                overridePendingTransition(R.anim.slide_right_to_left_1, R.anim.slide_right_to_left_2);
            }
        }
    }
}
