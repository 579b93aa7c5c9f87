/*
 * Walks the seasonal programs reached from app B's home grid and checks what each screen shows
 * from the server's data. fromHome waits for a grid label to appear and taps it. bsh also waits
 * for the hub's loading dialog to close. tap clicks a view and returns the activity it started.
 * Tests chain these helpers to reach deep screens. Some tests switch the GPS provider on or off,
 * or drive the date picker and the city dialog. Data arrives asynchronously, so assertions wait on
 * adapters or view text before reading.
 */
package com.calnevel.welovehonda;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import examples.AppStart;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import stubserver.StubServer;

/** The seasonal programs reached from the home grid, inside the server's schedule windows. */
@RunWith(RobolectricTestRunner.class)
public class SeasonalTest {

    @Before
    public void setUp() throws Exception {
        // Only the server is started here. The GPS tracker test starts the providers itself.
        StubServer.start();
    }

    /** Starts app B and taps the home grid item with this label. */
    private static Activity fromHome(String label) throws Exception {
        MainActivity home = AppB.home();
        // The grid labels come from the server, so a label can be missing right after the home
        // opens, and tapping before it appears would find nothing.
        AppStart.waitFor(() -> AppB.labels(home.menugrid).contains(label));
        return AppB.grid(home, label);
    }

    private static BSHActivity bsh() throws Exception {
        BSHActivity hub = (BSHActivity) fromHome("Bale Santai Velora");
        // Callers tap on the hub only after the loading dialog from BaseActivity has closed.
        AppStart.waitFor(() -> !((BaseActivity) hub).dialog.isShowing());
        return hub;
    }

    private static Activity tap(Activity screen, int id) throws Exception {
        screen.findViewById(id).performClick();
        return AppStart.next(screen);
    }

    /**
     * Takes a View rather than an Activity, so it reads list rows and dialog decor views alike.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void homecomingSliderAndRegisterPointsByArea() throws Exception {
        MBHActivity mbh = (MBHActivity) fromHome("Mudik Bareng Velora");
        ViewPager slider = mbh.findViewById(R.id.container);
        // Both the adapter and the end of the loading dialog are awaited, since either can come
        // after the other.
        AppStart.waitFor(() -> slider.getAdapter() != null && !mbh.dialog.isShowing());
        assertEquals(3, slider.getAdapter().getCount());
        assertEquals(View.VISIBLE, mbh.llregpoint.getVisibility());
        // A wait rather than an assertion, because the entry is hidden only once the schedule
        // reply has been applied.
        AppStart.waitFor(() -> mbh.llgpstrack.getVisibility() == View.GONE); // its window has passed

        RegisterPointActivity points = (RegisterPointActivity) tap(mbh, R.id.llregpoint);
        ExpandableListView areas = points.findViewById(R.id.listexpand);
        // The adapter is set only after the points load, so both its presence and a non-empty
        // group count are awaited before counting.
        AppStart.waitFor(() -> areas.getExpandableListAdapter() != null && areas.getExpandableListAdapter().getGroupCount() > 0);
        assertEquals(3, areas.getExpandableListAdapter().getGroupCount());
        assertEquals(3, areas.getExpandableListAdapter().getChildrenCount(0)); // Jakarta
        assertEquals(1, areas.getExpandableListAdapter().getChildrenCount(2)); // Bandung
    }

    @Test
    public void poskoListSearchDetailAndFacilitiesWithGpsOff() throws Exception {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // With GPS disabled, the posko button shows a dialog, and cancelling it leads to the plain
        // list screen instead of the map.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        BSHActivity hub = bsh();
        hub.findViewById(R.id.imgposko).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btncencel).performClick();
        AllPoskoActivity all = (AllPoskoActivity) AppStart.next(hub);
        ListView list = all.findViewById(R.id.lsAllposko);
        AppStart.waitFor(() -> list.getAdapter().getCount() == 4);
        ((SearchView) all.findViewById(R.id.etsearch)).setQuery("cibungur", false);
        // The query is applied without submitting, and the filter already narrows the four posko
        // to the single match.
        assertEquals(1, list.getAdapter().getCount());

        // performItemClick needs a row view, so one is built from the adapter for position 0, the
        // only remaining row.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        AlertDialog detail = ShadowAlertDialog.getLatestAlertDialog();
        // The detail dialog is filled after a request, so a non-empty price field marks it as
        // loaded.
        AppStart.waitFor(() -> text(detail.getWindow().getDecorView(), R.id.tpriceposko).length() > 0);
        assertEquals("Posko Cibungur Purwakarta", text(detail.getWindow().getDecorView(), R.id.tnameposko));
        // The price field dials the posko's number and the maps button opens directions to its
        // coordinates, and each intent is read as the list screen's next started activity.
        detail.findViewById(R.id.tpriceposko).performClick();
        assertEquals("tel:0264-8223002", shadowOf(all).getNextStartedActivity().getDataString());
        detail.findViewById(R.id.bmapsposko).performClick();
        assertEquals("http://maps.google.com/maps?daddr=-6.5420,107.4380", shadowOf(all).getNextStartedActivity().getDataString());

        // The description opens a facilities dialog, and its next button replaces it with the
        // following category, so each new dialog is fetched again as the latest.
        detail.findViewById(R.id.tdesposko).performClick();
        AlertDialog facilities = ShadowAlertDialog.getLatestAlertDialog();
        AppStart.waitFor(() -> text(facilities.getWindow().getDecorView(), R.id.ttype).length() > 0);
        assertEquals("Fasilitas Umum", text(facilities.getWindow().getDecorView(), R.id.ttype));
        facilities.findViewById(R.id.tnext).performClick();
        AlertDialog bikers = ShadowAlertDialog.getLatestAlertDialog();
        AppStart.waitFor(() -> text(bikers.getWindow().getDecorView(), R.id.ttype).length() > 0);
        assertEquals("Layanan Kendaraan", text(bikers.getWindow().getDecorView(), R.id.ttype));
    }

    @Test
    public void poskoScreenWithGpsOnLoadsPoskoAndOpensTheList() throws Exception {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // With GPS enabled, the same button opens the map screen directly, with no dialog.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        PoskoActivity posko = (PoskoActivity) tap(bsh(), R.id.imgposko);
        // hasPosko marks that the posko reply arrived, and the same four places appear in the list
        // screen.
        AppStart.waitFor(() -> posko.hasPosko);
        assertEquals(4, posko.lsPlace.size());
        // without a location permission the loading closes, and a search matches the address
        AppStart.waitFor(() -> !posko.dialog.isShowing() && posko.googleMap != null);
        posko.etsearch.setText("bandung");
        // Sending the search action through onEditorAction runs the same handler as the keyboard's
        // search key.
        posko.etsearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(Arrays.asList("Posko Cileunyi", "Posko Nagreg"), PlacesTest.markers(() -> posko.googleMap, 2));
        posko.findViewById(R.id.etsearch).performClick();
        AllPoskoActivity all = (AllPoskoActivity) tap(posko, R.id.tvposko);
        ListView list = all.findViewById(R.id.lsAllposko);
        // The full list is unfiltered, showing all four posko again whatever was searched on the
        // map.
        AppStart.waitFor(() -> list.getAdapter().getCount() == 4);
    }

    @Test
    public void ridingTipsSlider() throws Exception {
        RidingTipsActivity tips = (RidingTipsActivity) tap(bsh(), R.id.imgtips);
        TipsBerkendaraActivity slider = (TipsBerkendaraActivity) tap(tips, R.id.lltips);
        ViewPager pager = slider.findViewById(R.id.container);
        AppStart.waitFor(() -> pager.getAdapter() != null);
        assertEquals(3, pager.getAdapter().getCount());
    }

    @Test
    public void prayersOneToFour() throws Exception {
        // The taps are nested: the hub's tips button opens the tips screen, whose prayer row opens
        // the prayer menu.
        DoaActivity doa = (DoaActivity) tap(tap(bsh(), R.id.imgtips), R.id.lldoa);
        int[] rows = {R.id.llniat, R.id.llbuka, R.id.llmakan, R.id.llperjalanan};
        String[] first = {"Niat Puasa Ramadan", "Doa Berbuka Puasa", "Doa Sebelum Makan", "Doa Naik Kendaraan"};
        for (int i = 0; i < rows.length; i++) {
            Activity pray = tap(doa, rows[i]);
            // Each prayer screen exposes its list in a field named ListView on a different class,
            // so the cast depends on the index; rows and expected titles line up by that same
            // index.
            ListView list = i == 0 ? ((NiatPuasaActivity) pray).ListView : i == 1 ? ((BukaActivity) pray).ListView
                    : i == 2 ? ((SebelumMakanActivity) pray).ListView : ((SebelumPerjalananActivity) pray).ListView;
            AppStart.waitFor(() -> list.getAdapter().getCount() > 0);
            // Each of the four screens holds two prayers, and the first row's title tells the
            // screens apart.
            assertEquals(2, list.getAdapter().getCount());
            assertEquals(first[i], text(list.getAdapter().getView(0, null, list), R.id.tvpray1));
        }
    }

    @Test
    public void prayerTimesForAnotherCityAndTheNextDay() throws Exception {
        JadwalSholatActivity times = (JadwalSholatActivity) tap(tap(bsh(), R.id.imgtips), R.id.lljadwal);
        // The city shown before any choice is the default one.
        assertEquals("Jakarta", times.tvkota.getText().toString());
        times.tvtanggal.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month 11 is the twelfth month, since the picker counts months from zero.
        picker.updateDate(2026, 11, 20);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The heading is rewritten in long Indonesian form once the picker closes, so the test
        // waits for that exact text before reading times.
        AppStart.waitFor(() -> times.tvtanggal.getText().toString().equals("Minggu, 20 Desember 2026"));
        // Row 0 of the schedule list carries the chosen day's prayer times.
        assertEquals("04:09", text(times.lsjadwal.getAdapter().getView(0, null, times.lsjadwal), R.id.tvsubuh));

        times.tvkota.performClick();
        ListView cities = ShadowDialog.getLatestDialog().findViewById(R.id.lsCity);
        // The city dialog loads three cities, and the query then narrows them so that position 0
        // is the wanted city.
        AppStart.waitFor(() -> cities.getAdapter().getCount() == 3);
        ((SearchView) ShadowDialog.getLatestDialog().findViewById(R.id.search_city)).setQuery("band", false);
        cities.performItemClick(cities.getAdapter().getView(0, null, cities), 0, 0);
        assertEquals("Bandung", times.tvkota.getText().toString());
        // Choosing a city updates the label at once, but the times change only after a new fetch,
        // hence the wait.
        AppStart.waitFor(() -> text(times.lsjadwal.getAdapter().getView(0, null, times.lsjadwal), R.id.tvsubuh).equals("04:03"));

        // The right arrow moves one day ahead and keeps the chosen city.
        times.imgrightSlide.performClick();
        AppStart.waitFor(() -> times.tvtanggal.getText().toString().equals("Senin, 21 Desember 2026"));
        assertEquals("04:04", text(times.lsjadwal.getAdapter().getView(0, null, times.lsjadwal), R.id.tvsubuh));
        assertEquals("18:09", text(times.lsjadwal.getAdapter().getView(0, null, times.lsjadwal), R.id.tvmaghrib));
    }

    @Test
    public void infoSlider() throws Exception {
        InfoHondaActivity info = (InfoHondaActivity) tap(bsh(), R.id.imginfo);
        ViewPager pager = info.findViewById(R.id.container);
        AppStart.waitFor(() -> pager.getAdapter() != null);
        assertEquals(3, pager.getAdapter().getCount());
        // The indicator has one child per page, matching the pager's three.
        assertEquals(3, info.pageindicator.getChildCount());
    }

    @Test
    public void gpsTrackerOpensTheTrackerPage() throws Exception {
        // This test opens the tracker screen directly rather than from the home, so it starts the
        // providers itself.
        AppStart.startProviders();
        GPSTrackerActivity tracker = AppStart.start(GPSTrackerActivity.class, new Intent(RuntimeEnvironment.getApplication(), GPSTrackerActivity.class));
        WebViewAppActivity page = (WebViewAppActivity) tap(tracker, R.id.btnapk);
        // The button opens an in-app web page, and the URL it loaded is read from the WebView's
        // shadow.
        assertEquals("http://trip-tracker.example/mobile/", shadowOf((WebView) page.findViewById(R.id.wbView)).getLastLoadedUrl());
    }
}
