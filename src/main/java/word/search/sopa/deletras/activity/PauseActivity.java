/*
 * Pause screen: each button plays a click sound, then back and resume close it with no result set,
 * restart closes it with result 1 and home with result 2, which an activity that started this one
 * for a result receives; settings opens ConfigActivity on top. Back, resume and restart close with
 * a left-to-right slide, while home closes with the default transition. onResume refreshes the
 * labels and colors each time, so changes made in ConfigActivity appear on return.
 */
package word.search.sopa.deletras.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import word.search.sopa.deletras.R;
import word.search.sopa.deletras.game.LocaleHelper;
import word.search.sopa.deletras.game.SoundPlayer;

public class PauseActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Uses LocaleHelper's resources so the labels follow the app's chosen language rather than the
     * system language.
     */
    public void updateLabels() {
        Resources res = LocaleHelper.getLocalizedResources(this);
        ((TextView) findViewById(R.id.title)).setText(res.getString(R.string.app_name));
        ((TextView) findViewById(R.id.title_2)).setText(res.getString(R.string.paused));
        ((TextView) findViewById(R.id.resume)).setText(res.getString(R.string.resume));
        ((TextView) findViewById(R.id.restart)).setText(res.getString(R.string.restart));
        ((TextView) findViewById(R.id.home)).setText(res.getString(R.string.home));
    }

    /**
     * Applies the "_n" colors and drawables to the background, title bar, separator, the three row
     * buttons with their icons, and the back and settings buttons.
     */
    public void applyColors() {
        View content = getWindow().getDecorView();
        View title_2_container = findViewById(R.id.title_2_container);
        TextView title = findViewById(R.id.title);
        TextView title_2 = findViewById(R.id.title_2);
        View separator = findViewById(R.id.separator);

        ImageButton back = findViewById(R.id.back);

        View resumeBtn = findViewById(R.id.resume_btn);
        View restartBtn = findViewById(R.id.restart_btn);
        View homeBtn = findViewById(R.id.home_btn);

        TextView resume = findViewById(R.id.resume);
        TextView restart = findViewById(R.id.restart);
        TextView home = findViewById(R.id.home);

        ImageView ic1 = findViewById(R.id.ic1);
        ImageView ic2 = findViewById(R.id.ic2);
        ImageView ic3 = findViewById(R.id.ic3);

        ImageButton settings = findViewById(R.id.settings_btn);

        content.setBackgroundColor(ContextCompat.getColor(this, R.color.app_bg_n));
        title_2_container.setBackgroundColor(ContextCompat.getColor(this, R.color.secondary_color_n));

        int textPrimary = ContextCompat.getColor(this, R.color.text_color_n);

        title.setTextColor(textPrimary);
        title_2.setTextColor(textPrimary);
        separator.setBackgroundColor(ContextCompat.getColor(this, R.color.stripe_n));

        back.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.arrow_left_n));

        resumeBtn.setBackgroundResource(R.drawable.btn_difficulty_selector_n);
        restartBtn.setBackgroundResource(R.drawable.btn_difficulty_selector_n);
        homeBtn.setBackgroundResource(R.drawable.btn_difficulty_selector_n);

        resume.setTextColor(textPrimary);
        restart.setTextColor(textPrimary);
        home.setTextColor(textPrimary);

        ic1.setBackgroundResource(R.drawable.toolbar_btn_bg_n);
        ic2.setBackgroundResource(R.drawable.toolbar_btn_bg_n);
        ic3.setBackgroundResource(R.drawable.toolbar_btn_bg_n);

        ic1.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.resume_icon_n));
        ic2.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.restart_icon_n));
        ic3.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.home_icon_n));

        settings.setBackgroundResource(R.drawable.toolbar_icon_bg_n);
        settings.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.settings_icon_n));
    }

    /**
     * The system back key behaves like the resume and back buttons and leaves the result unset.
     */
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.slide_left_to_right_2, R.anim.slide_left_to_right_1);
    }

    @Override
    public void onClick(View v) {
        SoundPlayer.play(this, R.raw.click);
        switch (v.getId()) {
            case R.id.back:
            // Back and resume both finish without setResult, so the caller sees the default
            // RESULT_CANCELED.
            case R.id.resume_btn:

                finish();
                overridePendingTransition(R.anim.slide_left_to_right_2, R.anim.slide_left_to_right_1);
                break;
            case R.id.restart_btn:
                setResult(1);
                finish();
                overridePendingTransition(R.anim.slide_left_to_right_2, R.anim.slide_left_to_right_1);
                break;
            // Home finishes with result 2 and no custom transition.
            case R.id.home_btn:
                setResult(2);
                finish();
                break;

            // Settings keeps this screen open underneath, so returning lands back here and
            // onResume redraws it.
            case R.id.settings_btn:
                Intent intent = new Intent(this, ConfigActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_right_to_left_1, R.anim.slide_right_to_left_2);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pause);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.resume_btn).setOnClickListener(this);
        findViewById(R.id.restart_btn).setOnClickListener(this);
        findViewById(R.id.home_btn).setOnClickListener(this);

        View settings = findViewById(R.id.settings_btn);
        // Only the settings button gets press feedback: it shrinks on press and expands on
        // release, and returning false lets its click listener still fire.
        settings.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final int action = event.getAction();

                if (action == MotionEvent.ACTION_DOWN) LocaleHelper.shrink(v);
                if (action == MotionEvent.ACTION_UP) LocaleHelper.expand(v);
                return false;
            }
        });
        settings.setOnClickListener(this);
    }

    /**
     * Labels and colors are reapplied on every resume, not just on creation, so changes from the
     * settings screen are shown.
     */
    @Override
    protected void onResume() {
        super.onResume();
        updateLabels();
        applyColors();
    }
}
