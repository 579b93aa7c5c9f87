/*
 * Robolectric tests of the landing activity reached from the launcher with a stored session: its
 * fragment shell switched by a top tab strip and a bottom menu, the home feed of banners, events
 * and news, push-notification routing, the survey prompt and the notification bell. Each test
 * starts the stub server first, writes the session into shared preferences, then launches. Helpers
 * read list sizes from adapters, find screens by their class-name fragment tag, and advance the
 * main looper in 100 ms steps so posted layout and click work runs. Results that arrive
 * asynchronously are awaited with AppStart.waitFor rather than asserted at once, and the cache
 * test reads the app's SQLite file directly.
 */
package com.app.aji.hcid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.app.aji.hcid.Adapter.NewsAdapter;
import com.app.aji.hcid.Menu.HCIDAkun;
import com.app.aji.hcid.Menu.HCIDEventChecklist;
import com.app.aji.hcid.Menu.HCIDNotifikasi;
import com.app.aji.hcid.Menu.HCIDQrcode;
import com.app.aji.hcid.Menu.Home.Event.HCIDEvent;
import com.app.aji.hcid.Menu.Home.Event.HCIDEventDetail;
import com.app.aji.hcid.Menu.Home.Games.HCIDGames;
import com.app.aji.hcid.Menu.Home.Games.HCIDGamesDetail;
import com.app.aji.hcid.Menu.Home.HCIDHome;
import com.app.aji.hcid.Menu.Home.News.HCIDNews;
import com.app.aji.hcid.Menu.Home.News.HCIDNewsDetail;
import com.app.aji.hcid.Menu.Home.Photo.HCIDPhoto;
import com.app.aji.hcid.Menu.Home.Video.HCIDVideo;
import examples.AppStart;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import stubserver.StubServer;

/** App A's landing shell and home feed, from the launcher with Budi's saved session. */
@RunWith(RobolectricTestRunner.class)
public class HCIDLandingTest {

    @Before
    public void server() throws Exception {
        // Runs before every test so the landing's first requests find the server already
        // answering.
        StubServer.start();
    }

    /** Saves seed member 1's session as a login does. */
    static void session() {
        // commit() writes synchronously, so the session is on disk before landing() starts the
        // launcher right after.
        RuntimeEnvironment.getApplication().getSharedPreferences("HCID_SESSION", Context.MODE_PRIVATE).edit()
                .putString("S_ID", "1").putString("S_TOKEN", "budi-session-7f3a9c21")
                .putString("S_HCID", "HC2019000123").putString("S_NAME", "Budi Santoso").commit();
    }

    /** The launcher with a saved session, then the landing it opens. */
    static HCIDLanding landing() throws Exception {
        session();
        // next follows the activity the launcher started; the cast fails unless a stored session
        // sent it to the landing.
        return (HCIDLanding) AppStart.next(AppStart.launch("com.app.aji.hcid"));
    }

    static int rows(View root, int listId) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) root.findViewById(listId)).getAdapter();
        // A list with no adapter yet counts as 0 rows, so waitFor can poll before the data has
        // arrived without a null pointer.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    static Fragment shown(HCIDLanding l, Class<?> type) {
        // Screens are looked up by their class's full name as tag, so the landing must add each
        // fragment under that tag for this to find it.
        Fragment f = l.getSupportFragmentManager().findFragmentByTag(type.getName());
        assertNotNull(type.getSimpleName() + " not added", f);
        // isVisible needs the fragment added, not hidden and with its view attached, so a screen
        // added but hidden behind another fails here.
        assertTrue(type.getSimpleName() + " hidden", f.isVisible());
        return f;
    }

    /** Lets the main looper run a frame (layout of changed lists). */
    static void frame() {
        // 100 ms of main-looper time lets posted layout passes and click handlers run; without it,
        // holders of a list just scrolled or changed may not exist yet.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
    }

    /** Taps the top strip's tab at position (0 home, 1 news, 2 photo, 3 video, 4 event). */
    static void tapTopTab(HCIDLanding l, int position) {
        RecyclerView tabs = l.findViewById(R.id.tab_layout);
        // findViewHolderForAdapterPosition returns null for a position not laid out, so the strip
        // is scrolled to it and given a frame before the holder is fetched.
        tabs.scrollToPosition(position);
        frame();
        tabs.findViewHolderForAdapterPosition(position).itemView.performClick();
        frame();
    }

    /** A pull on a SwipeRefreshLayout: its refresh listener runs. */
    static void pull(View swipe) throws Exception {
        // The listener is a private field of SwipeRefreshLayout, so reflection fetches it; calling
        // onRefresh directly is what a real pull gesture ends in.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    private static PorterDuffColorFilter tint(int color) {
        // assertEquals on filters works because PorterDuffColorFilter compares by color and mode;
        // the resource is resolved to its color first.
        return new PorterDuffColorFilter(ContextCompat.getColor(RuntimeEnvironment.getApplication(), color), PorterDuff.Mode.SRC_ATOP);
    }

    private static void assertTinted(HCIDLanding l, int active) {
        // Only the four bottom icons are checked; passing 0 as active, as after the QR tap,
        // expects all four in the grey tint.
        for (int id : new int[] {R.id.menuHome, R.id.menuChecklist, R.id.menuGame, R.id.menuAkun}) {
            assertEquals(tint(id == active ? R.color.colorPrimary : R.color.abu), ((ImageView) l.findViewById(id)).getColorFilter());
        }
    }

    private static TextView topTab(HCIDLanding l, int position) {
        // The holder at that position must be laid out, so callers scroll to it first, as
        // tapTopTab does.
        return ((RecyclerView) l.findViewById(R.id.tab_layout)).findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.textMenu);
    }

    @Test
    public void tabsSwitchTheScreenAndTintTheActiveOne() throws Exception {
        HCIDLanding l = landing();
        shown(l, HCIDHome.class);
        assertTinted(l, R.id.menuHome);

        // Array index equals tab position; each tap must show the new screen and keep the previous
        // one added but hidden.
        Class<?>[] top = {HCIDHome.class, HCIDNews.class, HCIDPhoto.class, HCIDVideo.class, HCIDEvent.class};
        for (int i = 1; i < top.length; i++) {
            tapTopTab(l, i);
            shown(l, top[i]);
            // The previous fragment is still found by its tag, so the shell hides old screens
            // rather than removing or replacing them.
            assertTrue(l.getSupportFragmentManager().findFragmentByTag(top[i - 1].getName()).isHidden());
        }
        // Position 4 is the last tab tapped, so its label is expected in the selected white text.
        TextView selected = topTab(l, 4);
        assertEquals("EVENT", selected.getText().toString());
        assertEquals(android.graphics.Color.WHITE, selected.getCurrentTextColor());

        int[] bottom = {R.id.menuChecklist, R.id.menuGame, R.id.menuAkun};
        // screens[i] is the screen bottom[i] is expected to open.
        Class<?>[] screens = {HCIDEventChecklist.class, HCIDGames.class, HCIDAkun.class};
        for (int i = 0; i < bottom.length; i++) {
            l.findViewById(bottom[i]).performClick();
            frame();
            shown(l, screens[i]);
            assertTinted(l, bottom[i]);
            // Every bottom screen other than home hides the top strip entirely.
            assertEquals(View.GONE, l.findViewById(R.id.tab_layout).getVisibility());
        }
        // The QR button opens its screen but tints none of the four bottom icons.
        l.findViewById(R.id.menuQr).performClick();
        frame();
        shown(l, HCIDQrcode.class);
        assertTinted(l, 0);

        l.findViewById(R.id.menuHome).performClick();
        frame();
        shown(l, HCIDHome.class);
        assertTinted(l, R.id.menuHome);
        assertEquals(View.VISIBLE, l.findViewById(R.id.tab_layout).getVisibility());
        ((RecyclerView) l.findViewById(R.id.tab_layout)).scrollToPosition(0);
        frame();
        assertEquals(android.graphics.Color.WHITE, topTab(l, 0).getCurrentTextColor());
    }

    @Test
    public void recreatedLandingKeepsOneHomePageAndTheShownTab() throws Exception {
        session();
        // setup() takes the landing through create, start and resume directly, without the
        // launcher; the stored session is its only prerequisite.
        ActivityController<HCIDLanding> controller = Robolectric.buildActivity(HCIDLanding.class).setup();
        controller.get().findViewById(R.id.menuAkun).performClick();
        frame();
        // recreate() destroys and rebuilds the activity from its saved state, as on a rotation,
        // and the fragment manager restores the fragments it held.
        HCIDLanding l = controller.recreate().get();
        frame();
        // Exactly one home fragment: the rebuilt landing must reuse the restored one rather than
        // add another on top of it.
        assertEquals(1, l.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof HCIDHome).count());
        l.findViewById(R.id.menuHome).performClick();
        frame();
        // The restored account screen is hidden after tapping home, so the landing still tracked
        // it as the shown screen across recreation.
        assertTrue(l.getSupportFragmentManager().findFragmentByTag(HCIDAkun.class.getName()).isHidden());
    }

    @Test
    public void pushNotificationTapOpensItsDetail() throws Exception {
        session();
        AppStart.startProviders();
        // Each row is the notification action, the data key and its value; the last carries a web
        // address instead of an id.
        String[][] pushes = {{"Notif.Event", "id", "401"}, {"Notif.News", "id", "108"},
            {"Notif.Custom", "url_custom", "https://apps.service.example/web/tebak-motor"}};
        Class<?>[] opens = {HCIDEventDetail.class, HCIDNewsDetail.class, HCIDGamesDetail.class};
        for (int i = 0; i < pushes.length; i++) {
            HashMap<String, String> data = new HashMap<>();
            data.put(pushes[i][1], pushes[i][2]);
            // as FirebaseMessageService's notification starts the launcher
            Intent tap = new Intent(RuntimeEnvironment.getApplication(), HCIDLogin.class)
                    .putExtra("data", data).putExtra("notif_action", pushes[i][0]);
            // The launcher forwards the extras to the landing, and the landing is the one that
            // starts the detail screen.
            Activity landing = AppStart.next(AppStart.start(HCIDLogin.class, tap));
            Intent detail = shadowOf(landing).getNextStartedActivity();
            assertEquals(opens[i].getName(), detail.getComponent().getClassName());
            // The web page detail takes its address under "urlgame"; the event and news details
            // take the id under "id".
            assertEquals(pushes[i][2], detail.getStringExtra(i == 2 ? "urlgame" : "id"));
        }
    }

    @Test
    public void surveyPromptSubmitOpensTheSurveyPage() throws Exception {
        HCIDLanding l = landing();
        // this landing's prompt: a landing of an earlier test may still get its answer late
        Dialog[] shown = new Dialog[1];
        // The one-element array lets the polling lambda hand its match out; matching by base
        // context and survey title skips dialogs of other activities.
        AppStart.waitFor(() -> (shown[0] = ShadowDialog.getShownDialogs().stream()
                .filter(d -> ((ContextWrapper) d.getContext()).getBaseContext() == l && d.findViewById(R.id.title_survey) != null).findFirst().orElse(null)) != null);
        Dialog survey = shown[0];
        assertTrue(survey.isShowing());
        assertEquals("Survei Kepuasan Member HCID 2026", ((TextView) survey.findViewById(R.id.title_survey)).getText().toString());
        assertEquals(View.VISIBLE, survey.findViewById(R.id.cancel).getVisibility());
        survey.findViewById(R.id.submit).performClick();
        // Submit dismisses the prompt before the page opens.
        assertTrue(!survey.isShowing());
        Intent page = shadowOf(l).getNextStartedActivity();
        assertEquals(HCIDGamesDetail.class.getName(), page.getComponent().getClassName());
        assertEquals("https://apps.service.example/web/survey-1", page.getStringExtra("urlgame"));
        assertEquals("Survey", page.getStringExtra("titlegame"));
    }

    @Test
    public void bellOpensTheNotificationList() throws Exception {
        HCIDLanding l = landing();
        l.findViewById(R.id.btnNotif).performClick();
        assertEquals(HCIDNotifikasi.class.getName(), shadowOf(l).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void homeShowsBannersNextEventsAndNewsAndPullReloads() throws Exception {
        HCIDLanding l = landing();
        View home = shown(l, HCIDHome.class).getView();
        // The home's three lists are filled by separate requests, so all must be non-empty before
        // exact sizes are checked.
        AppStart.waitFor(() -> rows(home, R.id.newsHome) > 0 && rows(home, R.id.eventHome) > 0 && banners(home) > 0);
        assertEquals(3, banners(home));
        // The dot indicator has one child per banner, 3 and 3 here.
        assertEquals(3, ((android.view.ViewGroup) home.findViewById(R.id.layout_dots)).getChildCount());
        assertEquals(5, rows(home, R.id.eventHome));
        assertEquals(8, rows(home, R.id.newsHome));
        // hideData is expected to go GONE once loading finishes; the frame after it lets the lists
        // lay out rows so their holders exist.
        AppStart.waitFor(() -> home.findViewById(R.id.hideData).getVisibility() == View.GONE);
        frame();
        RecyclerView news = home.findViewById(R.id.newsHome);
        assertEquals("Honda Bikers Day Jawa Barat 2026 Dihadiri Ribuan Bikers",
                ((TextView) news.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.titleNews)).getText().toString());
        RecyclerView events = home.findViewById(R.id.eventHome);
        assertEquals("Kopdar Akhir Tahun HCCI Bandung",
                ((TextView) events.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.titleEvent)).getText().toString());

        // a pull reloads the lists from the server
        ((NewsAdapter) news.getAdapter()).setmDataset(new ArrayList<>());
        SwipeRefreshLayout swipe = home.findViewById(R.id.swiperefresh);
        pull(swipe);
        // The listener sets refreshing synchronously; the next wait ends when the reload clears
        // it.
        assertTrue(swipe.isRefreshing());
        AppStart.waitFor(() -> !swipe.isRefreshing());
        AppStart.waitFor(() -> rows(home, R.id.newsHome) == 8);
    }

    static int banners(View home) {
        android.support.v4.view.PagerAdapter adapter = ((ViewPager) home.findViewById(R.id.pager)).getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    /** The first value a query finds in the app's SQLite cache ("" while it has none). */
    static String cache(String sql, String... args) {
        java.io.File file = RuntimeEnvironment.getApplication().getDatabasePath("hcid.db");
        // Before the app first creates the database file there is nothing to read, so "" is
        // returned and waitFor retries.
        if (!file.exists()) return "";
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
                Cursor c = db.rawQuery(sql, args)) {
            return c.moveToFirst() ? c.getString(0) : "";
        } catch (SQLiteException notYet) {
            return "";
        }
    }

    @Test
    public void homeShowsTheCachedFeedBeforeTheServerAnswers() throws Exception {
        landing();
        // The first landing must have stored all three lists (8 news, 3 banners, 5 events, the
        // sizes the server returns above) before a second start can read them.
        AppStart.waitFor(() -> cache("select count(*) from news_home").equals("8")
                && cache("select count(*) from banner_home").equals("3") && cache("select count(*) from event_home").equals("5"));

        // the next start: create and start the landing (its home subscribes to the cache) with the looper
        // paused, note what the home shows when its events (set last) first arrive, then let it run
        Intent again = shadowOf(AppStart.launch("com.app.aji.hcid")).getNextStartedActivity();
        // Stopping after start leaves resume undone and the looper idle, so the observer below is
        // in place before any data is delivered.
        ActivityController<HCIDLanding> second = Robolectric.buildActivity(HCIDLanding.class, again).create().start();
        HCIDHome home = (HCIDHome) second.get().getSupportFragmentManager().findFragmentByTag(HCIDHome.class.getName());
        View v = home.getView();
        String[] whenShown = {null};
        ((RecyclerView) v.findViewById(R.id.eventHome)).getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // Records only the first change that brings event rows, since events are filled
                // last of the three lists.
                if (whenShown[0] == null && rows(v, R.id.eventHome) > 0) {
                    // Captures getCountLoopLoad, labelled "answers", together with the three list
                    // sizes at that moment, so one string assertion checks them all.
                    whenShown[0] = "answers " + home.getCountLoopLoad() + ", news " + rows(v, R.id.newsHome) + ", banners "
                            + banners(v) + ", events " + rows(v, R.id.eventHome);
                }
            }
        });
        // Completing the lifecycle lets the queued work run; waitFor drives the looper until the
        // observer has recorded.
        second.postCreate(null).resume().visible();
        AppStart.waitFor(() -> whenShown[0] != null);
        // Full counts of 8, 3 and 5 while getCountLoopLoad still read 0 mean the lists came from
        // the SQLite cache.
        assertEquals("answers 0, news 8, banners 3, events 5", whenShown[0]);
    }
}
