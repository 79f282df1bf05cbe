/*
 * Lets the user pick a grid column count from a list of rows and reports it through
 * OnColsSelectedListener. onCreate fetches the PrefsStore, styles and wires each RelativeLayout
 * row, then selectCurrentColumns shows the dot for the stored count. A tap shrinks the old dot and
 * grows the tapped row's dot. When the grow ends, the row's tag is reported and the dialog
 * dismisses. The count is read from the num_cols preference but not written here.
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
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import word.WordSearch;
import word.a.a.a.storage.PrefsStore;
import word.search.sopa.deletras.R;
import word.search.sopa.deletras.game.SoundPlayer;

public class NumColsDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private Resources resources;
    /**
     * Null until onCreate assigns it, so selectCurrentColumns and onClick depend on onCreate
     * having run. Both are reached only from onCreate and from rows wired there.
     */
    private PrefsStore prefs;

    public static interface OnColsSelectedListener {
        public void onColsSelected(String numCols);
    }
    private OnColsSelectedListener listener;
    public void setListener(OnColsSelectedListener listener) {
        this.listener = listener;
    }

    public NumColsDialog(Context context, Resources resources) {
        super(context);
        this.context = context;
        this.resources = resources;

    }

    private void selectCurrentColumns() {
        // Example: a stored 6 gives the id name col_6. A count with no matching row yields id 0,
        // and no item is found.
        int numColumns = prefs.getInt("num_cols");

        // list items have view ids of the form col_<count>
        int id = context.getResources().getIdentifier("col_" + numColumns, "id",
                context.getPackageName());

        RelativeLayout item = findViewById(id);
        // Child 1 of a row is the check box, and its child 0 is the dot.
        RelativeLayout checkBox = (RelativeLayout) item.getChildAt(1);
        View dot = checkBox.getChildAt(0);

        dot.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        dismiss();
    }

    @Override
    public void onClick(final View v) {
        SoundPlayer.play(context, R.raw.click);

        // The old selection is worked out from the preference again on each tap.
        int numColumns = prefs.getInt("num_cols");

        int id = context.getResources().getIdentifier("col_" + numColumns, "id",
                context.getPackageName());

        RelativeLayout item = findViewById(id);
        RelativeLayout checkBox = (RelativeLayout) item.getChildAt(1);
        final View selectedCheckBox = checkBox.getChildAt(0);

        // shrink away the dot of the current column count
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(200);
        scaleAnimation.setInterpolator(new AccelerateInterpolator());
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hidden once the shrink ends, so the dot does not return to full size after the
                // animation.
                selectedCheckBox.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        selectedCheckBox.startAnimation(scaleAnimation);

        RelativeLayout checkBoxContainer = (RelativeLayout) ((RelativeLayout) v).getChildAt(1);
        final View selectedCheckBox2 = checkBoxContainer.getChildAt(0);

        // grow the dot of the tapped item, then report its tag and close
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
                    // Reports the tag, not the id, so each row needs a non-null tag. Its string
                    // form, such as 6, is what the listener receives.
                    listener.onColsSelected(v.getTag().toString());
                }
                // Dismissal waits for the 200 ms grow animation to finish.
                NumColsDialog.this.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // The dot may be hidden, so it is made visible before growing from scale 0.
        selectedCheckBox2.setVisibility(View.VISIBLE);
        selectedCheckBox2.startAnimation(scaleAnimation2);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Must be set before selectCurrentColumns runs at the end of this method.
        prefs = WordSearch.getInstance().getAppComponent().getPrefsStore();

        // Must come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.num_cols_dialog);

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.windowAnimations = R.style.LanguageDialogAnimation;

        TextView title = findViewById(R.id.lang_title);

        // Reuses the lang_title view id from the layout; its text comes from the resources passed
        // to the constructor.
        title.setText(resources.getString(R.string.num_cols_label));

        View layout = findViewById(R.id.dialog_inner);

        layout.setBackgroundResource(R.drawable.dialog_bg_n);

        title.setTextColor(ContextCompat.getColor(context, R.color.text_color_n));

        LinearLayout list = findViewById(R.id.list);
        for (int i=0; i<list.getChildCount(); i++) {
            View v = list.getChildAt(i);

            // Only RelativeLayout rows are wired and shown; other children are left untouched.
            if (v instanceof RelativeLayout) {
                v.setOnClickListener(NumColsDialog.this);

                RelativeLayout row = (RelativeLayout) v;

                TextView text = (TextView) row.getChildAt(0);
                RelativeLayout checkBox = (RelativeLayout) row.getChildAt(1);

                ImageView checkBoxDot = (ImageView) checkBox.getChildAt(0);

                v.setBackgroundResource(R.drawable.btn_lang_item_selector_n);

                text.setTextColor(ContextCompat.getColor(context, R.color.text_color_n));

                checkBox.setBackgroundResource(R.drawable.lang_check_box_bg_n);

                checkBoxDot.setImageDrawable(ContextCompat.getDrawable(context,   R.drawable.lang_check_box_dot_n));

                v.setVisibility(View.VISIBLE);

            }
        }

        // Called last, after prefs is set and every row is styled.
        selectCurrentColumns();

    }

}
