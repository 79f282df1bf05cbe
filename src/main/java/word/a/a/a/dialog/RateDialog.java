/*
 * Shows a rating prompt whose buttons do one of three things: open the app's store page, stop the
 * prompt for good, or put it off. Each choice writes to PrefsStore keys that RateDialogHelper
 * reads before it shows the dialog again. "dont_show_rate_dialog_again" ends it, and resetting
 * "app_launch_count" and "app_first_launch" restarts its count of launches and elapsed time. Every
 * button exists twice, as a plain id and an "_n" id, and both ids share one click handler.
 */
package word.a.a.a.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import word.WordSearch;
import word.a.a.a.storage.PrefsStore;
import word.search.sopa.deletras.R;
import word.search.sopa.deletras.game.LocaleHelper;
import word.search.sopa.deletras.game.SoundPlayer;

public class RateDialog extends Dialog implements View.OnClickListener {

    private Activity activity;
    private PrefsStore prefs;

    public RateDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        // The store comes from the application-wide component, so writes here go to the same
        // "default_shared_prefs" file that RateDialogHelper reads.
        prefs = WordSearch.getInstance().getAppComponent().getPrefsStore();
    }

    @Override
    public void onBackPressed() {
        // Back only dismisses and writes nothing, so the launch count and first-launch time stay
        // as they were and RateDialogHelper's next call, already past both thresholds, shows the
        // dialog again.
        dismiss();
    }

    @Override
    public void onClick(View view) {
        SoundPlayer.play(activity, R.raw.click);
        switch (view.getId()) {
            case R.id.rate:
            case R.id.rate_n:
                String appPackageName = activity.getPackageName();
                try {
                    // The market: scheme targets an installed store app; when no activity handles
                    // it, the ActivityNotFoundException branch opens the web page for the same
                    // package id instead.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
                // falls through: rating also stops the dialog from being shown again
            case R.id.no_thanks:
            case R.id.no_thanks_n:
                prefs.putBoolean("dont_show_rate_dialog_again", true);
                dismiss();
                break;
            // Worked case: after postponing, the count is 0 and the clock restarts, so the dialog
            // next appears on the second later call to RateDialogHelper that comes at least
            // 259200000 ms (three days) after this click.
            case R.id.later:
            case R.id.later_n:
                // Postponed: RateDialogHelper counts launches and days again from now.
                prefs.putLong("app_launch_count", 0);
                prefs.putLong("app_first_launch", System.currentTimeMillis());
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature has to be requested before setContentView, because window features
        // cannot be requested once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.rate_dialog);
        // A transparent window background means only the layout's own background drawable is drawn
        // around the content.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().getAttributes().windowAnimations = R.style.TimeLimitDialogAnimation;

        // All visible strings come from the Resources returned by LocaleHelper, not from
        // getContext().getResources().
        Resources res = LocaleHelper.getLocalizedResources(getContext());

        TextView title = findViewById(R.id.lang_title);
        title.setText(res.getString(R.string.rta_dialog_title));
        TextView text = findViewById(R.id.text);
        text.setText(res.getString(R.string.rta_dialog_message));
        Button btn = findViewById(R.id.no_thanks);
        btn.setText(res.getString(R.string.rta_dialog_no));
        btn.setOnClickListener(this);
        btn = findViewById(R.id.no_thanks_n);
        btn.setText(res.getString(R.string.rta_dialog_no));
        btn.setOnClickListener(this);
        btn = findViewById(R.id.rate);
        btn.setText(res.getString(R.string.rta_dialog_ok));
        btn.setOnClickListener(this);
        btn = findViewById(R.id.rate_n);
        btn.setText(res.getString(R.string.rta_dialog_ok));
        btn.setOnClickListener(this);
        btn = findViewById(R.id.later);
        btn.setText(res.getString(R.string.rta_dialog_cancel));
        btn.setOnClickListener(this);
        btn = findViewById(R.id.later_n);
        btn.setText(res.getString(R.string.rta_dialog_cancel));
        btn.setOnClickListener(this);

        // The "_n" background, text colour and visible "_n" buttons are applied unconditionally,
        // so this styling is used every time the dialog is created.
        findViewById(R.id.dialog_inner).setBackgroundResource(R.drawable.dialog_bg_n);
        int textColor = ContextCompat.getColor(activity, R.color.text_color_n);
        title.setTextColor(textColor);
        text.setTextColor(textColor);
        btn = findViewById(R.id.no_thanks_n);
        btn.setVisibility(View.VISIBLE);
        btn = findViewById(R.id.rate_n);
        btn.setVisibility(View.VISIBLE);
        btn = findViewById(R.id.later_n);
        btn.setVisibility(View.VISIBLE);

        // With cancelable false, touching outside does not close the dialog; the back key still
        // reaches the onBackPressed override above.
        setCancelable(false);
    }
}
