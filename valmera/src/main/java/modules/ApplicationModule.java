/*
 * Both providers return the same Application object, so anything injected as Context receives the
 * application itself, which lives as long as the process.
 */
package modules;

import android.app.Application;
import android.content.Context;

import dagger.Module;
import dagger.Provides;

/** Hands the application and its context to the graph. */
@Module
public class ApplicationModule {
    private final Application application;

    public ApplicationModule(Application application) {
        this.application = application;
    }

    @Provides
    Application provideApplication() {
        return application;
    }

    @Provides
    Context provideContext() {
        return application;
    }
}
