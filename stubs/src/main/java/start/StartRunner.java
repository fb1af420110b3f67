package start;

import java.lang.reflect.Method;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.Sandbox;

/**
 * Robolectric's runner, which first starts the backend stand-in inside the sandbox (data folder:
 * -Dstart.data, default src/main/sample-data), so that the app's Application already finds the
 * {@code backend.url} setting when Robolectric creates it. As on a device, java.vm.name is "Dalvik",
 * so Retrofit and OkHttp take their Android platform (Retrofit calls back on the main thread).
 * Used by each app's StartApp; a test may use it too.
 */
public class StartRunner extends RobolectricTestRunner {
    public StartRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        System.setProperty("java.vm.name", "Dalvik");
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        sandbox.bootstrappedClass(backend.Backend.class).getMethod("start", String.class)
                .invoke(null, System.getProperty("start.data", "src/main/sample-data"));
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }
}
