/*
 * Tests redeeming points from the account page of a logged-in member against the stub server. The
 * static helpers form a chain: redeem opens the product list from the account page, redeemProduct
 * fills and sends the delivery form for one row, and back closes the redeem screen and waits for
 * the account page to show the new point total. The tests check the client-side refusal of a
 * product that costs more than the shown points and the server-side refusal once the balance has
 * been spent. They also check the history list and the status steps of one redeem. A further test
 * checks that a reused status row is fully reset when it is bound again.
 */
package com.app.aji.hcid;

import static com.app.aji.hcid.HCIDAkunTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;
import com.app.aji.hcid.Menu.Redeem.HCIDRedeemDetail;
import examples.AppStart;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import stubserver.StubServer;

/** Redeeming points (HCIDRedeem, HCIDRedeemDetail) and the redeem history, from the account page of member 1 (350 points). */
@RunWith(RobolectricTestRunner.class)
public class HCIDRedeemTest {

    @Before
    public void server() throws Exception {
        StubServer.start();
    }

    /**
     * Returns 0 while no adapter is set yet, so polling conditions can call it before the list is
     * bound without a null pointer.
     */
    static int count(Activity a, int list) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) a.findViewById(list)).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** The account page's redeem button, with the products and the banner loaded. */
    static Activity redeem(HCIDLanding landing, View akun) throws Exception {
        akun.findViewById(R.id.btnRedeem).performClick();
        Activity redeem = AppStart.next(landing);
        // Both the product list and the banner pager load separately; waiting on just one could
        // leave the other unset for the asserts.
        AppStart.waitFor(() -> count(redeem, R.id.redeemList) > 0 && ((ViewPager) redeem.findViewById(R.id.pager)).getAdapter() != null);
        return redeem;
    }

    /** Taps a product's redeem button, fills the delivery form and sends it; returns the form once the answer shows. */
    static Activity redeemProduct(Activity redeem, int row) throws Exception {
        ((RecyclerView) redeem.findViewById(R.id.redeemList)).getChildAt(row).findViewById(R.id.btnRedeem).performClick();
        Activity form = AppStart.next(redeem);
        Spinner province = form.findViewById(R.id.provSpin);
        Spinner city = form.findViewById(R.id.kotaSpin);
        AppStart.waitFor(() -> province.getAdapter() != null && city.getAdapter() != null);
        // Picking a province reloads the city spinner, so the wait for exactly three cities makes
        // sure the city selection lands on that province's list.
        province.setSelection(1);
        AppStart.waitFor(() -> city.getAdapter().getCount() == 3);
        city.setSelection(0);
        ((TextView) form.findViewById(R.id.nama)).setText("Budi Santoso");
        ((TextView) form.findViewById(R.id.phone)).setText("081234567890");
        ((TextView) form.findViewById(R.id.alamat)).setText("Jl. Merdeka No. 45, Bandung");
        ((TextView) form.findViewById(R.id.kodepos)).setText("40111");
        // The count is taken before sending, because the latest toast's text alone cannot show
        // that a new answer arrived when the same message repeats.
        int toasts = ShadowToast.shownToastCount();
        form.findViewById(R.id.btnSubmit).performClick();
        AppStart.waitFor(() -> ShadowToast.shownToastCount() > toasts);
        return form;
    }

    /** Closes the redeem screen; the account page reloads the profile. */
    static void back(HCIDLanding landing, Activity redeem, View akun, String points) throws Exception {
        redeem.finish();
        // Finishing the redeem screen does not feed the landing a result here, so receiveResult
        // hands it a cancelled result. Per the comment above, the account page then reloads the
        // profile until the points label matches.
        shadowOf(landing).receiveResult(redeem.getIntent(), Activity.RESULT_CANCELED, null);
        AppStart.waitFor(() -> text(akun, R.id.pointRedeem).equals(points));
    }

    @Test
    public void redeemingAnAffordableProductSpendsThePointsAndShowsInTheHistory() throws Exception {
        HCIDLanding landing = HCIDAkunTest.budi();
        View akun = HCIDAkunTest.akun(landing);
        Activity redeem = redeem(landing, akun);
        // Balance 350, two banner pages and four products from the stub.
        assertEquals("350", text(redeem, R.id.pointRedeem));
        assertEquals(2, ((ViewPager) redeem.findViewById(R.id.pager)).getAdapter().getCount());
        assertEquals(4, count(redeem, R.id.redeemList));
        View jacket = ((RecyclerView) redeem.findViewById(R.id.redeemList)).getChildAt(2);
        assertEquals("500 Pts", text(jacket, R.id.pointRedeem));
        jacket.findViewById(R.id.btnRedeem).performClick();
        // Row 2 costs 500, above the 350 shown, so the tap is refused with a toast and starts no
        // activity.
        assertEquals("Maaf Poin Anda Belum Cukup", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(redeem).getNextStartedActivity());

        assertTrue(redeemProduct(redeem, 1).isFinishing());
        // Row 1 costs 250: 350 - 250 = 100 remaining, which the toast reports and the form closes.
        assertEquals("Redeem Kaos HCID Edisi 2026 berhasil, sisa poin anda 100", ShadowToast.getTextOfLatestToast());
        back(landing, redeem, akun, "100");

        HCIDAkunTest.menu(akun, 3);
        Activity history = AppStart.next(landing);
        AppStart.waitFor(() -> count(history, R.id.listHistoryRedeem) > 0);
        // The other test sees two history rows on a fresh account; the successful redeem adds one,
        // giving 3.
        assertEquals(3, count(history, R.id.listHistoryRedeem));
        View row = ((RecyclerView) history.findViewById(R.id.listHistoryRedeem)).getChildAt(0);
        // The newest redeem comes first and is still waiting for confirmation.
        assertEquals("MENUNGGU", text(row, R.id.namePoin));
        assertEquals("Redeem Kaos HCID Edisi 2026", text(row, R.id.activityPoin));
        row.findViewById(R.id.lPoin).performClick();
        Activity detail = AppStart.next(history);
        AppStart.waitFor(() -> count(detail, R.id.statusList) > 0);
        assertEquals("Kaos HCID Edisi 2026", text(detail, R.id.nameProduct));
        assertEquals("Menunggu Konfirmasi", text(detail, R.id.status));
        assertEquals("250", text(detail, R.id.poin));
        assertEquals(1, count(detail, R.id.statusList));
        assertEquals("Permintaan redeem diterima", text(((RecyclerView) detail.findViewById(R.id.statusList)).getChildAt(0), R.id.title));
    }

    @Test
    public void aReusedStatusRowShowsOnlyItsOwnNoteAndColour() throws Exception {
        HCIDLanding landing = HCIDAkunTest.budi();
        HCIDAkunTest.menu(HCIDAkunTest.akun(landing), 3);
        Activity history = AppStart.next(landing);
        AppStart.waitFor(() -> count(history, R.id.listHistoryRedeem) == 2);
        RecyclerView redeems = history.findViewById(R.id.listHistoryRedeem);
        // Takes whichever of the two rows is the keyring, so the test does not depend on their
        // order.
        View keyring = text(redeems.getChildAt(0), R.id.activityPoin).equals("Redeem Gantungan Kunci HCID") ? redeems.getChildAt(0) : redeems.getChildAt(1);
        keyring.findViewById(R.id.lPoin).performClick();
        Activity detail = AppStart.next(history);
        AppStart.waitFor(() -> count(detail, R.id.statusList) == 3);
        RecyclerView steps = detail.findViewById(R.id.statusList);
        // The shipped step's row, with its note, bound again to the first step (pending, no note)
        RecyclerView.ViewHolder shipped = steps.findViewHolderForAdapterPosition(2);
        assertEquals(View.VISIBLE, shipped.itemView.findViewById(R.id.pengiriman).getVisibility());
        ((RecyclerView.Adapter) steps.getAdapter()).onBindViewHolder(shipped, 0);
        assertEquals(View.GONE, shipped.itemView.findViewById(R.id.pengiriman).getVisibility());
        assertEquals(detail.getResources().getColor(R.color.pending), ((TextView) shipped.itemView.findViewById(R.id.status)).getCurrentTextColor());
    }

    @Test
    public void redeemingMorePointsThanTheMemberHasIsRefused() throws Exception {
        HCIDLanding landing = HCIDAkunTest.budi();
        View akun = HCIDAkunTest.akun(landing);
        Activity redeem = redeem(landing, akun);
        assertTrue(redeemProduct(redeem, 1).isFinishing());
        // The screen still counts the 350 points it opened with; the server holds 100 now
        Activity refused = redeemProduct(redeem, 1);
        // The form still allows the attempt, but the server holds 100 points, which is less than
        // 250, so it answers with a refusal and the form stays open.
        assertEquals("Maaf poin anda belum cukup untuk redeem Kaos HCID Edisi 2026", ShadowToast.getTextOfLatestToast());
        assertFalse(refused.isFinishing());
        back(landing, redeem, akun, "100");
        HCIDAkunTest.menu(akun, 3);
        Activity history = AppStart.next(landing);
        AppStart.waitFor(() -> count(history, R.id.listHistoryRedeem) > 0);
        // The refused attempt adds no entry, so the history still shows the two earlier rows plus
        // the one successful redeem.
        assertEquals(3, count(history, R.id.listHistoryRedeem));
    }
}
