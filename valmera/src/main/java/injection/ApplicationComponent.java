/*
 * Dagger component for the app's singletons, built from ApplicationModule. It injects the
 * application object and exposes the Application, Context, ApiRepository and PreferenceHelper
 * bindings so that dependent components can use them.
 */
package injection;

import android.app.Application;
import android.content.Context;

import javax.inject.Singleton;

import co.valmera.app.ValmeraApplication;
import dagger.Component;
import modules.ApplicationModule;
import repository.ApiRepository;
import sg.PreferenceHelper;

/** The app-wide graph; the activity graph (f5.ActivityComponent) builds on what it exposes. */
@Singleton
@Component(modules = ApplicationModule.class)
public interface ApplicationComponent {
    void inject(ValmeraApplication application);

    Application application();

    Context context();

    ApiRepository apiRepository();

    PreferenceHelper schedulerProvider();
}
