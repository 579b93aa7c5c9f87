/*
 * Drives the racing news, safety riding, contact, oil catalogue and search screens, each reached
 * from the home screen. Most steps wait on adapter counts or visibility, because content arrives
 * from StubServer after a screen is created. Text is read through ProductTest.text, either from a
 * given view or from an activity's decor view. Dialogs shown as fragments are found by the tag
 * fragment_dialog, including after an oil screen is recreated as a rotation does.
 */
package com.calnevel.welovehonda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableLayout;
import examples.AppStart;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import stubserver.StubServer;

/** Racing, safety riding, contact us, the oil catalogue and the product search. */
@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start();
    }

    private static String text(View in, int id) {
        // Delegates to ProductTest's helper, so all these tests read a field's text the same way.
        return ProductTest.text(in, id);
    }

    @Test
    public void racingNewsAndDetail() throws Exception {
        RacingActivity racing = (RacingActivity) AppB.grid(AppB.home(), "Racing");
        // Three news rows mean the list has loaded; the headline comes from the same answer.
        AppStart.waitFor(() -> racing.ListView.getAdapter().getCount() == 3);
        assertEquals("Pebalap Velora Juara Seri Final Kejurnas Sentul", racing.theadline.getText().toString());
        // Passing 0 as the id clicks the row itself, which opens that row's article.
        AppB.tap(racing.ListView, 1, 0);
        Activity detail = AppStart.next(racing);
        assertEquals("Akademi Balap Velora Buka Seleksi Pebalap Muda 2027", text(detail, R.id.ttitle));
        assertEquals("8 Desember 2026", text(detail, R.id.tdate));
        assertTrue(text(detail, R.id.tbody).startsWith("Seleksi akademi balap dibuka"));
    }

    private static String text(Activity a, int id) {
        // The decor view holds the whole window, so fields anywhere on the screen are found.
        return text(a.getWindow().getDecorView(), id);
    }

    @Test
    public void safetyRidingInfoLocationsAndContacts() throws Exception {
        SafetyRidingActivity screen = (SafetyRidingActivity) AppB.grid(AppB.home(), "Safety Riding");
        // The pager gets its adapter only after the data loads, and the three tabs are checked
        // after that.
        AppStart.waitFor(() -> screen.mViewPager.getAdapter() != null);
        assertEquals(3, screen.tabs.getTabCount());
        View info = AppB.page(screen, screen.mViewPager, 0);
        assertEquals("Periksa Kendaraan Sebelum Berangkat", text(info, R.id.ttitle));
        // Three indicator children on the first page match the three info slides served.
        assertEquals(3, ((LinearLayout) info.findViewById(R.id.pageindicator)).getChildCount());
        View places = AppB.page(screen, screen.mViewPager, 1);
        assertTrue(text(places, R.id.tdescription).startsWith("Datang ke pusat pelatihan safety riding"));
        assertEquals(3, ((ListView) places.findViewById(R.id.listview)).getAdapter().getCount());
        // Page 2 is not next to page 0, so its fragment exists only once the pager moves there.
        screen.mViewPager.setCurrentItem(2);
        AppStart.idle();
        ListView contacts = AppB.page(screen, screen.mViewPager, 2).findViewById(R.id.listview);
        assertEquals(3, contacts.getAdapter().getCount());
        assertTrue(AppB.text(contacts.getAdapter().getView(0, null, contacts)).contains("Instruktur Safety Riding Jakarta"));
    }

    @Test
    public void contactUsIntentsAndPushIdDialog() throws Exception {
        Activity contact = AppB.grid(AppB.home(), "Hubungi Kami");
        int[] icons = {R.id.imgcall, R.id.imgemail, R.id.imgcc, R.id.imgsms};
        Intent[] sent = new Intent[4];
        // Each icon is tapped in order and the intent it started is collected before the next tap.
        for (int i = 0; i < 4; i++) {
            contact.findViewById(icons[i]).performClick();
            AppStart.idle();
            sent[i] = shadowOf(contact).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_DIAL, sent[0].getAction());
        assertEquals("tel:5550100", sent[0].getDataString());
        // The email icon starts an intent that wraps the send intent in EXTRA_INTENT, so the
        // address is read from the inner one.
        Intent mail = sent[1].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("customercare@motor-brand.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("http://motor-brand.example", sent[2].getDataString());
        assertEquals(Intent.ACTION_SENDTO, sent[3].getAction());
        assertEquals("smsto:5550199", sent[3].getDataString());

        View phone = contact.findViewById(R.id.tcall);
        // Three taps on the phone text open no OK dialog; the fourth opens the FCM ID dialog.
        for (int i = 0; i < 3; i++) phone.performClick();
        assertTrue(AppB.alerts("OK").isEmpty());
        phone.performClick();
        assertEquals("FCM ID", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void oilGridAndOilDialog() throws Exception {
        AHMOilActivity oil = (AHMOilActivity) AppB.grid(AppB.home(), "Velora Oil");
        GridView grid = oil.gridView;
        AppStart.waitFor(() -> grid.getAdapter().getCount() == 3);
        // Tapping the first item's image shows the oil dialog as a fragment tagged
        // fragment_dialog.
        AppB.tap(grid, 0, R.id.img);
        View dialog = oil.getSupportFragmentManager().findFragmentByTag("fragment_dialog").getView();
        assertEquals("Velora Oil MPX2", text(dialog, R.id.ttitle));
        assertEquals("Matic", text(dialog, R.id.ttype));
        assertEquals("(SAE 10W-30, API SL, JASO MB)", text(dialog, R.id.tspect));
        TableLayout table = dialog.findViewById(R.id.tabblespec);
        // Row 1 of the spec table holds this oil's part code.
        assertTrue(AppB.text(table.getChildAt(1)).contains("VO-MPX2-080"));
    }

    @Test
    public void oilDialogStaysThroughARotation() throws Exception {
        MainActivity home = AppB.home();
        AppB.tap(home.menugrid, AppB.labels(home.menugrid).indexOf("Velora Oil"), R.id.img);
        // Keeps the controller so the screen can be recreated below.
        ActivityController<AHMOilActivity> oil = AppB.openedRotatable(home, AHMOilActivity.class);
        AppStart.waitFor(() -> oil.get().gridView.getAdapter().getCount() == 3);
        AppB.tap(oil.get().gridView, 0, R.id.img);
        // Recreating rebuilds the activity; the dialog fragment is found again by its tag on the
        // new instance.
        AHMOilActivity rotated = oil.recreate().get();
        AppStart.idle();
        View dialog = rotated.getSupportFragmentManager().findFragmentByTag("fragment_dialog").getView();
        assertEquals("Velora Oil MPX2", text(dialog, R.id.ttitle));
    }

    @Test
    public void searchFindsProductsApparelAndAccessories() throws Exception {
        MainActivity home = AppB.home();
        home.findViewById(R.id.imgsearch).performClick();
        SearchActivity search = (SearchActivity) AppStart.next(home);

        search.etsearch.setText("garuda");
        // The search runs on the IME search action, not on each text change.
        search.etsearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppStart.waitFor(() -> search.listView.getAdapter().getCount() == 3);
        assertTrue(AppB.text(search.listView.getAdapter().getView(0, null, search.listView)).contains("Velora Garuda 150R"));
        // Results open different things by type: the helmet opens a dialog fragment, and the big
        // bike opens ProductDetailActivity.
        AppB.tap(search.listView, 2, 0); // the helmet: an apparel dialog
        View dialog = search.getSupportFragmentManager().findFragmentByTag("fragment_dialog").getView();
        assertEquals("Helm Full Face Velora Garuda", text(dialog, R.id.ttitle));
        AppB.tap(search.listView, 1, 0); // the big bike
        ProductDetailActivity detail = (ProductDetailActivity) AppB.opened(search);
        assertEquals("Big Bike", detail.tactionbartitle.getText().toString());

        search.etsearch.setText("tank pad");
        search.etsearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppStart.waitFor(() -> search.listView.getAdapter().getCount() == 2);
        // An accessory result opens ProductAccessoriesActivity.
        AppB.tap(search.listView, 0, 0);
        ProductAccessoriesActivity accessories = (ProductAccessoriesActivity) AppB.opened(search);
        assertEquals("Sport", accessories.tactionbartitle.getText().toString());

        search.etsearch.setText("zzz");
        search.etsearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // With no match the list is empty and the no-data text is shown instead.
        AppStart.waitFor(() -> search.tnodata.getVisibility() == View.VISIBLE);
        assertEquals(0, search.listView.getAdapter().getCount());
    }
}
