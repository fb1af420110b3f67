/*
 * Runs the app from KSplashActivity through Launcher under StartRunner, on a 360 by 740 dp screen
 * with native graphics, instead of checking anything.
 */
package co.valmera.app;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import start.Launcher;
import start.StartRunner;

/** The start (not a test; surefire runs it only when named): mvn -B -q -pl valmera -am test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false */
@RunWith(StartRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class StartApp {
    @Test
    public void start() throws Exception {
        Launcher.run("co.valmera.app.ui.common.splash.KSplashActivity");
    }
}
