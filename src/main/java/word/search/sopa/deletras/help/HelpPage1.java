package word.search.sopa.deletras.help;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import word.search.sopa.deletras.R;

/**
 * Help page on finding words: a selection grows over the letters of a sample word, as a drag
 * across the grid does.
 */
public class HelpPage1 extends HelpPageLayout
{
    public HelpPage1(Context context, AttributeSet attributeSet)
    {
        super(context, attributeSet);
        this.context = context;
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        ((TextView) findViewById(R.id.title)).setText(resources.getString(R.string.find_words_title));
        ((TextView) findViewById(R.id.text)).setText(resources.getString(R.string.find_words_text));
    }

    /**
     * Stretches the marker from the first letter over all the letters of the sample word.
     */
    public void playAnimation()
    {
        View marker = findViewById(R.id.demo_marker);
        int letters = ((ViewGroup) findViewById(R.id.demo_letters)).getChildCount();
        ScaleAnimation anim = new ScaleAnimation(1f, letters, 1f, 1f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(1500);
        anim.setStartOffset(300);
        anim.setFillAfter(true);
        marker.startAnimation(anim);
    }
}
