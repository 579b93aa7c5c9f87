/*
 * Exercises the tour plan from start to finish. A trip is set up by picking start and end places
 * and then started. It is tracked through the tracking service and simulated locations, then ended
 * into a result screen with photo upload, sharing and check-ins. History and top users are read
 * afterwards. setUp logs user 1 in and grants location permissions. tearDown clears
 * PlacePicker.nextPlace, the static field that pick sets to feed the picker. Results between
 * screens are relayed by hand with receiveResult. Server effects are confirmed by fetching what
 * the server serves at an address. Waits advance the main looper in time, so timers and polling
 * run.
 */
package com.calnevel.welovehonda;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import com.calnevel.welovehonda.fragment.SPBUFragment;
import com.calnevel.welovehonda.fragment.TopUserFragment;
import com.calnevel.welovehonda.services.TrackingServices;
import com.calnevel.welovehonda.util.function;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.compat.Place;
import com.google.android.libraries.places.compat.ui.PlacePicker;
import examples.AppStart;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import playservices.PlayServicesMap;
import stubserver.StubServer;

/** Tour plan: trips from its start screens to the result, the history and the top users. */
@RunWith(RobolectricTestRunner.class)
public class TourPlanTest {
    /**
     * The Robolectric application, used for services, permissions and the saved preferences the
     * tests read.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        AppStart.startProviders();
        // Budi's saved session, as LoginActivity leaves it.
        AppB.logIn("1", "tok-1-9c2e71a4", "Budi");
        // Both location permissions are granted before any screen opens, so screens that check
        // them find them held.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void tearDown() {
        // nextPlace is static, so a value left by one test would otherwise still be returned by
        // the picker in the next one.
        PlacePicker.nextPlace = null;
    }

    /** Taps a place field: the picker returns nextPlace to the screen, as Android delivers a result. */
    static void pick(Activity screen, View field, String address, double lat, double lon) throws Exception {
        // The picker activity returns this static value as its result when it is created.
        PlacePicker.nextPlace = new Place(address, new LatLng(lat, lon));
        field.performClick();
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        // Resolving the request checks that the picker activity is declared, since the platform
        // could not start it otherwise.
        assertNotNull(screen.getPackageManager().resolveActivity(request, 0)); // declared in the manifest
        // The picker is built from the very request intent, and its result code and data are
        // handed to the screen as the platform would deliver them.
        Activity picker = Robolectric.buildActivity(Class.forName(request.getComponent().getClassName()).asSubclass(Activity.class), request).create().get();
        shadowOf(screen).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    static Activity tapNext(Activity screen, int id) throws Exception {
        screen.findViewById(id).performClick();
        return AppStart.next(screen);
    }

    /** Taps the photo button and answers the chooser as the camera does; returns the bytes the screen saved. */
    static byte[] takePhoto(Activity screen, int button) throws Exception {
        screen.findViewById(button).performClick();
        // Popping the plain started-activity queue keeps this request from being read later as
        // another started activity; the chooser itself is taken from the for-result queue.
        shadowOf(screen).getNextStartedActivity();
        Intent chooser = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The camera returns its thumbnail in the "data" extra, and a solid 40 by 30 bitmap is
        // enough for the screen to save and upload.
        Bitmap thumbnail = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        thumbnail.eraseColor(0xffe72230);
        shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra("data", thumbnail));
        // The bytes are read back from the file the screen writes to external storage, so they can
        // be compared with the uploaded copy.
        return Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "myimage.png").toPath());
    }

    /** What the stub server serves at this address. */
    static byte[] served(String url) throws Exception {
        // Reads the whole response, which tests use to confirm that uploads and route points
        // reached the server.
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    static Location at(double lat, double lon) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lon);
        // Both times are set, because a Location without a time or an elapsed-realtime value
        // counts as incomplete.
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return l;
    }

    @Test
    public void tripStartedTrackedAndEndedShowsInHistoryAndTopUsers() throws Exception {
        TourPlanStartActivity start = AppStart.start(TourPlanStartActivity.class, new Intent(app, TourPlanStartActivity.class));
        pick(start, start.findViewById(R.id.etstart), "Alun-alun Depok", -6.4000, 106.8200);
        pick(start, start.findViewById(R.id.etend), "Monas, Jakarta Pusat", -6.1754, 106.8272);
        // Swapping exchanges the two fields, so the trip now runs from the second pick to the
        // first.
        start.findViewById(R.id.imgswap).performClick();
        assertEquals("Monas, Jakarta Pusat", start.etstart.getText().toString());
        start.findViewById(R.id.imgstart).performClick();
        AppStart.waitFor(start::isFinishing);
        assertEquals("Perjalanan Dimulai!", ShadowToast.getTextOfLatestToast());

        // The tracking service, as Android starts it, sends the device's route points.
        Intent tracking = shadowOf(app).getAllStartedServices().stream().filter(i -> i.getComponent() != null
                && i.getComponent().getClassName().equals(TrackingServices.class.getName())).findFirst().get();
        // The service is found among started services by class name, and its START_PLAY flag must
        // be true.
        assertTrue(tracking.getBooleanExtra(TrackingServices.START_PLAY, false));
        // Robolectric does not run started services, so the service is built and its start command
        // run with the trip's own intent.
        Robolectric.buildService(TrackingServices.class, tracking).create().startCommand(0, 1);
        TripActivity trip = (TripActivity) AppStart.next(start);
        assertEquals("Monas, Jakarta Pusat", trip.taddrfrom.getText().toString());
        assertEquals("Alun-alun Depok", trip.taddrdest.getText().toString());
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // A device moves for at least 10 s between two points, so each reaches the server first.
        String route = "https://api.calnevel.example/api/get_check_in?xs=1&trip_id=" + function.getPreverence(app, "tripid");
        // For each point, the route endpoint, keyed by the trip id saved in preferences, is polled
        // up to 150 times 200 ms apart, about 30 s, until that latitude shows up.
        for (double lat : new double[] {-6.1754, -6.1979, -6.2204}) {
            shadowOf(lm).simulateLocation(at(lat, 106.8272));
            // Advancing the main looper by 11 s passes the 10 s gap between points, so this point
            // is sent.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
            for (int i = 0; i < 150 && !new String(served(route)).contains(String.valueOf(lat)); i++) {
                Thread.sleep(200);
            }
        }
        // The screen polls the route every 10 s until it has the last point.
        for (int i = 0; i < 150 && !(trip.lsCheckin.size() > 1
                && trip.lsCheckin.get(trip.lsCheckin.size() - 1).getLatitude().equals("-6.2204")); i++) {
            // Each try sleeps so background requests can finish, then advances the looper 10 s to
            // fire the screen's next poll.
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        }
        // The last check-in must be the third latitude, showing that all three points reached the
        // screen.
        assertEquals("-6.2204", trip.lsCheckin.get(trip.lsCheckin.size() - 1).getLatitude());
        // The whole route is drawn, the camera on its last point.
        assertEquals(2, PlayServicesMap.of(trip.map).polylines().size());
        // The camera must centre on the last point, compared within 1e-9 degrees.
        assertEquals(-6.2204, PlayServicesMap.of(trip.map).camera().target.latitude, 1e-9);

        trip.findViewById(R.id.bstop).performClick();
        AppStart.waitFor(trip::isFinishing);
        TripResultActivity result = (TripResultActivity) AppStart.next(trip);
        assertEquals("Monas, Jakarta Pusat", result.taddrfrom.getText().toString());
        // Distance and time are filled in only after the result screen loads its data.
        AppStart.waitFor(() -> result.tdistance.getText().length() > 0);
        assertEquals("4.976KM", result.tdistance.getText().toString());
        assertEquals("0 Jam 1 Menit", result.ttime.getText().toString());
        // A photo from the camera is uploaded; the server serves it as the trip's image.
        byte[] photo = takePhoto(result, R.id.imgaddfoto);
        // The add-photo label turns invisible once the upload completes, which marks when the
        // served copy can be compared.
        AppStart.waitFor(() -> result.taddfoto.getVisibility() == View.INVISIBLE);
        // The server must serve exactly the bytes the screen saved, so the upload reached it
        // unchanged.
        assertArrayEquals(photo, served("https://api.calnevel.example/img/trip-4.png"));
        assertEquals(2, PlayServicesMap.of(result.map).polylines().size());
        // Shared with the map's snapshot in the card.
        result.findViewById(R.id.imgshare).performClick();
        AppStart.idle();
        // The share intent is wrapped in a chooser, and the inner send intent is read from
        // EXTRA_INTENT.
        Intent share = shadowOf(result).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/jpeg", share.getType());

        // Check in where the rider stopped, in Depok, where Sari checked in before.
        shadowOf(lm).simulateLocation(at(-6.3702, 106.8301));
        // The location is set before the check-in screen opens, so it looks up people at that
        // spot.
        TripCheckinActivity checkin = (TripCheckinActivity) tapNext(result, R.id.imgcheckin);
        // The count shows the one earlier check-in there, and the list names only that user.
        AppStart.waitFor(() -> checkin.tnumpeople.getText().toString().equals("1 People Here"));
        assertEquals("Sari\n", AppB.text(checkin.llpeoplehere));
        checkin.bcheckin.performClick();
        AppStart.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("Check in Berhasil"));
        // Dismissing the success alert closes the check-in screen.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        AppStart.idle();
        assertTrue(checkin.isFinishing());
        // Budi is here now too.
        TripCheckinActivity later = (TripCheckinActivity) tapNext(result, R.id.imgcheckin);
        // A second visit counts two people, so the check-in was stored on the server.
        AppStart.waitFor(() -> later.tnumpeople.getText().toString().equals("2 People Here"));

        // History (tab 5) and top users (tab 6) through the tour plan's tab bar.
        TourPlanStartActivity again = AppStart.start(TourPlanStartActivity.class, new Intent(app, TourPlanStartActivity.class));
        // Each tab in the bar opens as its own activity, started from the current one.
        again.findViewById(R.id.llbar5).performClick();
        TourPlanHistoryActivity history = (TourPlanHistoryActivity) AppStart.next(again);
        // Two trips are listed, the one just ended and one already on the server, and the first
        // carries the swapped end address.
        AppStart.waitFor(() -> history.listView.getAdapter().getCount() == 2);
        assertEquals("Alun-alun Depok", history.lsTrip.get(0).getEnd_address());
        history.findViewById(R.id.llbar6).performClick();
        TourPlanTopUserActivity top = (TourPlanTopUserActivity) AppStart.next(history);
        AppStart.waitFor(() -> top.lsCheckin.size() > 0);
        // Page 0 of the top-users pager holds the journeys list, reached through the pager's first
        // child.
        ListView journeys = ((ViewPager) top.findViewById(R.id.container)).getChildAt(0).findViewById(R.id.listview);
        AppStart.waitFor(() -> journeys.getAdapter().getCount() == 2);
        View first = journeys.getAdapter().getView(0, null, journeys);
        assertEquals("Budi Santoso", ((TextView) first.findViewById(R.id.ttitle)).getText().toString());
        assertEquals("133 km", ((TextView) first.findViewById(R.id.tdistance)).getText().toString());
    }

    @Test
    public void allInOneScreenShowsHistorySearchesPetrolStationsAndStartsTripFromItsFirstTab() throws Exception {
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // GPS is enabled and a location set before the screen opens, so the nearby searches have a
        // position.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).simulateLocation(at(-6.1910, 106.8390)); // Cikini
        // As ProfileActivity opens it: on the history tab.
        TourPlanActivity plan = AppStart.start(TourPlanActivity.class, new Intent(app, TourPlanActivity.class).putExtra("history", true));
        // The history extra opens the pager on page 4.
        assertEquals(4, plan.mViewPager.getCurrentItem());
        ListView trips = plan.findViewById(R.id.listView);
        AppStart.waitFor(() -> trips.getAdapter().getCount() == 1);
        assertEquals("Gedung Sate, Bandung", ((TextView) trips.getAdapter().getView(0, null, trips).findViewById(R.id.taddress)).getText().toString());

        // The petrol-station tab, once the loading is over: the Places results near the device, searched by name.
        AppStart.waitFor(() -> plan.hasHotel && plan.hasResto && plan.hasSPBU && plan.haslon);
        // All four flags are awaited first because the pages are rebuilt once the places arrive,
        // which would replace a tab read earlier.
        plan.mViewPager.setCurrentItem(3, false);
        AppStart.idle();
        // The petrol-station fragment is found by type among the attached fragments, and its view
        // gives the tab's map and search field.
        View tab3 = plan.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof SPBUFragment).findFirst().get().getView();
        GoogleMap[] stations = new GoogleMap[1];
        ((MapView) tab3.findViewById(R.id.map)).getMapAsync(m -> stations[0] = m);
        // Three stations are near the device before the search narrows them.
        PlacesTest.markers(() -> stations[0], 3);
        EditText search = tab3.findViewById(R.id.etsearch);
        search.setText("tendean");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The name search leaves only the matching station as a marker.
        assertEquals(Collections.singletonList("SPBU 31.128.02 Tendean"), PlacesTest.markers(() -> stations[0], 1));

        plan.mViewPager.setCurrentItem(0, false);
        AppStart.idle();
        // The trip tab lives inside TourPlanActivity, so the picks are relayed to that activity,
        // which started the picker.
        View tab = plan.tripFragment.getView();
        pick(plan, tab.findViewById(R.id.etstart), "Kemang, Jakarta Selatan", -6.2607, 106.8137);
        pick(plan, tab.findViewById(R.id.etend), "Kebun Raya Bogor", -6.5971, 106.8060);
        tab.findViewById(R.id.imgstart).performClick();
        // Starting from the tab finishes the whole screen, and the trip screen is the activity it
        // started.
        AppStart.waitFor(plan::isFinishing);
        TripActivity trip = (TripActivity) AppStart.next(plan);
        assertEquals("Kemang, Jakarta Selatan", trip.taddrfrom.getText().toString());
        assertEquals("Kebun Raya Bogor", trip.taddrdest.getText().toString());
    }

    @Test
    public void leavingBeforeTheTopUsersArriveEndsQuietly() throws Exception {
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).simulateLocation(at(-6.1910, 106.8390)); // Cikini
        // setup runs the activity through create, start and resume, so the pager and its fragments
        // exist.
        ActivityController<TourPlanActivity> plan = Robolectric.buildActivity(TourPlanActivity.class, new Intent(app, TourPlanActivity.class)).setup();
        // The top-user tab asks for the top journeys, then the top check-ins; the screen closes meanwhile.
        plan.get().mViewPager.setCurrentItem(5, false);
        // The fragment is kept so its list can still be checked after the activity is gone.
        TopUserFragment top = (TopUserFragment) plan.get().getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof TopUserFragment).findFirst().get();
        // The activity is destroyed while the top-user requests are still in flight.
        plan.pause().stop().destroy();
        // The test passes if the later reply still fills the fragment's list without failing after
        // destruction.
        AppStart.waitFor(() -> top.lsCheckin.size() > 0);
    }

    @Test
    public void loggedOutHistoryTabAsksToLogInOnce() throws Exception {
        // Logging out first leaves the history tab with no session.
        function.doLogout(app);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).simulateLocation(at(-6.1910, 106.8390)); // Cikini
        TourPlanActivity plan = AppStart.start(TourPlanActivity.class, new Intent(app, TourPlanActivity.class).putExtra("history", true));
        // the pages are rebuilt once the places are in
        AppStart.waitFor(() -> plan.hasHotel && plan.hasResto && plan.hasSPBU && plan.haslon);
        AppStart.idle();
        List<AlertDialog> asks = AppB.alerts("Log In");
        // There is exactly one log-in prompt, even though the pages are rebuilt after the places
        // load.
        assertEquals(1, asks.size());
        asks.get(0).dismiss();
        AppStart.idle();
        // Dismissing the prompt starts the community login screen.
        assertEquals(LoginComunityActivity.class.getName(), shadowOf(plan).getNextStartedActivity().getComponent().getClassName());
        // Only one activity was started, so a second queued start would show that the prompt acted
        // twice.
        assertNull(shadowOf(plan).getNextStartedActivity());
    }
}
