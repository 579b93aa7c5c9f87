/*
 * Walks from the home screen into the product catalogue and the screens reachable from a product,
 * checking what each one renders from the stub server's catalogue data. matic is the shared entry
 * point: it opens the catalogue grid, picks the Matic class and returns the product detail pager.
 * Most tests then call AppB.bloom on that screen with a number and AppB.opened to reach a further
 * screen, and each number used here (1, 2, 4, 5, 6) leads to a different screen. Pager pages are
 * fetched with AppB.page by index, and row views are built with getView so assertions read freshly
 * bound data. One test recreates screens through activity controllers, and the credit test shows a
 * server refusal that leaves the form open.
 */
package com.calnevel.welovehonda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import examples.AppStart;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubserver.StubServer;

/** The catalogue, the product detail and the product menu's screens. */
@RunWith(RobolectricTestRunner.class)
public class ProductTest {

    @Before
    public void setUp() throws Exception {
        // Started before every test, so each test reads the same catalogue data.
        StubServer.start();
    }

    /** Home, Produk Katalog, the Matic class: the detail pages through the class's products. */
    static ProductDetailActivity matic() throws Exception {
        // Package-visible and static so other tests can start from the same detail pager.
        Activity catalogue = AppB.grid(AppB.home(), "Produk Katalog");
        catalogue.findViewById(R.id.imgmatic).performClick();
        return (ProductDetailActivity) AppB.opened(catalogue);
    }

    static String text(View in, int id) {
        // Takes a View rather than an Activity, so it works on pager pages, list rows and dialog
        // fragments alike.
        return ((TextView) in.findViewById(id)).getText().toString();
    }

    @Test
    public void catalogueByClassShowsVariantsAndColours() throws Exception {
        ProductDetailActivity detail = matic();
        assertEquals("Matic", detail.tactionbartitle.getText().toString());
        // One tab per product in the Matic class.
        assertEquals(3, detail.tabs.getTabCount());
        View lintas = AppB.page(detail, detail.mViewPager, 0);
        // Each city's price ends with a newline, including the last one.
        assertEquals("Harga OTR Jakarta : Rp 18.450.000\nHarga OTR Bandung : Rp 18.700.000\n", text(lintas, R.id.tprice));
        assertEquals("Merah Ceria", text(lintas, R.id.tcolor));
        LinearLayout colours = lintas.findViewById(R.id.llcolor);
        assertEquals(3, colours.getChildCount());
        // the colour arrows step through the swatches and wrap around
        lintas.findViewById(R.id.imgleft).performClick();
        // The first swatch is index 0; left wraps to the last swatch, index 2.
        assertEquals("Putih Mutiara", text(lintas, R.id.tcolor));
        lintas.findViewById(R.id.imgright).performClick();
        lintas.findViewById(R.id.imgright).performClick();
        // Two steps right from index 2 go 2 → 0 → 1.
        assertEquals("Hitam Elegan", text(lintas, R.id.tcolor));
        colours.getChildAt(2).performClick();
        assertEquals("Putih Mutiara", text(lintas, R.id.tcolor));
        // The price follows the chosen colour, not only the product.
        assertTrue(text(lintas, R.id.tprice).startsWith("Harga OTR Jakarta : Rp 18.650.000\n"));
        // the arrows step on from the tapped swatch
        lintas.findViewById(R.id.imgleft).performClick();
        // Left from the tapped index 2 lands on index 1.
        assertEquals("Hitam Elegan", text(lintas, R.id.tcolor));

        // next product: its colour types filter the swatches
        detail.imgright.performClick();
        // The pager moves asynchronously, so posted work runs before the current item is checked.
        AppStart.idle();
        assertEquals(1, detail.mViewPager.getCurrentItem());
        View varia = AppB.page(detail, detail.mViewPager, 1);
        LinearLayout types = varia.findViewById(R.id.llvariant);
        assertEquals("CBS", ((TextView) types.getChildAt(0)).getText().toString());
        assertEquals("Merah Doff (CBS)", text(varia, R.id.tcolor));
        // Only the swatches of the selected type are shown.
        assertEquals(2, ((LinearLayout) varia.findViewById(R.id.llcolor)).getChildCount());
        types.getChildAt(1).performClick();
        // Tapping the second type selects that type's first colour.
        assertEquals("Biru Metalik (ABS)", text(varia, R.id.tcolor));
        assertTrue(text(varia, R.id.tprice).startsWith("Harga OTR Jakarta : Rp 29.700.000\n"));
        assertEquals(2, ((LinearLayout) varia.findViewById(R.id.llcolor)).getChildCount());
        detail.imgleft.performClick();
        AppStart.idle();
        assertEquals(0, detail.mViewPager.getCurrentItem());
    }

    @Test
    public void productImageSharesAndZooms() throws Exception {
        ProductDetailActivity detail = matic();
        View lintas = AppB.page(detail, detail.mViewPager, 0);
        ImageView img = lintas.findViewById(R.id.img);
        // The image loads asynchronously; waiting for a BitmapDrawable makes sure the picture is
        // in place before share and zoom are tried.
        AppStart.waitFor(() -> img.getDrawable() instanceof BitmapDrawable);
        lintas.findViewById(R.id.imgshare).performClick();
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text is the product's name.
        assertEquals("Velora Lintas 110", share.getStringExtra(Intent.EXTRA_TEXT));

        img.performClick();
        Dialog zoom = ShadowDialog.getLatestDialog();
        assertTrue(zoom.isShowing());
        // The zoom dialog's content root holds the enlarged ImageView as its first child.
        assertTrue(((ViewGroup) zoom.findViewById(android.R.id.content)).getChildAt(0) instanceof ImageView);
    }

    @Test
    public void accessoriesOfTheShownProduct() throws Exception {
        ProductDetailActivity detail = matic();
        // 1 leads to the accessories screen.
        AppB.bloom(detail, 1);
        ProductAccessoriesActivity screen = (ProductAccessoriesActivity) AppB.opened(detail);
        assertEquals(3, screen.tabs.getTabCount());
        // The grid is taken from whichever tab the pager currently shows.
        GridView grid = AppB.page(screen, screen.mViewPager, screen.mViewPager.getCurrentItem()).findViewById(R.id.GridView);
        assertEquals(3, grid.getAdapter().getCount());
        AppB.tap(grid, 0, R.id.img);
        // Tapping an accessory's image shows a dialog titled with its name.
        assertEquals("Box Belakang 30L", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void apparelCategoriesItemsAndItemDialog() throws Exception {
        ProductDetailActivity detail = matic();
        // 2 leads to the apparel categories.
        AppB.bloom(detail, 2);
        ProductApparelCategoryActivity categories = (ProductApparelCategoryActivity) AppB.opened(detail);
        assertEquals(3, categories.gridView.getAdapter().getCount());
        AppB.tap(categories.gridView, 0, R.id.img);
        ProductApparelActivity items = (ProductApparelActivity) AppB.opened(categories);
        assertEquals(2, items.gridView.getAdapter().getCount());
        AppB.tap(items.gridView, 0, R.id.img);
        // The item opens as a dialog fragment looked up by its tag, not as an AlertDialog.
        View dialog = items.getSupportFragmentManager().findFragmentByTag("fragment_dialog").getView();
        assertEquals("Jaket Touring Velora", text(dialog, R.id.ttitle));
        // Sizes are joined by commas, with the price on the next line.
        assertEquals("M, L, XL\nRp 650.000", text(dialog, R.id.tsize));
        assertEquals(3, ((LinearLayout) dialog.findViewById(R.id.llbody)).getChildCount());
        assertEquals(2, ((LinearLayout) dialog.findViewById(R.id.pageindicator)).getChildCount());
    }

    @Test
    public void specificationsOfTheClass() throws Exception {
        ProductDetailActivity detail = matic();
        // 5 leads to the specifications.
        AppB.bloom(detail, 5);
        ProductSpesificationActivity screen = (ProductSpesificationActivity) AppB.opened(detail);
        assertEquals(3, screen.tabs.getTabCount());
        ExpandableListView list = AppB.page(screen, screen.mViewPager, 0).findViewById(R.id.listexpand);
        ExpandableListAdapter spec = list.getExpandableListAdapter();
        // Group 0 is the first product, shown in capitals.
        assertEquals("VELORA LINTAS 110", text(spec.getGroupView(0, false, null, list), R.id.tval));
        assertEquals(3, spec.getChildrenCount(0));
        View engine = spec.getChildView(0, 0, false, null, list);
        assertEquals("Mesin", text(engine, R.id.tkey));
        // Only the start of the engine value is checked, since it is a longer multi-line text.
        assertTrue(text(engine, R.id.tval).startsWith("Tipe Mesin : 4 Langkah, SOHC, eSP"));
    }

    @Test
    public void mainFeaturesOfTheShownProduct() throws Exception {
        ProductDetailActivity detail = matic();
        // 6 leads to the main features.
        AppB.bloom(detail, 6);
        ProductFeatureActivity screen = (ProductFeatureActivity) AppB.opened(detail);
        ListView list = AppB.page(screen, screen.mViewPager, screen.mViewPager.getCurrentItem()).findViewById(R.id.listview);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Lampu LED", text(list.getAdapter().getView(0, null, list), R.id.ttitle));
    }

    @Test
    public void rotatedScreensKeepTheirProductFeaturesAndApparel() throws Exception {
        Activity catalogue = AppB.grid(AppB.home(), "Produk Katalog");
        catalogue.findViewById(R.id.imgmatic).performClick();
        // openedRotatable returns the screen's controller; recreate destroys and rebuilds the
        // activity as a configuration change would.
        ProductDetailActivity detail = AppB.openedRotatable(catalogue, ProductDetailActivity.class).recreate().get();
        AppStart.idle();
        // After recreation the first page still shows the product's first colour.
        assertEquals("Merah Ceria", text(AppB.page(detail, detail.mViewPager, 0), R.id.tcolor));

        AppB.bloom(detail, 6);
        ProductFeatureActivity features = AppB.openedRotatable(detail, ProductFeatureActivity.class).recreate().get();
        AppStart.idle();
        ListView list = AppB.page(features, features.mViewPager, features.mViewPager.getCurrentItem()).findViewById(R.id.listview);
        assertEquals(2, list.getAdapter().getCount());

        AppB.bloom(detail, 2);
        ProductApparelCategoryActivity categories = (ProductApparelCategoryActivity) AppB.opened(detail);
        AppB.tap(categories.gridView, 0, R.id.img);
        ActivityController<ProductApparelActivity> items = AppB.openedRotatable(categories, ProductApparelActivity.class);
        // The item dialog is opened before the rotation, so the test checks that the dialog
        // fragment is restored.
        AppB.tap(items.get().gridView, 0, R.id.img);
        ProductApparelActivity rotated = items.recreate().get();
        AppStart.idle();
        // The restored fragment is found under the same tag and still shows the same item.
        View dialog = rotated.getSupportFragmentManager().findFragmentByTag("fragment_dialog").getView();
        assertEquals("Jaket Touring Velora", text(dialog, R.id.ttitle));
    }

    @Test
    public void creditApplicationIsRecordedAndConfirmed() throws Exception {
        ProductDetailActivity detail = matic();
        // 4 leads to the credit application form.
        AppB.bloom(detail, 4);
        CreditApplicationActivity form = (CreditApplicationActivity) AppB.opened(detail);
        String[] values = {"Budi Santoso", "081234567890", "budi.santoso@example.com", "Jakarta Selatan",
                "Velora Varia 160", "3000000", "3"};
        // Paired with values by index, so both arrays must stay in the same order.
        EditText[] fields = {form.etname, form.etphone, form.etemail, form.etcity, form.etproduct, form.etdownpayment, form.ettenor};
        for (int i = 0; i < fields.length; i++) fields[i].setText(values[i]);

        // the server refuses a tenor under six months; the form stays
        form.btnsubmit.performClick();
        // The refusal comes back asynchronously as a toast.
        AppStart.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Tenor antara 6 sampai 60 bulan", ShadowToast.getTextOfLatestToast());
        // The form stays open so the user can fix the tenor.
        assertFalse(form.isFinishing());

        form.ettenor.setText("24");
        form.btnsubmit.performClick();
        // Waits until AppB.alerts("OK") returns at least one dialog, then takes the first.
        AppStart.waitFor(() -> !AppB.alerts("OK").isEmpty());
        AlertDialog done = AppB.alerts("OK").get(0);
        String message = shadowOf(done).getMessage().toString();
        // The confirmation echoes the product and the application number the server assigned.
        assertTrue(message, message.contains("Pengajuan kredit Velora Varia 160 (nomor KR-1) sudah kami terima"));
        done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppStart.idle();
        // Pressing OK on the confirmation closes the form.
        assertTrue(form.isFinishing());
    }
}
