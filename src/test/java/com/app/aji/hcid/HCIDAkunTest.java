/*
 * Drives the landing screen's account tab under Robolectric, from a saved session through the
 * screens that its menu and buttons open. Each test starts the stub server, writes a session into
 * shared preferences, launches the app through AppStart and waits for the profile to load before
 * it reads any views. The helpers build on one another: landing seeds the session and launches,
 * akun opens the tab and waits for its loading cover to hide, menu taps one row of the tab's list,
 * and editProfile and pick drive the edit form and its option dialogs. TwitterCore's signed-in
 * fields and the default ProxySelector are static and shared by the whole process, so signOut
 * resets both after every test.
 */
package com.app.aji.hcid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import com.app.aji.hcid.Menu.HCIDAkun;
import com.app.aji.hcid.Menu.HCIDHelpAct;
import com.app.aji.hcid.Menu.HCIDMYPoin;
import com.app.aji.hcid.Menu.HCIDQrcode;
import com.app.aji.hcid.Menu.Redeem.HCIDHistoryRedeem;
import com.app.aji.hcid.Menu.Redeem.HCIDRedeem;
import com.app.aji.hcid.ResponseModel.Content;
import com.app.aji.hcid.Utils.DBLocal;
import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookSdk;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.models.User;
import examples.AppStart;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URL;
import java.util.Arrays;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubserver.StubServer;

/** The account page (HCIDAkun) and the screens its menu opens, from app A's start against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class HCIDAkunTest {
    /**
     * Session token that budi() saves under S_TOKEN for member id 1.
     */
    static final String BUDI = "budi-session-7f3a9c21";

    /**
     * Runs before every test, so every request a screen makes has a server to answer it.
     */
    @Before
    public void server() throws Exception {
        StubServer.start();
    }

    @After
    public void signOut() {
        // Tests assign TwitterCore's signed-in session and user directly, so both are cleared
        // here; otherwise the next test would start with a Twitter sign-in already in place.
        TwitterCore.signedInSession = null;
        TwitterCore.signedInUser = null;
        // Puts back the selector captured in DIRECT. faqShowsAndStaysReadableOffline switches to
        // OFFLINE, and without this reset every later test in the same process would have no
        // network.
        ProxySelector.setDefault(DIRECT);
    }

    /** A saved session opens the landing screen from the launcher. */
    static HCIDLanding landing(String id, String token, String hcid, String name) throws Exception {
        // Writes the four keys the app reads as its session (S_ID, S_TOKEN, S_HCID, S_NAME) before
        // the launcher starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("HCID_SESSION", Context.MODE_PRIVATE).edit()
                .putString("S_ID", id).putString("S_TOKEN", token).putString("S_HCID", hcid).putString("S_NAME", name).commit();
        // The cast expects the launcher to go straight to the landing screen when a session is
        // present; without a session it would open another screen and the cast would fail.
        return (HCIDLanding) AppStart.next(AppStart.launch("com.app.aji.hcid"));
    }

    static HCIDLanding budi() throws Exception {
        return landing("1", BUDI, "HC2019000123", "Budi Santoso");
    }

    /** The bottom bar's account tab, once its profile has loaded. */
    static View akun(HCIDLanding landing) throws Exception {
        landing.findViewById(R.id.menuAkun).performClick();
        // Lets the tab's fragment transaction commit before the fragment is looked up by tag.
        AppStart.idle();
        // Finds the fragment by its class name as its tag, so the landing screen must add it under
        // that tag or this returns null.
        View v = landing.getSupportFragmentManager().findFragmentByTag(HCIDAkun.class.getName()).getView();
        // hideData covers the tab until the profile request has answered. Waiting for it to become
        // GONE makes the assertions that follow read loaded values and not placeholders.
        AppStart.waitFor(() -> v.findViewById(R.id.hideData).getVisibility() == View.GONE);
        return v;
    }

    /** Taps row {@code i} of the account menu. */
    static void menu(View akun, int i) {
        ((RecyclerView) akun.findViewById(R.id.listMenu)).getChildAt(i).findViewById(R.id.layoutListAkun).performClick();
        // Runs the work the click posted, so the started intent or the fragment swap exists before
        // the caller checks for it.
        AppStart.idle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static String started(Activity a) {
        // Removes one intent from the shadow's queue on each call, so the calls must follow the
        // clicks one for one and in the same order.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void accountPageShowsTheProfileAndItsMenuOpensEachScreen() throws Exception {
        HCIDLanding landing = budi();
        View v = akun(landing);
        assertEquals("Budi Santoso", text(v, R.id.name));
        // Expects the initials of the two words of the saved name.
        assertEquals("BS", text(v, R.id.labelName));
        assertEquals("11", text(v, R.id.club));
        assertEquals("350", text(v, R.id.pointRedeem));
        // A colour filter is set on this member's verification badge; the second member's badge
        // has none (checked in the next test).
        assertNotNull(((ImageView) v.findViewById(R.id.isVerifiedImg)).getColorFilter());
        // The Facebook button is hidden because this member already has a linked account, whose
        // name is shown in textFB.
        assertEquals(View.GONE, v.findViewById(R.id.btnfb).getVisibility());
        assertEquals("Budi Santoso", text(v, R.id.textFB));
        assertEquals("budisantoso_hc", text(v, R.id.textTwitter));
        assertEquals("budi.santoso@example.com", text(v, R.id.textGoogle));

        // Six rows. The taps below fix their order: 0 redeem, 1 QR card, 2 points, 3 redeem
        // history, 4 help, 5 logout.
        assertEquals(6, ((RecyclerView) v.findViewById(R.id.listMenu)).getAdapter().getItemCount());
        menu(v, 0);
        Intent redeem = shadowOf(landing).getNextStartedActivity();
        assertEquals(HCIDRedeem.class.getName(), redeem.getComponent().getClassName());
        // The redeem screen receives the balance shown on the page as a string extra.
        assertEquals("350", redeem.getStringExtra("points"));
        menu(v, 2);
        assertEquals(HCIDMYPoin.class.getName(), started(landing));
        menu(v, 3);
        assertEquals(HCIDHistoryRedeem.class.getName(), started(landing));
        menu(v, 4);
        assertEquals(HCIDHelpAct.class.getName(), started(landing));
        // Row 1 opens no activity. It shows the QR fragment inside the landing screen, so it is
        // checked through the fragment manager and not through started().
        menu(v, 1);
        assertTrue(landing.getSupportFragmentManager().findFragmentByTag(HCIDQrcode.class.getName()).isVisible());
        // Logout empties the entire HCID_SESSION file and finishes the landing screen, so it has
        // to be the last row tapped.
        menu(v, 5);
        assertTrue(landing.getSharedPreferences("HCID_SESSION", Context.MODE_PRIVATE).getAll().isEmpty());
        assertTrue(landing.isFinishing());
    }

    @Test
    @Config(shadows = HCIDLoginServerTest.ShadowGraphConnection.class)
    public void linkingFacebookTwitterAndGoogleShowsEachAccountAfterReload() throws Exception {
        HCIDLanding landing = landing("2", "siti-session-2b8e41d5", "HC2021000456", "Siti Rahmawati");
        View v = akun(landing);
        assertNull(((ImageView) v.findViewById(R.id.isVerifiedImg)).getColorFilter());
        // The second member starts with none of the three accounts linked, so every linked-account
        // row is hidden.
        for (int id : new int[] {R.id.lFB, R.id.lTwitter, R.id.lGoogle}) assertEquals(View.GONE, v.findViewById(id).getVisibility());

        // The link flow started by btntw picks up this session and user from TwitterCore's static
        // fields.
        TwitterCore.signedInSession = new TwitterSession(new TwitterAuthToken("tw-token", "tw-secret"), 5550002L);
        TwitterCore.signedInUser = new User("siti_tw", "https://apps.service.example/img/tw-5550002.png");
        v.findViewById(R.id.btntw).performClick();
        // Polls until the link request has answered and the Twitter row appears.
        AppStart.waitFor(() -> v.findViewById(R.id.lTwitter).isShown());
        assertEquals("siti_tw", text(v, R.id.textTwitter));
        assertEquals(View.GONE, v.findViewById(R.id.btntw).getVisibility());

        v.findViewById(R.id.btnfb).performClick();
        // The Facebook button starts its login activity for a result. The test answers that same
        // intent with the result that facebookResult builds, which drives the screen's result
        // handling.
        ShadowActivity.IntentForResult fb = shadowOf(landing).getNextStartedActivityForResult();
        shadowOf(landing).receiveResult(fb.intent, Activity.RESULT_OK, HCIDLoginServerTest.facebookResult(fb.intent, "100006655443322", "fb-token-siti"));
        AppStart.waitFor(() -> v.findViewById(R.id.lFB).isShown());
        assertEquals("Siti Rahmawati", text(v, R.id.textFB));

        v.findViewById(R.id.btnGoogle).performClick();
        ShadowActivity.IntentForResult google = shadowOf(landing).getNextStartedActivityForResult();
        // Google sign-in is answered the same way, with an account built by googleResult.
        shadowOf(landing).receiveResult(google.intent, Activity.RESULT_OK, HCIDLoginServerTest.googleResult("300000000000000000002", "siti.rahma@example.com", "Siti Rahmawati"));
        AppStart.waitFor(() -> v.findViewById(R.id.lGoogle).isShown());
        assertEquals("siti.rahma@example.com", text(v, R.id.textGoogle));
    }

    @Test
    public void linkingAnAccountOfAnotherMemberIsRefused() throws Exception {
        View v = akun(landing("2", "siti-session-2b8e41d5", "HC2021000456", "Siti Rahmawati"));
        // This user name is the Twitter account shown on the first member's page, so linking it to
        // the second member must be refused.
        TwitterCore.signedInSession = new TwitterSession(new TwitterAuthToken("tw-token", "tw-secret"), 884422110033L);
        TwitterCore.signedInUser = new User("budisantoso_hc", "https://apps.service.example/img/tw-budi.png");
        v.findViewById(R.id.btntw).performClick();
        // Waits for any toast, because the refusal arrives only after the link request has
        // answered.
        AppStart.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Akun Twitter sudah terhubung dengan member lain", ShadowToast.getTextOfLatestToast());
        // The button stays visible because no account was linked.
        assertTrue(v.findViewById(R.id.btntw).isShown());
    }

    /** Opens the edit screen from the account page and waits until the profile fills its form. */
    static Activity editProfile(HCIDLanding landing, View akun) throws Exception {
        akun.findViewById(R.id.btnEdtProfile).performClick();
        // Returns the edit activity started by the click.
        Activity edit = AppStart.next(landing);
        // The edit screen has its own hideData cover, hidden once the profile has filled the form.
        AppStart.waitFor(() -> edit.findViewById(R.id.hideData).getVisibility() == View.GONE);
        return edit;
    }

    static String selected(Activity a, int spinner) {
        // String.valueOf turns a missing selection into "null", so a contains check on an empty
        // spinner fails as an assertion and not with a NullPointerException.
        return String.valueOf(((Spinner) a.findViewById(spinner)).getSelectedItem());
    }

    @Test
    public void aSavedProfileChangeShowsAfterReloadAndInANewLogin() throws Exception {
        HCIDLanding landing = budi();
        View v = akun(landing);
        Activity edit = editProfile(landing, v);
        assertEquals("Budi Santoso", text(edit, R.id.nama));
        assertEquals("1990-04-12", text(edit, R.id.tglLahir));
        // Spinner items are objects, so only their string forms are checked, with contains.
        assertTrue(selected(edit, R.id.kotaSpin).contains("Kota Bandung"));
        assertTrue(selected(edit, R.id.pekerjaanSpin).contains("Karyawan Swasta"));
        // comm_id=11 matches the club number 11 shown on the account page.
        assertTrue(selected(edit, R.id.komunitasSpin).contains("comm_id=11"));
        assertEquals(2, ((RecyclerView) edit.findViewById(R.id.listHobby)).getAdapter().getItemCount());

        ((TextView) edit.findViewById(R.id.nama)).setText("Budi Santoso Putra");
        ((TextView) edit.findViewById(R.id.alamat)).setText("Jl. Asia Afrika No. 8, Bandung");
        // Saving finishes the edit screen and then shows the success toast.
        edit.findViewById(R.id.btnSave).performClick();
        AppStart.waitFor(edit::isFinishing);
        assertEquals("Profil berhasil diperbarui", ShadowToast.getTextOfLatestToast());

        // Opens the screen again so the form reloads from the server, which shows the change was
        // stored there.
        Activity again = editProfile(landing, v);
        assertEquals("Budi Santoso Putra", text(again, R.id.nama));
        assertEquals("Jl. Asia Afrika No. 8, Bandung", text(again, R.id.alamat));
        // The phone was not edited, so it must survive the save unchanged.
        assertEquals("081234567890", text(again, R.id.phone));
        assertTrue(selected(again, R.id.komunitasSpin).contains("comm_id=11"));
        assertEquals(2, ((RecyclerView) again.findViewById(R.id.listHobby)).getAdapter().getItemCount());

        // Logs out so the next launch shows the login form and not the landing screen.
        menu(v, 5);
        Activity login = AppStart.launch("com.app.aji.hcid");
        ((TextView) login.findViewById(R.id.txtUsername)).setText("Budi Santoso Putra");
        ((TextView) login.findViewById(R.id.txtPass)).setText("rahasia123");
        // Signing in with the changed name as the user name proves the server now holds the new
        // name.
        login.findViewById(R.id.btnLoginManual).performClick();
        AppStart.waitFor(login::isFinishing);
        assertEquals("Budi Santoso Putra", text(akun((HCIDLanding) AppStart.next(login)), R.id.name));
    }

    /** Picks {@code label} in the option dialog on screen. */
    static void pick(String label) {
        // Lets the dialog opened by the caller's click appear before it is looked up.
        AppStart.idle();
        // Searches only the most recent dialog and only rows already laid out; an option scrolled
        // out of view would not be found.
        RecyclerView options = ShadowDialog.getLatestDialog().findViewById(R.id.listOption);
        for (int i = 0; i < options.getChildCount(); i++) {
            if (text(options.getChildAt(i), R.id.label).equals(label)) {
                options.getChildAt(i).findViewById(R.id.layoutChoose).performClick();
                AppStart.idle();
                return;
            }
        }
        // Fails the test and names the missing option.
        throw new AssertionError("no option " + label);
    }

    @Test
    public void aSecondCommunityIsSavedAndRestoredInTheForm() throws Exception {
        HCIDLanding landing = budi();
        View v = akun(landing);
        Activity edit = editProfile(landing, v);
        ((CheckBox) edit.findViewById(R.id.checkOtherKomunitas)).setChecked(true);
        // Choosing a province loads its cities, so the test waits for the city spinner's adapter
        // before it opens the city list.
        edit.findViewById(R.id.lProv2).performClick();
        pick("DKI Jakarta");
        AppStart.waitFor(() -> ((Spinner) edit.findViewById(R.id.kotaSpin2)).getAdapter() != null);
        edit.findViewById(R.id.lKota2).performClick();
        pick("Kota Jakarta Selatan");
        edit.findViewById(R.id.lTipeMotor2).performClick();
        pick("Honda PCX 160");
        edit.findViewById(R.id.lKomunitas2).performClick();
        // The community list for the second community also loads asynchronously, so the test waits
        // for its adapter before picking.
        AppStart.waitFor(() -> ((Spinner) edit.findViewById(R.id.komunitasSpin2)).getAdapter() != null);
        pick("PCX Club Jakarta");
        edit.findViewById(R.id.btnSave).performClick();
        AppStart.waitFor(edit::isFinishing);

        Activity again = editProfile(landing, v);
        // The restored selection also arrives asynchronously; once the community is in place, the
        // other spinners are checked.
        AppStart.waitFor(() -> selected(again, R.id.komunitasSpin2).contains("comm_id=13"));
        assertTrue(((CheckBox) again.findViewById(R.id.checkOtherKomunitas)).isChecked());
        assertTrue(selected(again, R.id.provSpin2).contains("DKI Jakarta"));
        assertTrue(selected(again, R.id.kotaSpin2).contains("Kota Jakarta Selatan"));
        assertTrue(selected(again, R.id.tipeMotorSpin2).contains("Honda PCX 160"));
    }

    @Test
    public void pointsHistoryShowsGainsAndSpendings() throws Exception {
        HCIDLanding landing = budi();
        menu(akun(landing), 2);
        Activity points = AppStart.next(landing);
        RecyclerView list = points.findViewById(R.id.listHistoryPoin);
        AppStart.waitFor(() -> list.getAdapter().getItemCount() > 0);
        // Seven history entries.
        assertEquals(7, list.getAdapter().getItemCount());
        // Gains are shown with a leading + and spendings with a leading -, as the first two rows
        // check.
        assertEquals("+250", text(list.getChildAt(0), R.id.points));
        assertEquals("Pengembalian poin redeem ditolak", text(list.getChildAt(0), R.id.activityPoin));
        assertEquals("-250", text(list.getChildAt(1), R.id.points));
        assertEquals("Kaos HCID Edisi 2026", text(list.getChildAt(1), R.id.namePoin));
    }

    /**
     * Captured when the class loads, before any test changes it, so signOut can restore it.
     */
    static final ProxySelector DIRECT = ProxySelector.getDefault();

    /** No network: every connection goes to a proxy whose name does not resolve. */
    static final ProxySelector OFFLINE = new ProxySelector() {
        @Override
        public List<Proxy> select(URI uri) {
            // createUnresolved keeps the host name unresolved, so every connection fails at the
            // proxy and the app gets a network error.
            return Arrays.asList(new Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved("offline.invalid", 80)));
        }

        @Override
        public void connectFailed(URI uri, SocketAddress sa, IOException e) {
        }
    };

    static String faq(Activity help) {
        // Returns "" until a page has been loaded, so waitFor predicates can call contains without
        // a null check.
        return shadowOf((WebView) help.findViewById(R.id.webFaq)).getLastLoadDataWithBaseURL() == null ? ""
                : shadowOf((WebView) help.findViewById(R.id.webFaq)).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void faqShowsAndStaysReadableOffline() throws Exception {
        HCIDLanding landing = budi();
        View v = akun(landing);
        menu(v, 4);
        Activity help = AppStart.next(landing);
        AppStart.waitFor(() -> faq(help).contains("Pertanyaan yang Sering Diajukan"));
        // Waits until the FAQ has also been stored locally. blockingFirst falls back to an empty
        // Content, so the check keeps polling until the row is written.
        AppStart.waitFor(() -> !new DBLocal(help).showFaq().blockingFirst(new Content()).getContent().isEmpty());
        // Finishing the help screen lets the next tap on row 4 open a fresh one.
        help.finish();

        // From here on every connection goes through the unresolvable proxy.
        ProxySelector.setDefault(OFFLINE);
        menu(v, 4);
        Activity offline = AppStart.next(landing);
        // The failed request shows the disconnection toast, yet the web view still shows the
        // stored FAQ.
        AppStart.waitFor(() -> "Maaf koneksi terputus..".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(faq(offline).contains("Pertanyaan yang Sering Diajukan"));
    }
}
