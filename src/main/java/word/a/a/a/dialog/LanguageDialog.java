/*
 * Lets the user pick a language from a list of rows and reports the choice through
 * OnLanguageSelectedListener. onCreate styles every RelativeLayout row and makes it clickable,
 * then selectCurrentLanguage shows the dot of the stored language and scrolls to it. A tap shrinks
 * the old dot and grows the tapped row's dot. When the grow ends, the row's id name is reported as
 * the language code and the dialog dismisses. The language is read from PrefsStore but never
 * written here, and each row must hold a TextView at child 0 and a RelativeLayout with the dot at
 * child 1.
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
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import word.WordSearch;
import word.a.a.a.storage.PrefsStore;
import word.search.sopa.deletras.R;
import word.search.sopa.deletras.game.SoundPlayer;

public class LanguageDialog extends Dialog implements View.OnClickListener {

    private Context context;
    /**
     * Used only for the title text; ids, colors and drawables are looked up through context.
     */
    private Resources resources;
    private PrefsStore prefs;

    public static interface OnLanguageSelectedListener {
        public void onLanguageSelected(String langCode);
    }
    private OnLanguageSelectedListener listener;
    public void setListener(OnLanguageSelectedListener listener) {
        this.listener = listener;
    }

    public LanguageDialog(Context context, Resources resources) {
        super(context);
        this.context = context;
        this.resources = resources;
        // Fetched from the app-wide component when the dialog is built, so the store is ready
        // before onCreate.
        this.prefs = WordSearch.getInstance().getAppComponent().getPrefsStore();
    }

    private void selectCurrentLanguage() {
        // The stored code must match a row's id name. If no id has that name, getIdentifier
        // returns 0 and findViewById finds no row.
        String lang = prefs.getString(context.getResources().getString(R.string.pref_key_language));

        // each list item's view id is named after its language code
        int id = context.getResources().getIdentifier(lang, "id", context.getPackageName());

        RelativeLayout item = findViewById(id);
        // Child 1 of a row is the check box, and its child 0 is the dot.
        RelativeLayout checkBox = (RelativeLayout) item.getChildAt(1);
        View dot = checkBox.getChildAt(0);

        dot.setVisibility(View.VISIBLE);

        final ScrollView scroller = findViewById(R.id.scroller);

        // item.getTop() is read inside the runnable, half a second later, so it gives the row's
        // position after the dialog has laid out the list.
        scroller.postDelayed(new Runnable() {
            @Override
            public void run() {
                scroller.smoothScrollTo(0, item.getTop());
            }
        }, 500);
    }

    @Override
    public void onBackPressed() {
        dismiss();
    }

    @Override
    public void onClick(final View v) {
        SoundPlayer.play(context, R.raw.click);

        final View selectedCheckBox;

        // The old selection is found again from the stored preference rather than kept in a field.
        String lang = prefs.getString(context.getResources().getString(R.string.pref_key_language));

        int id = context.getResources().getIdentifier(lang, "id", context.getPackageName());

        View item = findViewById(id);
        RelativeLayout checkBox = (RelativeLayout) ((RelativeLayout) item).getChildAt(1);
        selectedCheckBox = checkBox.getChildAt(0);

        // shrink away the dot of the current language
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(200);
        scaleAnimation.setInterpolator(new AccelerateInterpolator());
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hidden once the shrink ends. Without this, the dot would return to full size
                // when the view animation finishes.
                selectedCheckBox.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        selectedCheckBox.startAnimation(scaleAnimation);

        // v is the tapped row, laid out the same way as the current row.
        RelativeLayout checkBoxContainer = (RelativeLayout) ((RelativeLayout) v).getChildAt(1);
        final View selectedCheckBox2 = checkBoxContainer.getChildAt(0);

        // grow the dot of the tapped language, then report it and close
        ScaleAnimation scaleAnimation2 = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation2.setDuration(200);
        scaleAnimation2.setInterpolator(new AccelerateInterpolator());
        scaleAnimation2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (listener != null) {
                    // The language code is the tapped row's id entry name; for example, a row with
                    // id en reports en.
                    listener.onLanguageSelected(context.getResources().getResourceEntryName(v.getId()));
                }
                // Dismissal waits for the 200 ms grow animation to finish.
                LanguageDialog.this.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // The dot may be hidden, so it must be made visible for the grow from scale 0 to be seen.
        selectedCheckBox2.setVisibility(View.VISIBLE);
        selectedCheckBox2.startAnimation(scaleAnimation2);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Must come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.language_dialog);

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.windowAnimations = R.style.LanguageDialogAnimation;

        TextView title = findViewById(R.id.lang_title);

        title.setText(resources.getString(R.string.pref_title_language));

        View layout = findViewById(R.id.dialog_inner);

        layout.setBackgroundResource(R.drawable.dialog_bg_n);

        title.setTextColor(ContextCompat.getColor(context, R.color.text_color_n));

        LinearLayout list = findViewById(R.id.list);
        // Only RelativeLayout children are treated as rows; other children are just made visible.
        for (int i=0; i<list.getChildCount(); i++) {
            View v = list.getChildAt(i);
            v.setVisibility(View.VISIBLE);
            if (v instanceof RelativeLayout) {
                v.setOnClickListener(LanguageDialog.this);

                RelativeLayout row = (RelativeLayout) v;

                TextView text = (TextView) row.getChildAt(0);
                RelativeLayout checkBox = (RelativeLayout) row.getChildAt(1);

                ImageView checkBoxDot = (ImageView) checkBox.getChildAt(0);

                v.setBackgroundResource(R.drawable.btn_lang_item_selector_n);

                text.setTextColor(ContextCompat.getColor(context, R.color.text_color_n));

                checkBox.setBackgroundResource(R.drawable.lang_check_box_bg_n);

                checkBoxDot.setImageDrawable(ContextCompat.getDrawable(context,   R.drawable.lang_check_box_dot_n));

            }
        }

        // Called last, so every row is styled before the current dot is shown.
        selectCurrentLanguage();

    }

}
