/*
 * Presents the choices after time runs out: continue via video, retry, or go home, each as a plain
 * view and an "_n" view. Every click plays a sound and passes the clicked view's resource entry
 * name to a LanguageDialog.OnLanguageSelectedListener. Back dismisses the dialog and then sends
 * "finish". When the dialog is built with videoEnabled false, both video views start dimmed and
 * disabled, and enableVideoButtons turns them on later. setCallback must be called before any
 * click or back press, since both use the callback without a null check.
 */
package word.a.a.a.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import word.search.sopa.deletras.R;
import word.search.sopa.deletras.game.LocaleHelper;
import word.search.sopa.deletras.game.SoundPlayer;

public class TimeFinishedDialog extends Dialog implements View.OnClickListener {

    private Context context;
    /**
     * The listener's single String argument carries an action name here: a view's entry name or
     * "finish".
     */
    private LanguageDialog.OnLanguageSelectedListener callback;
    private boolean videoEnabled;

    public TimeFinishedDialog(Context context, boolean videoEnabled) {
        super(context);
        this.context = context;
        this.videoEnabled = videoEnabled;
    }

    /**
     * Reverses the dimming done in onCreate by restoring full alpha, enabled and clickable on both
     * video views. findViewById only finds them after onCreate has set the layout, so call this
     * after the dialog is shown.
     */
    public void enableVideoButtons() {
        View play_video = findViewById(R.id.play_video);
        View play_video_n = findViewById(R.id.play_video_n);
        play_video.setAlpha(1.0f);
        play_video.setEnabled(true);
        play_video.setClickable(true);
        play_video_n.setAlpha(1.0f);
        play_video_n.setEnabled(true);
        play_video_n.setClickable(true);
    }

    public void setCallback(LanguageDialog.OnLanguageSelectedListener callback) {
        this.callback = callback;
    }

    @Override
    public void onBackPressed() {
        // Dismisses first, then sends "finish", a name that differs from every button entry name
        // wired up in onCreate.
        dismiss();
        callback.onLanguageSelected("finish");
    }

    @Override
    public void onClick(View view) {
        SoundPlayer.play(context, R.raw.click);
        // getResourceEntryName turns the id into its name, so a tap on R.id.retry_n sends
        // "retry_n" and a tap on R.id.retry sends "retry". This method itself does not dismiss the
        // dialog.
        callback.onLanguageSelected(context.getResources().getResourceEntryName(view.getId()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.time_finished_dialog);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().getAttributes().windowAnimations = R.style.TimeLimitDialogAnimation;
        // Labels are read from LocaleHelper's localized Resources rather than the context's
        // default ones.
        Resources res = LocaleHelper.getLocalizedResources(context);

        TextView lang_title = findViewById(R.id.lang_title);
        lang_title.setText(res.getString(R.string.time_is_up));
        View center = findViewById(R.id.center);


        TextView play_video_label = findViewById(R.id.play_video_label);
        TextView play_video_label_n = findViewById(R.id.play_video_label_n);
        View play_video = findViewById(R.id.play_video);
        View play_video_n = findViewById(R.id.play_video_n);

        // Without video, both video views drop to 0.3 alpha and are disabled; enableVideoButtons
        // undoes exactly these three settings.
        if (!videoEnabled) {
            play_video.setAlpha(0.3f);
            play_video.setEnabled(false);
            play_video.setClickable(false);
            play_video_n.setAlpha(0.3f);
            play_video_n.setEnabled(false);
            play_video_n.setClickable(false);
        }

        play_video_label.setText(res.getString(R.string.continue_playing));
        play_video_label_n.setText(res.getString(R.string.continue_playing));
        ((TextView) findViewById(R.id.retry_label)).setText(res.getString(R.string.retry));
        ((TextView) findViewById(R.id.home_label)).setText(res.getString(R.string.home));
        TextView home_label_n = findViewById(R.id.home_label_n);
        home_label_n.setText(res.getString(R.string.home));
        TextView retry_label_n = findViewById(R.id.retry_label_n);
        retry_label_n.setText(res.getString(R.string.retry));
        View retry = findViewById(R.id.retry);
        View retry_n = findViewById(R.id.retry_n);
        View home = findViewById(R.id.home);
        View home_n = findViewById(R.id.home_n);
        ImageView hourglass = findViewById(R.id.hourglass);

        // The "_n" styling is applied unconditionally: the inner background, the centre colour,
        // the visible "_n" views and the "_n" hourglass image.
        findViewById(R.id.dialog_inner).setBackgroundResource(R.drawable.dialog_bg_n);
        center.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.diff_btn_up_n));
        lang_title.setTextColor(ContextCompat.getColor(context, R.color.text_color_n));
        play_video_n.setVisibility(View.VISIBLE);
        retry_n.setVisibility(View.VISIBLE);
        home_n.setVisibility(View.VISIBLE);
        hourglass.setImageResource(R.drawable.hourglass_n);

        // One colour is shared by the title and the three "_n" labels.
        int txtColorN = ContextCompat.getColor(context, R.color.text_color_n);
        play_video_label_n.setTextColor(txtColorN);
        retry_label_n.setTextColor(txtColorN);
        home_label_n.setTextColor(txtColorN);

        play_video.setOnClickListener(this);
        retry.setOnClickListener(this);
        play_video_n.setOnClickListener(this);
        retry_n.setOnClickListener(this);
        home_n.setOnClickListener(this);
        home.setOnClickListener(this);

        // With cancelable false, touches outside do nothing; the back key still goes through
        // onBackPressed.
        setCancelable(false);
    }
}
