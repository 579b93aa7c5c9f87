/*
 * Drives the notification inbox end to end under Robolectric against a stub server. Each test logs
 * in (or stays a guest), launches from the splash screen, opens the inbox from the home screen's
 * bell, then taps entries whose id decides which screen opens: detail, product, winner, shake or
 * survey. The private helpers chain together. home returns the screen that follows the splash,
 * bell returns an inbox whose list has loaded, indexOf finds a row by notification id rather than
 * by position, and tap clicks that row and returns the screen it starts. Counts such as seven
 * entries for user 1 and four for a guest come from the stub server's fixed data, and push
 * delivery is checked by calling the messaging service directly.
 */
package com.calnevel.welovehonda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import com.calnevel.welovehonda.FCM.MyFirebaseMessagingService;
import com.calnevel.welovehonda.data.notification;
import com.calnevel.welovehonda.data.product;
import com.calnevel.welovehonda.util.function;
import com.google.firebase.messaging.RemoteMessage;
import examples.AppStart;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import stubserver.StubServer;

/** The inbox behind the home screen's bell, and the screens a tap on an entry opens. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    @Before
    public void setUp() throws Exception {
        // Started before every test, so each test reads the stub server's fixture data that the
        // counts and texts below assume.
        StubServer.start();
    }

    /** Logs in as the app does after a login, starts the app and returns its home screen. */
    private static Activity home(String uid, String token, String name) throws Exception {
        // The session is stored before launch so the splash screen already finds the user logged
        // in.
        AppB.logIn(uid, token, name);
        Activity splash = AppStart.launch("com.calnevel.welovehonda");
        // The splash hands over by finishing itself, so waiting for isFinishing guarantees that
        // next returns the screen it started.
        AppStart.waitFor(splash::isFinishing);
        return AppStart.next(splash);
    }

    /** Taps the bell and waits for the list. */
    private static Activity bell(Activity home) throws Exception {
        // This helper waits for a non-empty list, so it cannot be used where an empty inbox is
        // expected; the delete-all test polls its own inbox for zero instead.
        home.findViewById(R.id.imgnotif).performClick();
        Activity inbox = AppStart.next(home);
        AppStart.waitFor(() -> list(inbox).getAdapter().getCount() > 0);
        return inbox;
    }

    private static ListView list(Activity inbox) {
        // Reads the activity's field directly, and throws ClassCastException if the screen passed
        // in is not the inbox.
        return ((NotificationActivity) inbox).listView;
    }

    private static int indexOf(Activity inbox, String id) {
        ListView list = list(inbox);
        // Each adapter item is cast to the notification data class and compared by id, so the
        // tests do not depend on the order of the rows.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((notification) list.getAdapter().getItem(i)).getId().equals(id)) return i;
        }
        // A missing id fails the test right here, instead of returning -1 and then clicking a
        // wrong row.
        throw new AssertionError("no notification " + id);
    }

    /** Taps an entry and creates the screen it opens (after the read status reaches the server). */
    private static Activity tap(Activity inbox, String id) throws Exception {
        ListView list = list(inbox);
        int i = indexOf(inbox, id);
        // Builds a fresh row view to pass as the clicked view, and uses the position as both
        // position and row id.
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        // peekNextStartedActivity leaves the intent in place, so AppStart.next can still consume
        // it on the following line.
        AppStart.waitFor(() -> shadowOf(inbox).peekNextStartedActivity() != null);
        return AppStart.next(inbox);
    }

    private static boolean unreadMark(Activity inbox, String id) {
        ListView list = list(inbox);
        int i = indexOf(inbox, id);
        // Read state is shown only through the visibility of the row's img view. A new row view is
        // inflated each time, so it reflects the adapter's current data.
        return list.getAdapter().getView(i, null, list).findViewById(R.id.img).getVisibility() == View.VISIBLE;
    }

    private static void positive(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the button click posts, so the dialog's effects have happened before the
        // caller checks them.
        AppStart.idle();
    }

    @Test
    public void bellListsInboxMarksReadAndDeletesAll() throws Exception {
        // User 1 with the token the stub server accepts for that user.
        Activity home = home("1", "tok-1-9c2e71a4", "Budi");
        Activity inbox = bell(home);
        // Budi's three notifications and the four sent to everyone.
        assertEquals(7, list(inbox).getAdapter().getCount());
        assertTrue(unreadMark(inbox, "9-u1"));

        // Opening the entry is what marks it read.
        Activity detail = tap(inbox, "9-u1");
        assertTrue(detail instanceof NotificationDetailActivity);
        detail.finish();

        // The inbox opened again shows the entry read.
        Activity again = bell(home);
        assertTrue(!unreadMark(again, "9-u1"));
        // Another of the user's entries is still unread, so opening one entry marks only that
        // entry.
        assertTrue(unreadMark(again, "7-u1"));

        // Delete-all asks for confirmation first, and the positive button performs the delete.
        again.findViewById(R.id.btndelete).performClick();
        positive(ShadowAlertDialog.getLatestAlertDialog());
        AppStart.waitFor(() -> "Notifikasi Berhasil Dihapus".equals(ShadowToast.getTextOfLatestToast()));
        // The list is polled until it is empty, because the bell helper would wait forever for a
        // row.
        AppStart.waitFor(() -> list(again).getAdapter().getCount() == 0);
    }

    @Test
    public void guestInboxListsWhatWasSentToTheDevice() throws Exception {
        // No logIn call, so the app runs as a guest.
        Activity splash = AppStart.launch("com.calnevel.welovehonda");
        AppStart.waitFor(splash::isFinishing);
        Activity inbox = bell(AppStart.next(splash));
        // Only the four notifications sent to everyone, none of a member's.
        assertEquals(4, list(inbox).getAdapter().getCount());
    }

    @Test
    public void detailShowsBodyOpensRedirectAndDeletes() throws Exception {
        Activity home = home("1", "tok-1-9c2e71a4", "Budi");
        // The same entry that the first test marks read, opened here straight into its detail
        // screen.
        Activity detail = tap(bell(home), "9-u1");
        assertEquals("Jadwal Servis Gratis Desember", ((TextView) detail.findViewById(R.id.ttitle)).getText().toString());
        assertEquals("Nikmati servis gratis di dealer Wing selama Desember.",
                ((TextView) detail.findViewById(R.id.tbody)).getText().toString().trim());
        // The detail's image view is shown for this entry.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.img).getVisibility());
        TextView button = detail.findViewById(R.id.tdetail);
        assertEquals("Lihat Dealer", button.getText().toString());
        // The button's label and its target both come from the notification's redirect data.
        button.performClick();
        // getNextStartedActivity consumes the intent, and the browser view action is checked
        // instead of a screen inside the app.
        Intent open = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://www.velora.example/servis", open.getDataString());

        // Deleting from the detail screen also asks for confirmation, then finishes the screen.
        detail.findViewById(R.id.btndelete).performClick();
        positive(ShadowAlertDialog.getLatestAlertDialog());
        AppStart.waitFor(detail::isFinishing);
        assertEquals("Notifikasi Berhasil Dihapus", ShadowToast.getTextOfLatestToast());
        Activity again = bell(home);
        // 7 entries minus the one deleted leaves 6 after refetching.
        assertEquals(6, list(again).getAdapter().getCount());
    }

    @Test
    public void productNotificationOpensTheProduct() throws Exception {
        // Entry "3" opens the product screen rather than the plain detail screen.
        Activity screen = tap(bell(home("1", "tok-1-9c2e71a4", "Budi")), "3");
        assertTrue(screen instanceof NotificationProductActivity);
        TextView button = screen.findViewById(R.id.tdetail);
        assertEquals("Product Detail", button.getText().toString());
        button.performClick();
        // The button finishes this screen as well as starting the product detail.
        AppStart.waitFor(screen::isFinishing);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        List<product> products = (List<product>) next.getSerializableExtra("products");
        // "tid" is an index into the "products" list extra; the -1 default would throw
        // IndexOutOfBoundsException if the extra were missing.
        assertEquals("102", products.get(next.getIntExtra("tid", -1)).getId());
    }

    @Test
    public void winnerShowsVoucherAndShares() throws Exception {
        // User 2 this time, so the winner title greets that user by name.
        Activity winner = tap(bell(home("2", "tok-2-4b8d03f6", "Sari")), "4");
        assertTrue(winner instanceof NotificationWinnerActivity);
        assertEquals("Selamat Sari\nAnda memenangkan Shake & Win", text(winner, R.id.ttitle));
        assertEquals("Anda mendapatkan Voucher Kopi Nusantara", text(winner, R.id.tbody));
        assertEquals("Rp 50.000", text(winner, R.id.tvouchervalue));
        assertEquals("KOPI-7Q2M", text(winner, R.id.tvouchercode));
        assertEquals("* Masa berlaku Voucher: 12-12-2026 - 31-01-2027", text(winner, R.id.tvalidity));
        // Sharing starts a chooser, and the actual send intent travels inside it as EXTRA_INTENT.
        winner.findViewById(R.id.tshare).performClick();
        Intent chooser = shadowOf(winner).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Saya baru menang voucher Kopi Nusantara dari Shake and Win Velora!",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void shakeOverThresholdClaimsPrize() throws Exception {
        // The device's accelerometer.
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // Added to the shadow sensor manager before the shake screen starts, so an accelerometer
        // is present whenever that screen asks for one.
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        Activity home = home("1", "tok-1-9c2e71a4", "Budi");
        // Entry "2" opens the shake screen.
        Activity shake = tap(bell(home), "2");
        assertTrue(shake instanceof ShakeandWinActivity);

        // Lying still (1 g) claims nothing; a hard shake (about 3 g) does.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        // The magnitude is 9.81 m/s², about 1 g.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {0f, 0f, 9.81f}).build());
        AppStart.idle();
        // The same latest-dialog object and an open screen mean no prize dialog appeared.
        assertTrue(before == ShadowAlertDialog.getLatestAlertDialog() && !shake.isFinishing());
        // The magnitude is sqrt(18² + 12² + 20²) = sqrt(868) ≈ 29.5 m/s², about 3 g, enough to
        // trigger a claim.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {18f, 12f, 20f}).build());
        // The prize dialog appears after the claim round-trip, so the test polls for its title.
        AppStart.waitFor(() -> "Selamat!".equals(latestTitle()));
        AlertDialog prize = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(prize).getMessage().toString().contains("Bengkel Velora senilai Rp 75.000"));

        // The prize comes back as a winner notification in the inbox.
        Activity again = bell(home);
        // The won prize is expected first in the list, ahead of the older entries.
        assertEquals("Selamat! Anda memenangkan voucher Bengkel Velora",
                ((notification) list(again).getAdapter().getItem(0)).getTitle());
    }

    @Test
    public void surveyDialogsSubmitAnswers() throws Exception {
        Activity inbox = bell(home("1", "tok-1-9c2e71a4", "Budi"));
        ListView list = list(inbox);
        // The survey entry is clicked by hand instead of through tap, because it shows dialogs
        // over the inbox rather than starting a screen, and tap would wait for a started activity.
        int i = indexOf(inbox, "1");
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        // Two questions answered with a level, then one with text.
        for (int q = 1; q <= 3; q++) {
            // Each question is its own dialog, numbered out of 3, and each appears only after the
            // previous one is answered.
            String title = "Survey (" + q + "/3)";
            AppStart.waitFor(() -> title.equals(latestTitle()));
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            // The answer widget is the second child of the first group inside the dialog's view;
            // the first child is assumed to hold the question.
            ViewGroup body = (ViewGroup) ((ViewGroup) shadowOf(dialog).getView()).getChildAt(0);
            View answer = body.getChildAt(1);
            // check takes a view id, so questions 1 and 2 select the radio buttons whose ids are 4
            // and 5. This relies on the dialog giving its buttons such numeric ids.
            if (answer instanceof RadioGroup) ((RadioGroup) answer).check(q + 3);
            else ((EditText) answer).setText("Tambah dealer di Bekasi");
            positive(dialog);
        }
        // A thank-you dialog closes the survey.
        AppStart.waitFor(() -> "Terima Kasih".equals(latestTitle()));
        // The "hassurvey" preference records that the survey was done.
        assertTrue(function.getPreverenceBool(inbox, "hassurvey"));
    }

    @Test
    public void pushMessageShowsNotificationThatOpensInbox() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Writes the same preferences a login stores, so the service and the inbox act for user 1.
        function.savePreverence(app, "token", "tok-1-9c2e71a4");
        function.savePreverence(app, "uid", "1");
        // Providers are started here because this test creates no activity through the usual
        // launch path.
        AppStart.startProviders();
        // Checks that the manifest registers the messaging service for the messaging event action
        // inside this package.
        List<ResolveInfo> receivers = app.getPackageManager().queryIntentServices(
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName()), 0);
        assertTrue(receivers.stream().anyMatch(r -> r.serviceInfo.name.equals(MyFirebaseMessagingService.class.getName())));

        // The service is created by Robolectric and fed a message directly, with no real messaging
        // connection.
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onMessageReceived(new RemoteMessage.Builder("1234@fcm.googleapis.com")
                .addData("etc", "{\"title\":\"Promo <b>Akhir Tahun</b>\"}").build());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The service posts its notification with id 1.
        Notification shown = shadowOf(manager).getNotification(1);
        // The bold tags are stripped, leaving only the text.
        assertEquals("Promo Akhir Tahun", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // Android 12 and up refuse a PendingIntent that does not say whether it is mutable.
        assertTrue(shadowOf(shown.contentIntent).isImmutable());
        // Firing the content intent records the started activity on the application's shadow.
        shown.contentIntent.send();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The intent is handed to MainActivity, which then opens the inbox itself.
        Activity home = AppStart.start(MainActivity.class, open);
        Activity inbox = AppStart.next(home);
        assertTrue(inbox instanceof NotificationActivity);
        // 7 is user 1's inbox count, so the inbox loaded as the user stored in preferences.
        AppStart.waitFor(() -> list(inbox).getAdapter().getCount() == 7);
    }

    private static String latestTitle() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Returns null before any dialog exists, so the waitFor predicates can poll before the
        // first dialog appears.
        return dialog == null ? null : String.valueOf(shadowOf(dialog).getTitle());
    }

    private static String text(Activity a, int id) {
        // The id must name a TextView, otherwise the cast fails.
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
