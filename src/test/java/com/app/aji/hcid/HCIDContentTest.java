/*
 * Checks the content screens reached from the landing screen's tabs, using the landing helpers
 * from HCIDLandingTest, against the stub server started before each test. List tests open a tab,
 * wait for a known number of rows, and draw a frame so rows are laid out before they are read by
 * position. They then tap a row or banner and check the detail activity that starts. Detail tests
 * that need no list are started directly with startWithId, which saves a session first and passes
 * the item's id as the "id" extra.
 */
package com.app.aji.hcid;

import static com.app.aji.hcid.HCIDLandingTest.frame;
import static com.app.aji.hcid.HCIDLandingTest.landing;
import static com.app.aji.hcid.HCIDLandingTest.rows;
import static com.app.aji.hcid.HCIDLandingTest.shown;
import static com.app.aji.hcid.HCIDLandingTest.tapTopTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import com.app.aji.hcid.Menu.HCIDEventChecklist;
import com.app.aji.hcid.Menu.HCIDQrcode;
import com.app.aji.hcid.Menu.Home.Event.HCIDEvent;
import com.app.aji.hcid.Menu.Home.Event.HCIDEventDetail;
import com.app.aji.hcid.Menu.Home.Games.HCIDGames;
import com.app.aji.hcid.Menu.Home.Games.HCIDGamesDetail;
import com.app.aji.hcid.Menu.Home.News.HCIDNews;
import com.app.aji.hcid.Menu.Home.News.HCIDNewsDetail;
import com.app.aji.hcid.Menu.Home.Photo.HCIDPhoto;
import com.app.aji.hcid.Menu.Home.Photo.HCIDPhotoDetail;
import com.app.aji.hcid.Menu.Home.Video.HCIDVideo;
import com.app.aji.hcid.Menu.Home.Video.HCIDVideoDetail;
import examples.AppStart;
import java.lang.reflect.Method;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import stubserver.StubServer;

/** App A's content screens, reached from the landing's tabs (or their own start Intent), against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class HCIDContentTest {

    @Before
    public void server() throws Exception {
        // Every screen here loads its data from this server.
        StubServer.start();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View row(View root, int listId, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, which is
        // why the tests call frame() before reading rows.
        return ((RecyclerView) root.findViewById(listId)).findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Scrolls a list screen to its end: it asks for the page after its last row; the seed holds one page,
     * so the rows stay as they were (a page asked from the start again would add them twice).
     */
    private static void scrollToEndKeeps(View root, int listId, int count) throws Exception {
        NestedScrollView scroll = root.findViewById(R.id.nestedScroll);
        // Scrolls down by the height of the scroll view's child, which reaches the bottom of the
        // content.
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        // a frame's draw reports the scroll to the tree's listeners; Robolectric draws no frame
        Method dispatch = ViewTreeObserver.class.getDeclaredMethod("dispatchOnScrollChanged");
        // dispatchOnScrollChanged is not public, so it is reached by reflection.
        dispatch.setAccessible(true);
        dispatch.invoke(scroll.getViewTreeObserver());
        // A visible bottomProgress right after the dispatch shows that the scroll listener
        // requested the next page.
        assertEquals(View.VISIBLE, root.findViewById(R.id.bottomProgress).getVisibility());
        // Waits until that page request has answered.
        AppStart.waitFor(() -> root.findViewById(R.id.bottomProgress).getVisibility() == View.GONE);
        // Lays out any rows that arrived, before they are counted.
        frame();
        assertEquals(count, rows(root, listId));
    }

    private static Activity tapRow(Activity from, View root, int listId, int position, int clickId) throws Exception {
        // clickId is the clickable layout inside the row, not the row itself.
        row(root, listId, position).findViewById(clickId).performClick();
        return AppStart.next(from);
    }

    private static <T extends Activity> T startWithId(Class<T> type, String id) throws Exception {
        // The activity is started directly, without the launcher, so the session and providers are
        // set up first.
        HCIDLandingTest.session();
        AppStart.startProviders();
        return AppStart.start(type, new Intent(RuntimeEnvironment.getApplication(), type).putExtra("id", id));
    }

    @Test
    public void newsListFeaturedItemAndTopLists() throws Exception {
        HCIDLanding l = landing();
        tapTopTab(l, 1);
        View news = shown(l, HCIDNews.class).getView();
        // Waits for all three parts of the news page to load: eight rows, the top list and the
        // featured title.
        AppStart.waitFor(() -> rows(news, R.id.newsList) == 8 && rows(news, R.id.list_top_news) > 0 && !text(news, R.id.newsTitle).isEmpty());
        frame();
        assertEquals(View.GONE, news.findViewById(R.id.hideData).getVisibility());
        assertEquals("Tips Touring Aman di Musim Hujan", text(row(news, R.id.newsList, 1), R.id.titleNews));
        assertEquals("Berita Terpopuler", text(news, R.id.labeltopnews));
        assertEquals("Cara Merawat Rantai Motor Sport agar Awet", text(row(news, R.id.list_top_news, 0), R.id.titleNews));
        assertEquals("Komunitas Teraktif", text(news, R.id.labeltopcommunity));
        assertTrue(rows(news, R.id.list_top_community) > 0);

        String featured = text(news, R.id.newsTitle);
        // The banner opens the featured item, so the detail title must equal the title shown on
        // the banner.
        news.findViewById(R.id.newsBanner).performClick();
        Activity detail = AppStart.next(l);
        AppStart.waitFor(() -> !text(detail.getWindow().getDecorView(), R.id.newsTitle).isEmpty());
        assertEquals(featured, text(detail.getWindow().getDecorView(), R.id.newsTitle));

        // Eight rows make up the one seeded page, so the count stays at eight after scrolling.
        scrollToEndKeeps(news, R.id.newsList, 8);
    }

    @Test
    public void newsDetailShowsTheArticleAndSharesItsLink() throws Exception {
        HCIDNewsDetail detail = startWithId(HCIDNewsDetail.class, "108");
        AppStart.waitFor(() -> detail.findViewById(R.id.hideData).getVisibility() == View.GONE);
        assertEquals("Honda Bikers Day Jawa Barat 2026 Dihadiri Ribuan Bikers", text(detail.findViewById(android.R.id.content), R.id.newsTitle));
        assertEquals("HCID", text(detail.findViewById(android.R.id.content), R.id.newsBy));
        // The article body goes into the web view as HTML through loadDataWithBaseURL.
        String html = shadowOf((WebView) detail.findViewById(R.id.wv)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("<p>Ribuan bikers dari seluruh Jawa Barat"));

        detail.findViewById(R.id.btnShare).performClick();
        // Share opens a chooser that wraps a SEND intent carrying the article's web link as its
        // text.
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("https://service.example/web/news-108", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void photoAlbumsAndAnAlbumsImagesWithDots() throws Exception {
        HCIDLanding l = landing();
        tapTopTab(l, 2);
        View photos = shown(l, HCIDPhoto.class).getView();
        AppStart.waitFor(() -> rows(photos, R.id.listFoto) == 6);
        frame();
        assertEquals("Kopdar Akhir Tahun HCCI Bandung 2025", text(row(photos, R.id.listFoto, 0), R.id.photoName));
        scrollToEndKeeps(photos, R.id.listFoto, 6);

        Activity album = tapRow(l, photos, R.id.listFoto, 0, R.id.layoutPhoto);
        assertTrue(album instanceof HCIDPhotoDetail);
        ViewPager pager = album.findViewById(R.id.pagerImage);
        AppStart.waitFor(() -> pager.getAdapter() != null);
        // This album has three images: one pager page and one dot for each.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, ((ViewGroup) album.findViewById(R.id.layout_dots)).getChildCount());
    }

    @Test
    public void videosAndTheVideoPage() throws Exception {
        HCIDLanding l = landing();
        tapTopTab(l, 3);
        View videos = shown(l, HCIDVideo.class).getView();
        AppStart.waitFor(() -> rows(videos, R.id.listVideo) == 6);
        frame();
        assertEquals("Review Honda CBR150R untuk Touring", text(row(videos, R.id.listVideo, 0), R.id.videoName));
        scrollToEndKeeps(videos, R.id.listVideo, 6);

        Activity page = tapRow(l, videos, R.id.listVideo, 0, R.id.layoutVideo);
        assertTrue(page instanceof HCIDVideoDetail);
        WebView web = page.findViewById(R.id.videoWeb);
        AppStart.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals("https://service.example/web/video-306", shadowOf(web).getLastLoadedUrl());
        // The video page needs JavaScript enabled in its web view.
        assertTrue(web.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void eventsTheDetailAndItsLocation() throws Exception {
        HCIDLanding l = landing();
        tapTopTab(l, 4);
        View events = shown(l, HCIDEvent.class).getView();
        AppStart.waitFor(() -> rows(events, R.id.eventList) == 7);
        frame();
        assertEquals("Lapangan Gasibu, Bandung", text(row(events, R.id.eventList, 0), R.id.locationEvent));
        scrollToEndKeeps(events, R.id.eventList, 7);

        Activity detail = tapRow(l, events, R.id.eventList, 0, R.id.lEvent);
        assertTrue(detail instanceof HCIDEventDetail);
        AppStart.waitFor(() -> detail.findViewById(R.id.hideData).getVisibility() == View.GONE);
        View d = detail.findViewById(android.R.id.content);
        assertEquals("Kopdar Akhir Tahun HCCI Bandung", text(d, R.id.titleEvent));
        assertEquals("57 Peserta yang akan hadir", text(d, R.id.totalPeserta));
        // The member has already joined this event, so the button offers to cancel.
        assertEquals("Cancel Join", text(d, R.id.btnJoin));

        detail.findViewById(R.id.lokasiEvent).performClick();
        Intent map = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        // The map intent searches for the event's coordinates.
        assertEquals("https://www.google.com/maps/search/?api=1&query=-6.9004,107.6186", map.getDataString());
    }

    @Test
    public void joinThenCancelAnEvent() throws Exception {
        HCIDEventDetail detail = startWithId(HCIDEventDetail.class, "403");
        View d = detail.findViewById(android.R.id.content);
        // Event 403 starts with 88 participants, and the member has not joined it.
        AppStart.waitFor(() -> "88 Peserta yang akan hadir".equals(text(d, R.id.totalPeserta)));
        assertEquals("Join Event", text(d, R.id.btnJoin));

        detail.findViewById(R.id.btnJoin).performClick();
        // Joining raises the count by one and flips the button to Cancel Join; cancelling brings
        // it back to 88 and Join Event.
        AppStart.waitFor(() -> "89 Peserta yang akan hadir".equals(text(d, R.id.totalPeserta)));
        assertEquals("Berhasil bergabung dengan event Honda Bikers Day Jawa Timur 2027", ShadowToast.getTextOfLatestToast());
        assertEquals("Cancel Join", text(d, R.id.btnJoin));

        detail.findViewById(R.id.btnJoin).performClick();
        AppStart.waitFor(() -> "88 Peserta yang akan hadir".equals(text(d, R.id.totalPeserta)));
        assertEquals("Keikutsertaan event Honda Bikers Day Jawa Timur 2027 dibatalkan", ShadowToast.getTextOfLatestToast());
        assertEquals("Join Event", text(d, R.id.btnJoin));
    }

    @Test
    public void checklistShowsTheMembersEventPoints() throws Exception {
        HCIDLanding l = landing();
        l.findViewById(R.id.menuChecklist).performClick();
        // Draws a frame so the fragment added by the click is laid out.
        frame();
        View list = shown(l, HCIDEventChecklist.class).getView();
        AppStart.waitFor(() -> rows(list, R.id.listCheck) == 3);
        frame();
        View newest = row(list, R.id.listCheck, 0);
        assertEquals("Kopdar Akhir Tahun HCCI Bandung", text(newest, R.id.namePoin));
        assertEquals("Registrasi online event", text(newest, R.id.activityPoin));
        assertEquals("+10", text(newest, R.id.points));
    }

    @Test
    public void webAppsOpenWithTokenAndIdAndBackHomeClosesThePage() throws Exception {
        HCIDLanding l = landing();
        l.findViewById(R.id.menuGame).performClick();
        frame();
        View games = shown(l, HCIDGames.class).getView();
        AppStart.waitFor(() -> rows(games, R.id.listGames) == 3);
        frame();
        assertEquals("Tebak Motor Honda", text(row(games, R.id.listGames, 0), R.id.title));

        Activity page = tapRow(l, games, R.id.listGames, 0, R.id.layoutPhoto);
        assertTrue(page instanceof HCIDGamesDetail);
        assertEquals("Tebak Motor Honda", text(page.findViewById(android.R.id.content), R.id.titleToolbar));
        WebView web = page.findViewById(R.id.webGame);
        // The page URL carries the session token and the member id as query parameters.
        assertEquals("https://apps.service.example/web/tebak-motor?token=budi-session-7f3a9c21&id=1", shadowOf(web).getLastLoadedUrl());
        Object bridge = shadowOf(web).getJavascriptInterface("Android");
        Method backHome = bridge.getClass().getMethod("backHome");
        // Since API 17 a page can call a bridge method only if it carries @JavascriptInterface, so
        // the annotation is checked before the method is called directly.
        assertTrue(backHome.isAnnotationPresent(android.webkit.JavascriptInterface.class));
        backHome.invoke(bridge);
        // backHome finishes the hosting activity.
        assertTrue(page.isFinishing());
    }

    @Test
    public void qrCardShowsTheMembersNumberAndCode() throws Exception {
        HCIDLanding l = landing();
        l.findViewById(R.id.menuQr).performClick();
        frame();
        View card = shown(l, HCIDQrcode.class).getView();
        // The card shows the member number of the saved session.
        assertEquals("HC2019000123", text(card, R.id.codeQr));
        // The QR image loads asynchronously, so the test waits for the drawable.
        AppStart.waitFor(() -> ((ImageView) card.findViewById(R.id.imageQr)).getDrawable() != null);
        // kept for showing offline
        AppStart.waitFor(() -> HCIDLandingTest.cache("select data from local_data where id = ?", "qrcodeHC2019000123")
                .contains("qr-HC2019000123.png"));
    }
}
