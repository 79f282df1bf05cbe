/*
 * Help page about hint rewards: after the base layout applies the shared colors and loads
 * localized resources, it sets the reward icon, the hints-left text color, and the localized
 * reward title and body text.
 */
package word.search.sopa.deletras.help;

import androidx.core.content.ContextCompat;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import word.search.sopa.deletras.R;

public class HelpPage3 extends HelpPageLayout
{
    public HelpPage3(Context context, AttributeSet attributeSet)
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
        hint.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.reward_icon_n));
        hintsLeft.setTextColor(ContextCompat.getColor(context, R.color.button_text_n));
        ((TextView) findViewById(R.id.title)).setText(resources.getString(R.string.hint_reward_title));
        ((TextView) findViewById(R.id.text)).setText(resources.getString(R.string.hint_reward_text));
    }
}
