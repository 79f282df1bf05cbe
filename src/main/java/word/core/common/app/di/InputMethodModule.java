/*
 * Supplies the activity component's input method manager, taken from the context's system
 * services. It also supplies a Handler bound to the main looper, so posted work runs on the UI
 * thread.
 */
package word.core.common.app.di;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.inputmethod.InputMethodManager;

public class InputMethodModule {
    InputMethodManager provideInputMethodManager(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    Handler provideHandler() {
        return new Handler(Looper.getMainLooper());
    }
}
