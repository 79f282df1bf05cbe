package word.search.sopa.deletras.game;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class WSLayout extends View {

    public static boolean letterAnimEnabled;

    public WSLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
