/*
 * Tests the tour plan's hotel, restaurant and fuel-station screens against a stub server and a
 * fake map, plus submitting a new hotel. setUp logs user 1 in and grants location permissions
 * before each test. deviceAt feeds a position to the shadow location manager, so screens opened
 * afterwards centre on and measure distances from it. The helpers wait on asynchronous loading:
 * markers polls until the map exists and holds exactly the expected number of markers, and nearest
 * confirms the nearest-places dialog and waits for the list it opens. The place picker's static
 * nextPlace is cleared after each test because a static field outlives the test instance.
 */
package com.calnevel.welovehonda;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.libraries.places.compat.ui.PlacePicker;
import examples.AppStart;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;
import java.util.stream.Collectors;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import playservices.PlayServicesMap;
import stubserver.StubServer;

/** Tour plan places: community hotels and restaurants and Places results near the device, adding a hotel. */
@RunWith(RobolectricTestRunner.class)
public class PlacesTest {
    /**
     * JUnit creates a new test instance for each test, so this is read again for every test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        AppStart.startProviders();
        AppB.logIn("1", "tok-1-9c2e71a4", "Budi");
        // Both permissions are granted, so a screen asking for either one finds it already
        // granted.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void tearDown() {
        // Static, so without this reset a place chosen in one test would carry into the next.
        PlacePicker.nextPlace = null;
    }

    /** The hotel tab of the tour plan, through the group's tab bar. */
    private TourPlanHotelActivity hotelTab() throws Exception {
        TourPlanStartActivity start = AppStart.start(TourPlanStartActivity.class, new Intent(app, TourPlanStartActivity.class));
        // llbar2 is the hotel tab; the cast below fails if another screen opens instead.
        start.findViewById(R.id.llbar2).performClick();
        return (TourPlanHotelActivity) AppStart.next(start);
    }

    private static String title(ListView list, int row) {
        // Each row view is built fresh, so the text reflects the adapter's current data.
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.ttitle)).getText().toString();
    }

    private static String distance(ListView list, int row) {
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.tdesc)).getText().toString();
    }

    /** The device's position, as its location provider reports it. */
    private void deviceAt(double lat, double lon) {
        // Call this before opening a screen. The sorting test calls it again to move the device
        // before the restaurant tab opens.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(TourPlanTest.at(lat, lon));
    }

    /** Taps "nearest" and picks the in-app list: the list the screen opens, loaded. */
    private static PlaceListActivity nearest(Activity screen) throws Exception {
        screen.findViewById(R.id.imgnear).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.idle();
        PlaceListActivity list = (PlaceListActivity) AppStart.next(screen);
        // The list fills asynchronously; waiting for a row means the place fetch and sort are
        // done.
        AppStart.waitFor(() -> list.ListView.getAdapter().getCount() > 0);
        return list;
    }

    /** The titles of the markers on a screen's map, once it shows {@code count}. */
    static List<String> markers(Supplier<GoogleMap> map, int count) throws Exception {
        // map.get() is read again on each poll because the screen's map field is set only once the
        // map is ready. The count must match exactly, so extra markers also fail.
        AppStart.waitFor(() -> map.get() != null && PlayServicesMap.of(map.get()).markers().size() == count);
        return PlayServicesMap.of(map.get()).markers().stream().map(Marker::getTitle).collect(Collectors.toList());
    }

    @Test
    public void nearestPlacesListSortedByDistance() throws Exception {
        deviceAt(-6.2600, 106.8130); // Kemang
        TourPlanHotelActivity hotels = hotelTab();
        // Waiting for all five markers makes sure the hotel screen has finished loading before
        // nearest is tapped.
        markers(() -> hotels.googleMap, 5);
        PlaceListActivity list = nearest(hotels);
        assertEquals("List Hotel", list.tactionbartitle.getText().toString());
        assertEquals(2, list.ListView.getAdapter().getCount()); // Bandung's hotel lies beyond 50 km
        assertEquals("Wisma Kebayoran", title(list.ListView, 0));
        // The distance is shown in kilometres with one decimal, measured from the simulated
        // position.
        assertEquals("2.4 KM Dari Lokasi Anda", distance(list.ListView, 0));
        assertEquals("Hotel Cemara Menteng", title(list.ListView, 1));

        // Moved before the restaurant tab opens, so that list is sorted from the second position.
        deviceAt(-6.9000, 107.6100); // Bandung
        hotels.findViewById(R.id.llbar3).performClick();
        TourPlanRestoActivity restaurants = (TourPlanRestoActivity) AppStart.next(hotels);
        markers(() -> restaurants.googleMap, 5);
        PlaceListActivity restos = nearest(restaurants);
        assertEquals(2, restos.ListView.getAdapter().getCount());
        assertEquals("Warung Nasi Ibu Imas", title(restos.ListView, 0));
        assertEquals("Sate Maranggi Cibungur", title(restos.ListView, 1));
    }

    @Test
    public void mapsShowCommunityAndNearbyPlacesWithDirectionsAndStationSearch() throws Exception {
        deviceAt(-6.2600, 106.8130); // Kemang
        TourPlanHotelActivity hotels = hotelTab();
        // The members' hotels, then lodging within 20 km from the Places search.
        assertEquals(Arrays.asList("Hotel Cemara Menteng", "Wisma Kebayoran", "Hotel Dago Asri", "Hotel Kemang Indah", "Hotel Sentral Cikini"),
                markers(() -> hotels.googleMap, 5));
        PlayServicesMap map = PlayServicesMap.of(hotels.googleMap);
        // The camera is expected exactly on the simulated device position.
        assertEquals(new LatLng(-6.26, 106.813), map.camera().target);
        hotels.findViewById(R.id.imgdirections).performClick();
        // Directions before any marker is selected only shows this hint toast.
        assertEquals("Klik Hotel yang ingin dituju", ShadowToast.getTextOfLatestToast());
        // Selecting the second marker makes it the directions target.
        map.click(map.markers().get(1));
        hotels.findViewById(R.id.imgdirections).performClick();
        // The destination is that marker's coordinates as latitude and longitude.
        assertEquals("http://maps.google.com/maps?daddr=-6.244, 106.799", shadowOf(hotels).getNextStartedActivity().getDataString());
        map.clickInfoWindow(map.markers().get(3)); // a Places result: its page on Google Maps
        assertEquals("https://www.google.co.id/maps/place/Hotel+Kemang+Indah", shadowOf(hotels).getNextStartedActivity().getDataString());

        // llbar4 is the fuel-station tab.
        hotels.findViewById(R.id.llbar4).performClick();
        TourPlanSPBUActivity stations = (TourPlanSPBUActivity) AppStart.next(hotels);
        assertEquals(Arrays.asList("SPBU 31.128.02 Tendean", "SPBU 31.133.03 Pancoran", "SPBU 31.102.01 Cikini"),
                markers(() -> stations.googleMap, 3));
        // The lowercase query matches the capitalised name, so the search ignores case.
        stations.etsearch.setText("cikini");
        // The search runs on the keyboard's search action, not on each keystroke.
        stations.etsearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Only the matching station's marker remains on the map.
        assertEquals(Collections.singletonList("SPBU 31.102.01 Cikini"), markers(() -> stations.googleMap, 1));
    }

    @Test
    public void addHotelWithPhotoWaitsForVerification() throws Exception {
        TourPlanHotelActivity hotels = hotelTab();
        hotels.findViewById(R.id.imgadd).performClick();
        AddHotelActivity add = (AddHotelActivity) AppStart.next(hotels);
        ((EditText) add.findViewById(R.id.etname)).setText("Hotel Melati Bogor");
        // Sets the location through the place picker, using the place name and coordinates
        // TourPlanTest.pick is given.
        TourPlanTest.pick(add, add.findViewById(R.id.etlocation), "Bogor", -6.5950, 106.7990);
        ((EditText) add.findViewById(R.id.etprice)).setText("350000");
        ((EditText) add.findViewById(R.id.etreview)).setText("Dekat stasiun, parkir motor aman.");
        // Keeps the photo's bytes so the test can later compare them with what the server stores.
        byte[] photo = TourPlanTest.takePhoto(add, R.id.imgaddfoto);
        add.findViewById(R.id.btnsubmit).performClick();
        AppStart.waitFor(() -> shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()
                .contains("Hai Budi,\n\nTerima kasih atas review nya, postingan ini akan melalui proses verifikasi"));
        // The form is cleared after a successful submit.
        assertEquals("", ((EditText) add.findViewById(R.id.etname)).getText().toString());

        // The server keeps the photo of the new place (id 9), which waits for verification.
        assertArrayEquals(photo, TourPlanTest.served("https://api.calnevel.example/img/hotel-9.png"));
        Intent bogor = new Intent(app, PlaceListActivity.class).putExtra("type", "Hotel")
                .putExtra("lat", "-6.5950").putExtra("lon", "106.7990").putExtra("key", "");
        PlaceListActivity list = AppStart.start(PlaceListActivity.class, bogor);
        AppStart.waitFor(() -> list.ListView.getAdapter().getCount() > 0);
        for (int i = 0; i < list.ListView.getAdapter().getCount(); i++) {
            // The new hotel is expected to be absent from every row, because it still awaits
            // verification.
            assertTrue(!title(list.ListView, i).equals("Hotel Melati Bogor"));
        }
    }
}
