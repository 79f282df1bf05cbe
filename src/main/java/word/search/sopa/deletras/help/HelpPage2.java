/*
 * Help page about hints: after the base layout applies the shared colors and loads localized
 * resources, it sets the hint icon, the hints-left text color, and the localized hints title and
 * body text.
 */
package word.search.sopa.deletras.help;

import androidx.core.content.ContextCompat;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import word.search.sopa.deletras.R;

public class HelpPage2 extends HelpPageLayout
{
    public HelpPage2(Context context, AttributeSet attributeSet)
    {
        super(context, attributeSet);
        this.context = context;
    }

    @Override
    protected void onAttachedToWindow()
    {
        // This must run first because the parent assigns resources here, and the getString calls
        // below depend on that field being set.
        super.onAttachedToWindow();
        ImageView hint = findViewById(R.id.hint);
        TextView hintsLeft = findViewById(R.id.hints_left);
        hint.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.hint_icon_n));
        hintsLeft.setTextColor(ContextCompat.getColor(context, R.color.button_text_n));
        ((TextView) findViewById(R.id.title)).setText(resources.getString(R.string.hints_title));
        ((TextView) findViewById(R.id.text)).setText(resources.getString(R.string.hints_text));
    }
}
