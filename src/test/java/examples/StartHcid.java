/*
 * One test runs the AppStart helpers in order: launch creates the manifest's content providers,
 * starts the launcher activity whose class lies under the given package and idles the main looper,
 * then screenshot draws that activity's decor view into a PNG under target.
 */
package examples;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import stubserver.StubServer;

/** Starts app A as Android would, with the stub server, and saves target/start-hcid.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class StartHcid {
    @Test
    public void start() throws Exception {
        StubServer.start();
        Activity launcher = AppStart.launch("com.app.aji.hcid");
        System.out.println("started " + launcher.getClass().getName() + ", screenshot "
                + AppStart.screenshot(launcher, "start-hcid"));
    }
}
