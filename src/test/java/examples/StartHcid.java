package examples;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Starts app A as Android would and saves target/start-hcid.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class StartHcid {
    @Test
    public void start() throws Exception {
        Activity launcher = AppStart.launch("com.app.aji.hcid");
        System.out.println("started " + launcher.getClass().getName() + ", screenshot "
                + AppStart.screenshot(launcher, "start-hcid"));
    }
}
