/*
 * Drives the dealer finder from the home grid, and the EV and big-bike dealer screens reached
 * through a product's floating menu. find waits until the chooser's spinners are loaded from the
 * server, picks province 1, city 1 and a service, submits, and returns the DealerActivity it
 * started. Each dealer type gets its own tab, and list returns a tab page's ListView, or null
 * until that page's fragment exists, so waits poll it. Detail buttons open an alert dialog whose
 * text is collected from its decor view.
 */
package com.calnevel.welovehonda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ListView;
import examples.AppStart;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import stubserver.StubServer;

/** The dealer finder, its dealer-type tabs, and the big-bike and EV dealers of the product menu. */
@RunWith(RobolectricTestRunner.class)
public class DealerTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start();
    }

    /** Waits for the chooser's lists, picks DKI Jakarta / Jakarta Selatan (and a service), submits. */
    private static DealerActivity find(DealerChooserActivity chooser, int service) throws Exception {
        // Submitting before all three loads land would send empty choices; these counts match what
        // the server returns.
        AppStart.waitFor(() -> chooser.spprovinsi.getAdapter() != null && chooser.sptype.getAdapter().getCount() == 4
                && chooser.dealertypes.size() == 3);
        // Position 0 means nothing is chosen, as the empty submit in the first test shows, so
        // index 1 is the first real province.
        chooser.spprovinsi.setSelection(1);
        AppStart.idle();
        // The city list reloads after a province is picked and has four entries for this province,
        // the second being Jakarta Selatan.
        AppStart.waitFor(() -> chooser.spkota.getAdapter().getCount() == 4);
        assertEquals("Jakarta Selatan", chooser.spkota.getAdapter().getItem(1));
        chooser.spkota.setSelection(1);
        // The service spinner is hidden on the EV path, where 0 is passed.
        chooser.sptype.setSelection(service);
        chooser.btnsubmit.performClick();
        return (DealerActivity) AppStart.next(chooser);
    }

    private static ListView list(DealerActivity screen, int tab) {
        // The page's fragment, and with it the list, does not exist until the pager has created
        // that page.
        View page = AppB.page(screen, screen.mViewPager, tab);
        return page == null ? null : page.findViewById(R.id.listview);
    }

    @Test
    public void dealerFinderByProvinceCityAndService() throws Exception {
        DealerChooserActivity chooser = (DealerChooserActivity) AppB.grid(AppB.home(), "Lokasi Dealer");
        // Submitting with no province chosen shows a toast and starts no screen.
        AppStart.waitFor(() -> chooser.sptype.getAdapter().getCount() == 4);
        chooser.btnsubmit.performClick();
        assertEquals("Pilih Provinsi", ShadowToast.getTextOfLatestToast());

        DealerActivity dealers = find(chooser, 3); // Suku Cadang
        // Waits for the first tab's list to exist and become visible, which happens after the
        // dealers load.
        AppStart.waitFor(() -> list(dealers, 0) != null && list(dealers, 0).getVisibility() == View.VISIBLE);
        assertEquals(3, dealers.tabs.getTabCount());
        assertEquals("BigWing", dealers.tabs.getTabAt(0).getText().toString());
        ListView bigwing = list(dealers, 0);
        assertEquals(1, bigwing.getAdapter().getCount());
        assertTrue(AppB.text(bigwing.getAdapter().getView(0, null, bigwing)).contains("Velora BigWing Fatmawati"));
        assertEquals(1, list(dealers, 1).getAdapter().getCount());

        // the regular dealer there has no spare parts service
        dealers.mViewPager.setCurrentItem(2);
        AppStart.idle();
        View regular = AppB.page(dealers, dealers.mViewPager, 2);
        // The empty-result message takes the list's place when a tab has no dealers for the
        // choice.
        assertEquals(View.VISIBLE, regular.findViewById(R.id.tnodata).getVisibility());
        assertEquals("Mohon maaf tidak ditemukan dealer Honda di kota yang Anda pilih",
                ProductTest.text(regular, R.id.tnodata));

        dealers.mViewPager.setCurrentItem(0);
        AppStart.idle();
        // Returns to page 0 before tapping so the detail button belongs to the first tab's page.
        AppB.page(dealers, dealers.mViewPager, 0).findViewById(R.id.btndetail).performClick();
        String detail = AppB.text(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView());
        assertTrue(detail, detail.contains("Dealer BigWing melayani penjualan"));
    }

    @Test
    public void evModelFindsEvDealers() throws Exception {
        Activity catalogue = AppB.grid(AppB.home(), "Produk Katalog");
        catalogue.findViewById(R.id.imgev).performClick();
        ProductDetailActivity detail = (ProductDetailActivity) AppB.opened(catalogue);
        // Entry 3 of the floating menu opens the dealer chooser with the service spinner hidden.
        AppB.bloom(detail, 3);
        DealerChooserActivity chooser = (DealerChooserActivity) AppStart.next(detail);
        assertEquals(View.GONE, chooser.sptype.getVisibility());

        DealerActivity dealers = find(chooser, 0);
        AppStart.waitFor(() -> list(dealers, 0) != null && list(dealers, 0).getVisibility() == View.VISIBLE);
        // For an EV model the result has a single tab instead of three.
        assertEquals(1, dealers.tabs.getTabCount());
        assertEquals("Dealer EV", dealers.tabs.getTabAt(0).getText().toString());
        ListView ev = list(dealers, 0);
        assertEquals(1, ev.getAdapter().getCount());
        assertTrue(AppB.text(ev.getAdapter().getView(0, null, ev)).contains("Velora Wing Pondok Indah"));
    }

    @Test
    public void bigBikeDealersGroupedByCity() throws Exception {
        Activity catalogue = AppB.grid(AppB.home(), "Produk Katalog");
        catalogue.findViewById(R.id.imgbigbike).performClick();
        ProductDetailActivity detail = (ProductDetailActivity) AppB.opened(catalogue);
        AppB.bloom(detail, 3);
        // For a big bike the same menu entry opens a city-grouped screen instead of the chooser.
        BigbikeDealerActivity screen = (BigbikeDealerActivity) AppStart.next(detail);
        AppStart.waitFor(() -> screen.tdescription.getText().length() > 0);
        assertEquals("Dealer khusus motor besar Velora dengan layanan premium", screen.tdescription.getText().toString());
        ExpandableListAdapter cities = screen.listexpand.getExpandableListAdapter();
        // Three city groups; group 0's header names the city and its first child the dealer.
        assertEquals(3, cities.getGroupCount());
        assertTrue(AppB.text(cities.getGroupView(0, false, null, screen.listexpand)).contains("JAKARTA SELATAN"));
        assertTrue(AppB.text(cities.getChildView(0, 0, false, null, screen.listexpand)).contains("Velora BigWing Fatmawati"));

        screen.btndetail.performClick();
        String text = AppB.text(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView());
        assertTrue(text, text.contains("Dealer BigWing melayani penjualan"));
    }
}
