/*
 * Tests the notification list and the push-message service against the stub server. The first test
 * opens the list from a logged-in landing screen and loads a second page by firing the scroll
 * listeners by hand. It then taps rows and reads the intent each tap started. The second test
 * checks that the manifest routes the messaging action to FirebaseMessageService and that a data
 * message becomes a notification. The notification's tap intent is replayed into the login screen
 * with a stored session, and the test checks that the landing screen forwards it to the event
 * detail.
 */
package com.app.aji.hcid;

import static com.app.aji.hcid.HCIDAkunTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.ViewTreeObserver;
import com.app.aji.hcid.Menu.Home.Event.HCIDEventDetail;
import com.app.aji.hcid.Menu.Home.Games.HCIDGamesDetail;
import com.app.aji.hcid.Menu.Home.News.HCIDNewsDetail;
import com.app.aji.hcid.Utils.FirebaseMessageService;
import com.google.firebase.messaging.RemoteMessage;
import examples.AppStart;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubserver.StubServer;

/** The notification list (HCIDNotifikasi) and push messages (FirebaseMessageService). */
@RunWith(RobolectricTestRunner.class)
public class HCIDNotifTest {

    @Before
    public void server() throws Exception {
        StubServer.start();
    }

    /** Taps row {@code i} and returns what it opened, or null. */
    static Intent tap(Activity a, RecyclerView list, int i) {
        // getChildAt indexes the views now attached to the list, not adapter positions, so only
        // rows that are laid out can be tapped this way.
        list.getChildAt(i).findViewById(R.id.lEvent).performClick();
        AppStart.idle();
        // getNextStartedActivity removes the intent it returns from the shadow's queue, so null
        // means this tap started nothing since the previous call.
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void notificationsLoadPageByPageAndATapOpensTheirDetail() throws Exception {
        HCIDLanding landing = HCIDAkunTest.budi();
        landing.findViewById(R.id.btnNotif).performClick();
        Activity notif = AppStart.next(landing);
        RecyclerView list = notif.findViewById(R.id.listNotif);
        AppStart.waitFor(() -> list.getAdapter().getItemCount() > 0);
        // The first page holds 20 items; the scroll below must fetch more before the count
        // changes.
        assertEquals(20, list.getAdapter().getItemCount());

        // Scrolled to the end; Android tells the tree's scroll listeners on the next frame it draws
        NestedScrollView scroll = notif.findViewById(R.id.nestedScroll);
        scroll.scrollTo(0, scroll.getChildAt(0).getBottom());
        // dispatchOnScrollChanged is not public, so it is looked up by reflection and made
        // accessible; invoking it runs the tree's scroll listeners at once instead of on a drawn
        // frame.
        Method scrolled = ViewTreeObserver.class.getDeclaredMethod("dispatchOnScrollChanged");
        scrolled.setAccessible(true);
        scrolled.invoke(scroll.getViewTreeObserver());
        AppStart.waitFor(() -> list.getAdapter().getItemCount() > 20);
        // 20 rows plus a one-item second page gives 21, and the new row sits at child index 20.
        assertEquals(21, list.getAdapter().getItemCount());
        assertEquals("Etika berkendara berkelompok, simak info lengkapnya di aplikasi HCID.", text(list.getChildAt(20), R.id.infoNotif));

        // Rows 0 to 3 cover each routing case: an event, a row that opens nothing, a news item,
        // and a custom action that opens the games detail with a URL extra.
        Intent event = tap(notif, list, 0);
        assertEquals(HCIDEventDetail.class.getName(), event.getComponent().getClassName());
        assertEquals("401", event.getStringExtra("id"));
        assertNull(tap(notif, list, 1));
        Intent news = tap(notif, list, 2);
        assertEquals(HCIDNewsDetail.class.getName(), news.getComponent().getClassName());
        assertEquals("108", news.getStringExtra("id"));
        Intent custom = tap(notif, list, 3);
        assertEquals(HCIDGamesDetail.class.getName(), custom.getComponent().getClassName());
        assertEquals("https://apps.service.example/web/tebak-motor", custom.getStringExtra("urlgame"));
    }

    @Test
    public void aPushMessageShowsANotificationWhoseTapIsRoutedByTheLanding() throws Exception {
        AppStart.startProviders();
        Context app = RuntimeEnvironment.getApplication();
        // The service is found only if the manifest declares it for this action within the app's
        // own package.
        List<android.content.pm.ResolveInfo> services = app.getPackageManager().queryIntentServices(
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName()), 0);
        assertEquals(FirebaseMessageService.class.getName(), services.get(0).serviceInfo.name);

        FirebaseMessageService service = Robolectric.buildService(FirebaseMessageService.class).create().get();
        // A data-only message: title and body become the notification text, while click_action and
        // id decide where a tap leads.
        service.onMessageReceived(new RemoteMessage.Builder("hcid@fcm.googleapis.com")
                .addData("title", "Kopdar Akhir Tahun").addData("body", "Yuk daftar!").addData("click_action", "Notif.Event")
                .addData("id", "401").addData("image", "https://apps.service.example/img/notif-706.png").build());
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Kopdar Akhir Tahun", shadowOf(shown.get(0)).getContentTitle().toString());
        assertEquals("Yuk daftar!", shadowOf(shown.get(0)).getContentText().toString());
        // Android 12 and up refuse a PendingIntent that does not say whether it is mutable.
        assertTrue(shadowOf(shown.get(0).contentIntent).isImmutable());
        // The saved intent is the one the PendingIntent wraps. It targets the login screen rather
        // than the detail and carries the action plus the whole data map as a serializable
        // HashMap.
        Intent tapped = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(HCIDLogin.class.getName(), tapped.getComponent().getClassName());
        assertEquals("Notif.Event", tapped.getStringExtra("notif_action"));
        assertEquals("401", ((HashMap<?, ?>) tapped.getSerializableExtra("data")).get("id"));

        // With a session stored, starting the login screen with the tapped intent leads to the
        // landing screen, which reads notif_action and the id to start the event detail.
        app.getSharedPreferences("HCID_SESSION", Context.MODE_PRIVATE).edit().putString("S_ID", "1")
                .putString("S_TOKEN", HCIDAkunTest.BUDI).putString("S_NAME", "Budi Santoso").commit();
        Activity landing = AppStart.next(AppStart.start(HCIDLogin.class, tapped));
        Intent routed = shadowOf(landing).getNextStartedActivity();
        assertEquals(HCIDEventDetail.class.getName(), routed.getComponent().getClassName());
        assertEquals("401", routed.getStringExtra("id"));
    }
}
