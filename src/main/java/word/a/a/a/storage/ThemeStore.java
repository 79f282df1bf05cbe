package word.a.a.a.storage;

import android.content.Context;

/**
 * App-wide store the component provides; it only keeps the application context.
 */
public class ThemeStore {

    private final Context context;

    ThemeStore(Context context) {
        this.context = context;
    }
}
