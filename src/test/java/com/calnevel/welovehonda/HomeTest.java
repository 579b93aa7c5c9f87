package com.calnevel.welovehonda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;
import androidx.fragment.app.Fragment;
import com.calnevel.welovehonda.util.function;
import examples.AppStart;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubserver.StubServer;

/** The home screen: seasonal grid items, banners, the one ad of a start, the sliding menu. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start();
    }

    private static String opens(MainActivity home, String item) {
        AppB.tap(home.menugrid, AppB.labels(home.menugrid).indexOf(item), R.id.img);
        return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * The server's windows for menu 3 (homecoming) and 6 (rest stops) contain today (the seed
     * gives them in days from today); the grid shows both and each opens its program. A window
     * that has passed hides its entry: menu 4's GPS-tracking row, in SeasonalTest.
     */
    @Test
    public void seasonalItemsShowInsideTheirServerWindow() throws Exception {
        MainActivity home = AppB.home();
        AppStart.waitFor(() -> home.menugrid.getAdapter().getCount() >= 9);
        Thread.sleep(500);
        AppStart.idle();
        List<String> items = AppB.labels(home.menugrid);
        assertEquals(9, items.size());
        assertEquals(MBHActivity.class.getName(), opens(home, "Mudik Bareng Velora"));
        assertEquals(BSHActivity.class.getName(), opens(home, "Bale Santai Velora"));
    }

    @Test
    public void bannerOpensItsProduct() throws Exception {
        MainActivity home = AppB.home();
        MainActivity.PlaceholderFragment first = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainActivity.PlaceholderFragment && "1".equals(((MainActivity.PlaceholderFragment) f).mSlider.getId())) {
                first = (MainActivity.PlaceholderFragment) f;
            }
        }
        assertEquals("102", first.mSlider.getProduct().getId());
        first.getView().findViewById(R.id.imageView).performClick();
        ProductDetailActivity detail = (ProductDetailActivity) AppB.opened(home);
        assertEquals("Matic", detail.tactionbartitle.getText().toString());
        assertEquals(1, detail.mViewPager.getCurrentItem());
        assertEquals("Velora Varia 160", detail.tabs.getTabAt(1).getText().toString());
    }

    /** The splash clears the ad flag, so each cold start shows the server's ad once, at its first home. */
    @Test
    public void oneAdPerStart() throws Exception {
        MainActivity home = AppB.home();
        AppStart.waitFor(() -> AppB.alerts("Tutup").size() == 1);

        // back to the home through the sliding menu of another screen: no second ad
        Activity racing = AppB.grid(home, "Racing");
        ListView menu = ((BaseActivity) racing).menu.findViewById(R.id.ListView);
        AppB.tap(menu, AppB.labels(menu).indexOf("Home"), 0);
        MainActivity again = (MainActivity) AppStart.next(racing);
        AppStart.waitFor(() -> again.container.getAdapter() != null);
        Thread.sleep(500);
        AppStart.idle();
        assertEquals(1, AppB.alerts("Tutup").size());

        // the next start shows it again
        AppB.home();
        AppStart.waitFor(() -> AppB.alerts("Tutup").size() == 2);
    }

    @Test
    public void slidingMenuOpensAScreen() throws Exception {
        MainActivity home = AppB.home();
        home.tactionbartitle.performClick();
        assertTrue(home.menu.isMenuShowing());
        ListView list = home.menu.findViewById(R.id.ListView);
        assertEquals(List.of("Home", "Produk Katalog", "Lokasi Dealer", "Racing", "Safety Riding", "Hubungi Kami"), AppB.labels(list));

        AppB.tap(list, 3, 0);
        assertFalse(home.menu.isMenuShowing());
        assertTrue(AppStart.next(home) instanceof RacingActivity);
        assertFalse(home.isFinishing());
    }

    @Test
    public void slidingMenuLogsOut() throws Exception {
        function.savePreverence(RuntimeEnvironment.getApplication(), "uid", "1");
        function.savePreverence(RuntimeEnvironment.getApplication(), "token", "tok-1");
        MainActivity home = AppB.home();
        ListView list = home.menu.findViewById(R.id.ListView);
        assertEquals("Logout", AppB.labels(list).get(6));

        AppB.tap(list, 6, 0);
        assertFalse(function.isLogin(home));
        assertTrue(AppStart.next(home) instanceof MainActivity);
    }
}
