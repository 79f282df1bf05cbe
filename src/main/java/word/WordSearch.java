package word;

import android.app.Application;

import word.core.common.app.di.AppComponent;
import word.core.common.app.di.AppModule;
import word.core.common.app.di.DaggerAppComponent;

/**
 * The application: builds the app-wide component once, and hands it to the activities, dialogs
 * and helpers that reach it through getInstance().
 */
public class WordSearch extends Application {

    private static WordSearch instance;
    private AppComponent appComponent;

    public static WordSearch getInstance() {
        return instance;
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appComponent = DaggerAppComponent.builder().setAppModule(new AppModule(this)).build();
        appComponent.inject(this);
    }
}
