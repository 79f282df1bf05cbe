/*
 * Base layout for the help pages. When attached to a window, it loads localized resources through
 * LocaleHelper, then colors the content background, both divider views, and the title and body
 * text. Subclasses call this method first and then use resources for their own strings.
 */
package word.search.sopa.deletras.help;

import androidx.core.content.ContextCompat;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import word.search.sopa.deletras.R;
import word.search.sopa.deletras.game.LocaleHelper;

public class HelpPageLayout extends RelativeLayout
{
    protected Context context;
    /**
     * This field stays null until onAttachedToWindow runs, so subclasses may read it only after
     * calling super.
     */
    protected Resources resources;

    public HelpPageLayout(Context context, AttributeSet attributeSet)
    {
        super(context, attributeSet);
        this.context = context;
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        resources = LocaleHelper.getLocalizedResources(context);
        // Every one of these ids must exist in the inflated layout, or findViewById returns null
        // and the color setters below throw.
        TextView title = findViewById(R.id.title);
        TextView text = findViewById(R.id.text);
        View content = findViewById(R.id.content);
        View line0 = findViewById(R.id.line0);
        View line = findViewById(R.id.line);
        int button_text_n = ContextCompat.getColor(context, R.color.button_text_n);
        int black = ContextCompat.getColor(context, R.color.black);
        int text_color_n = ContextCompat.getColor(context, R.color.text_color_n);
        content.setBackgroundColor(button_text_n);
        line0.setBackgroundColor(black);
        line.setBackgroundColor(black);
        title.setTextColor(text_color_n);
        text.setTextColor(text_color_n);
    }
}
