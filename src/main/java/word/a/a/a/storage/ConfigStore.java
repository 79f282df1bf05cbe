package word.a.a.a.storage;

import android.content.Context;

/**
 * App-wide store the component provides; it only keeps the application context.
 */
public class ConfigStore {

    private final Context context;

    ConfigStore(Context context) {
        this.context = context;
    }
}
