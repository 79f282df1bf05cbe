/*
 * Builds root objects for DaggerAppComponent from the Application: its application context, a
 * helper and a new EventBus. The component caches each one.
 */
package word.core.common.app.di;

import org.greenrobot.eventbus.EventBus;

import android.app.Application;
import android.content.Context;

public class AppModule {
  private final Application application;

  public AppModule(Application application) {
    this.application = application;
  }

  Context provideContext() { return application.getApplicationContext();  }

  d.a.d.c_2 provideHelper() { return new d.a.d.c_2(); }

  EventBus provideEventBus() { return new EventBus(); }
}
