/*
 * Follows app B from launch to its second screen: the launcher (a splash) is screenshotted, the
 * test waits for it to finish, then builds the activity it started and screenshots that too.
 */
package examples;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import stubserver.StubServer;

/** Starts app B as Android would, with the stub server, and saves its splash and home screens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class StartWelovehonda {
    @Test
    public void start() throws Exception {
        StubServer.start();
        Activity splash = AppStart.launch("com.calnevel.welovehonda");
        System.out.println("splash: " + AppStart.screenshot(splash, "start-welovehonda-splash"));
        // AppStart.waitFor idles the main looper every 20 ms until the splash calls finish, and
        // fails with an AssertionError after 30 s.
        AppStart.waitFor(splash::isFinishing);
        Activity home = AppStart.next(splash);
        // The real sleep gives background threads time to post their results, and idle then runs
        // what they posted before the screenshot.
        Thread.sleep(3000);
        AppStart.idle();
        System.out.println("home " + home.getClass().getName() + ": " + AppStart.screenshot(home, "start-welovehonda-home"));
    }
}
