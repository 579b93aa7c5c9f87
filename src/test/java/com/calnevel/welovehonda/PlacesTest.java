package com.calnevel.welovehonda;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.google.android.libraries.places.compat.ui.PlacePicker;
import examples.AppStart;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import stubserver.StubServer;

/** Tour plan places: community hotels and restaurants near the device, adding a hotel. */
@RunWith(RobolectricTestRunner.class)
public class PlacesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        AppStart.startProviders();
        AppB.logIn("1", "tok-1-9c2e71a4", "Budi");
    }

    @After
    public void tearDown() {
        PlacePicker.nextPlace = null;
    }

    /** The hotel tab of the tour plan, through the group's tab bar. */
    private TourPlanHotelActivity hotelTab() throws Exception {
        TourPlanStartActivity start = AppStart.start(TourPlanStartActivity.class, new Intent(app, TourPlanStartActivity.class));
        start.findViewById(R.id.llbar2).performClick();
        return (TourPlanHotelActivity) AppStart.next(start);
    }

    private static String title(ListView list, int row) {
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.ttitle)).getText().toString();
    }

    private static String distance(ListView list, int row) {
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.tdesc)).getText().toString();
    }

    /** Taps "nearest" and picks the in-app list: the Intent the screen sends, with the device's position. */
    private static Intent nearest(Activity screen, String lat, String lon) {
        screen.findViewById(R.id.imgnear).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.idle();
        Intent sent = shadowOf(screen).getNextStartedActivity();
        assertEquals(PlaceListActivity.class.getName(), sent.getComponent().getClassName());
        // Without Play services the screen gets no fused location: the position it would put.
        return sent.putExtra("lat", lat).putExtra("lon", lon);
    }

    @Test
    public void nearestPlacesListSortedByDistance() throws Exception {
        TourPlanHotelActivity hotels = hotelTab();
        PlaceListActivity list = AppStart.start(PlaceListActivity.class, nearest(hotels, "-6.2600", "106.8130")); // Kemang
        AppStart.waitFor(() -> list.ListView.getAdapter().getCount() > 0);
        assertEquals("List Hotel", list.tactionbartitle.getText().toString());
        assertEquals(2, list.ListView.getAdapter().getCount()); // Bandung's hotel lies beyond 50 km
        assertEquals("Wisma Kebayoran", title(list.ListView, 0));
        assertEquals("2.4 KM Dari Lokasi Anda", distance(list.ListView, 0));
        assertEquals("Hotel Cemara Menteng", title(list.ListView, 1));

        hotels.findViewById(R.id.llbar3).performClick();
        TourPlanRestoActivity restaurants = (TourPlanRestoActivity) AppStart.next(hotels);
        PlaceListActivity restos = AppStart.start(PlaceListActivity.class, nearest(restaurants, "-6.9000", "107.6100")); // Bandung
        AppStart.waitFor(() -> restos.ListView.getAdapter().getCount() > 0);
        assertEquals(2, restos.ListView.getAdapter().getCount());
        assertEquals("Warung Nasi Ibu Imas", title(restos.ListView, 0));
        assertEquals("Sate Maranggi Cibungur", title(restos.ListView, 1));

        restaurants.findViewById(R.id.llbar4).performClick();
        assertTrue(AppStart.next(restaurants) instanceof TourPlanSPBUActivity);
    }

    @Test
    public void addHotelWithPhotoWaitsForVerification() throws Exception {
        TourPlanHotelActivity hotels = hotelTab();
        hotels.findViewById(R.id.imgadd).performClick();
        AddHotelActivity add = (AddHotelActivity) AppStart.next(hotels);
        ((EditText) add.findViewById(R.id.etname)).setText("Hotel Melati Bogor");
        TourPlanTest.pick(add, add.findViewById(R.id.etlocation), "Bogor", -6.5950, 106.7990);
        ((EditText) add.findViewById(R.id.etprice)).setText("350000");
        ((EditText) add.findViewById(R.id.etreview)).setText("Dekat stasiun, parkir motor aman.");
        byte[] photo = TourPlanTest.takePhoto(add, R.id.imgaddfoto);
        add.findViewById(R.id.btnsubmit).performClick();
        AppStart.waitFor(() -> shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()
                .contains("Hai Budi,\n\nTerima kasih atas review nya, postingan ini akan melalui proses verifikasi"));
        assertEquals("", ((EditText) add.findViewById(R.id.etname)).getText().toString());

        // The server keeps the photo of the new place (id 9), which waits for verification.
        assertArrayEquals(photo, TourPlanTest.served("https://api.calnevel.example/img/hotel-9.png"));
        Intent bogor = new Intent(app, PlaceListActivity.class).putExtra("type", "Hotel")
                .putExtra("lat", "-6.5950").putExtra("lon", "106.7990").putExtra("key", "");
        PlaceListActivity list = AppStart.start(PlaceListActivity.class, bogor);
        AppStart.waitFor(() -> list.ListView.getAdapter().getCount() > 0);
        for (int i = 0; i < list.ListView.getAdapter().getCount(); i++) {
            assertTrue(!title(list.ListView, i).equals("Hotel Melati Bogor"));
        }
    }
}
