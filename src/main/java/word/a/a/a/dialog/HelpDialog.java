/*
 * Shows a three-page swipeable help screen in a borderless dialog. onCreate sets up the window and
 * inflates help_dialog. setupPager then inflates the three page layouts into the pages list, gives
 * them to a HelpPagerAdapter on the ViewPager, styles the page indicator and links it to the
 * pager. The first page's animation starts once at setup and again whenever the user comes back to
 * page 0. Back dismisses the dialog.
 */
package word.a.a.a.dialog;

import androidx.core.content.ContextCompat;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.viewpager.widget.ViewPager;

import com.rd.PageIndicatorView;
import com.rd.animation.type.AnimationType;

import java.util.ArrayList;
import java.util.List;

import word.search.sopa.deletras.R;
import word.search.sopa.deletras.game.SoundPlayer;
import word.search.sopa.deletras.help.HelpPage1;
import word.search.sopa.deletras.help.HelpPage2;
import word.search.sopa.deletras.help.HelpPage3;
import word.search.sopa.deletras.help.HelpPagerAdapter;

public class HelpDialog extends Dialog implements View.OnClickListener {

    /**
     * Filled by createPages. Index 0 must stay a HelpPage1, because setupPager casts it to start
     * the animation.
     */
    private List<View> pages = new ArrayList<>();
    private Context context;


    public HelpDialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Inflates with a null parent, so the pages get no layout params from a container. The casts
     * need each layout's root to be the matching HelpPage class. Appends to the shared field and
     * returns that same list.
     */
    private List<View> createPages() {
        LayoutInflater inflater = getLayoutInflater();

        HelpPage1 page1 = (HelpPage1) inflater.inflate(R.layout.help_page_1,
                null);
        pages.add(page1);

        HelpPage2 page2 = (HelpPage2) inflater.inflate(R.layout.help_page_2,
                null);
        pages.add(page2);

        HelpPage3 page3 = (HelpPage3) inflater.inflate(R.layout.help_page_3,
                null);

        pages.add(page3);

        return pages;
    }

    private void setupPager() {
        HelpPagerAdapter adapter = new HelpPagerAdapter();
        adapter.setViews(createPages());
        ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(adapter);

        PageIndicatorView pageIndicatorView = findViewById(R.id.pageIndicatorView);
        pageIndicatorView.setAnimationType(AnimationType.FILL);
        pageIndicatorView.setStrokeWidth(1);
        // Selected and unselected dots use the same color resource.
        pageIndicatorView.setSelectedColor(ContextCompat.getColor(context, R.color.text_color_n));
        pageIndicatorView.setUnselectedColor(ContextCompat.getColor(context, R.color.text_color_n));


        View layout = findViewById(R.id.dialog_inner);

        layout.setBackgroundResource(R.drawable.dialog_bg_n);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int position) {

            }

            // replays the first page's animation when page 0 is selected
            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    ((HelpPage1) pages.get(0)).playAnimation();
                }

            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                          int positionOffsetPixels) {
            }
        });

        // The page-change listener fires only on later selections, not on the page shown at start.
        // The opening page's animation is therefore started by hand right after the indicator is
        // linked.
        pageIndicatorView.setViewPager(viewPager);

        ((HelpPage1) pages.get(0)).playAnimation();
    }

    @Override
    public void onBackPressed() {
        dismiss();
    }

    @Override
    public void onClick(View v) {
        // Plays the click sound and does nothing else.
        SoundPlayer.play(context, R.raw.click);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Must come before setContentView, since window features cannot be requested once content
        // has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.help_dialog);

        // A transparent window background means only dialog_inner's own background drawable shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.windowAnimations = R.style.LanguageDialogAnimation;

        // Runs after setContentView, because it looks up views from help_dialog by id.
        setupPager();

    }

}
