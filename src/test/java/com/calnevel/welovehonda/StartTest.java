/*
 * Checks the app's start: the splash shows its logo and asks the server for the latest version. It
 * then either opens the home with its banners and menu grid, or, for an older install, sends the
 * user to the store page. The second test lowers the installed version through the package
 * manager's shadow before launching, so the splash compares that version with the server's.
 */
package com.calnevel.welovehonda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.GridView;
import examples.AppStart;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubserver.StubServer;

/** App B's start: the splash checks the version with the server, then the home opens. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start();
    }

    @Test
    public void splashOpensHomeWithGridAndBannersFromServer() throws Exception {
        Activity splash = AppStart.launch("com.calnevel.welovehonda");
        // The package's first screen must be the splash.
        assertTrue(splash instanceof SplashActivity);
        assertTrue(splash.findViewById(R.id.imglogo).isShown());
        // The splash finishes itself once the version check passes, and the home is the activity
        // it started.
        AppStart.waitFor(splash::isFinishing);
        MainActivity home = (MainActivity) AppStart.next(splash);

        // Banners load from the server, so waiting for the adapter avoids counting an empty pager.
        AppStart.waitFor(() -> home.container.getAdapter() != null);
        assertEquals(3, home.container.getAdapter().getCount());
        assertEquals(3, home.pageindicator.getChildCount());
        GridView grid = home.menugrid;
        // containsAll lets the grid hold more entries than the seven listed.
        assertTrue(AppB.labels(grid).containsAll(Arrays.asList("Produk Katalog", "Lokasi Dealer", "Racing",
                "Safety Riding", "Hubungi Kami", "Velora Oil", "HCID")));
    }

    /**
     * The server's last_version is 74. An installed app one version older (73, as the package
     * manager reports it) must be sent to the update page and never reach the home screen.
     */
    @Test
    public void olderAppThanServerVersionMustUpdate() throws Exception {
        PackageInfo installed = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        // Both the int and the long version code are set, so the app sees 73 whichever field it
        // reads.
        installed.versionCode = 73;
        installed.setLongVersionCode(73);

        Activity splash = AppStart.launch("com.calnevel.welovehonda");
        // The update prompt is found by its button text and appears only after the server's reply.
        AppStart.waitFor(() -> !AppB.alerts("Perbarui").isEmpty());
        AlertDialog update = AppB.alerts("Perbarui").get(0);
        assertEquals("Versi Baru", shadowOf(update).getTitle().toString());
        // Nothing has been started yet, because the splash holds at the prompt instead of opening
        // the home.
        assertNull(shadowOf(splash).peekNextStartedActivity());

        update.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the button's handler run, so its intent is recorded before it is read.
        AppStart.idle();
        Intent store = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.calnevel.welovehonda", store.getDataString());
        // The splash also finishes after sending the user to the store.
        assertTrue(splash.isFinishing());
    }
}
