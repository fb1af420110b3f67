/*
 * Provides the one Service given to the constructor wherever the graph needs a Service.
 */
package module;

import android.app.Service;

import dagger.Module;
import dagger.Provides;

/** Hands a service to its graph. */
@Module
public class ActivityModule {
    private final Service service;

    public ActivityModule(Service service) {
        this.service = service;
    }

    @Provides
    Service provideService() {
        return service;
    }
}
