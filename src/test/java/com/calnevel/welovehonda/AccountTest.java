/*
 * Drives the log-in, community log-in, registration, forgot-password and profile screens through
 * their real views under Robolectric, with StubServer started before each test. The helpers open a
 * screen with FLAG_ACTIVITY_CLEAR_TOP, type into fields by id and read text back. register answers
 * the question dialog and returns the activity it started, and submitRegistration waits for the
 * success dialog, confirms it and checks that the form finished. Results are checked in the saved
 * preferences, read through function.getPreverence and function.isLogin. The register-then-log-in
 * tests type into the same log-in activity that launched the form, so that screen must still be
 * alive once the form has closed.
 */
package com.calnevel.welovehonda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import com.calnevel.welovehonda.util.function;
import examples.AppStart;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import stubserver.StubServer;

/** Log in, community log in, register, forgot password and the profile, against the server. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * The application context, used after each flow to read the session preferences that the
     * screens write.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Runs before every test so each screen's network calls get an answer; the providers are
     * started after the server.
     */
    @Before
    public void setUp() throws Exception {
        StubServer.start();
        AppStart.startProviders();
    }

    /** As the menus start the log-in screens. */
    private static <T extends Activity> T open(Class<T> type) {
        // AppStart.start creates the activity from this intent, so each test gets a fresh screen
        // built the way the menus start it.
        return AppStart.start(type, new Intent(RuntimeEnvironment.getApplication(), type).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    /**
     * The cast fails if the id names a view that is not an EditText.
     */
    private static void fill(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        // EditText extends TextView, so this also reads input fields, such as the forgot screen's
        // email field.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Answers the "join the community?" question and creates the register screen it opens. */
    private static Activity register(Activity login, boolean community) throws Exception {
        // The tap only shows the question dialog; the positive button picks the community form and
        // the negative one the plain form.
        login.findViewById(R.id.tregister).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(community ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling lets the button's handler start the register screen before AppStart.next creates
        // it from the login activity.
        AppStart.idle();
        return AppStart.next(login);
    }

    private static void submitRegistration(Activity form) throws Exception {
        form.findViewById(R.id.btnsubmit).performClick();
        // The answer arrives asynchronously, so this polls; String.valueOf turns a null message
        // into "null", which fails the check instead of throwing.
        AppStart.waitFor(() -> String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).startsWith("Pendaftaran Berhasil"));
        // Confirming the success dialog is what closes the form, which the assertion then checks.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.idle();
        assertTrue(form.isFinishing());
    }

    @Test
    public void loginStoresSession() throws Exception {
        Activity login = open(LoginActivity.class);
        fill(login, R.id.etemail, "budi.santoso@example.com");
        fill(login, R.id.etpassword, "rahasia123");
        login.findViewById(R.id.btnsubmit).performClick();
        // The screen finishes only after the server accepts the credentials, so waiting on
        // isFinishing waits for the answer.
        AppStart.waitFor(login::isFinishing);
        // These token, uid and name values are what the stub server returns for this email.
        assertEquals("tok-1-9c2e71a4", function.getPreverence(app, "token"));
        assertEquals("1", function.getPreverence(app, "uid"));
        assertEquals("Budi", function.getPreverence(app, "username"));
    }

    @Test
    public void wrongPasswordShowsServerMessage() throws Exception {
        Activity login = open(LoginActivity.class);
        fill(login, R.id.etemail, "budi.santoso@example.com");
        fill(login, R.id.etpassword, "rahasia124");
        login.findViewById(R.id.btnsubmit).performClick();
        // The error arrives as a toast after the server answers; the screen stays open and no
        // session is saved.
        AppStart.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Email atau password salah", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertFalse(function.isLogin(app));
    }

    @Test
    public void communityLoginStoresSession() throws Exception {
        Activity login = open(LoginComunityActivity.class);
        fill(login, R.id.etemail, "sari.wulandari@example.com");
        // A community log-in sends the ID typed into ethcid in place of a password.
        fill(login, R.id.ethcid, "3174052611");
        login.findViewById(R.id.btnsubmit).performClick();
        AppStart.waitFor(login::isFinishing);
        assertEquals("tok-2-4b8d03f6", function.getPreverence(app, "token"));
        assertEquals("2", function.getPreverence(app, "uid"));
        assertEquals("Sari", function.getPreverence(app, "username"));
    }

    @Test
    public void registerThenLogInWithPassword() throws Exception {
        Activity login = open(LoginActivity.class);
        Activity form = register(login, false);
        // Choosing the plain form with the negative button hides the community ID field.
        assertEquals(View.GONE, form.findViewById(R.id.ethcid).getVisibility());
        fill(form, R.id.etfirstname, "Dewi");
        fill(form, R.id.etlastname, "Lestari");
        fill(form, R.id.etemail, "dewi.lestari@example.com");
        fill(form, R.id.etpassword, "kunci789");
        submitRegistration(form);

        // The login activity is still open under the finished form, so logging in again reuses it
        // with the new account.
        fill(login, R.id.etemail, "dewi.lestari@example.com");
        fill(login, R.id.etpassword, "kunci789");
        login.findViewById(R.id.btnsubmit).performClick();
        AppStart.waitFor(login::isFinishing);
        assertEquals("Dewi", function.getPreverence(app, "username"));
        assertTrue(function.isLogin(app));
    }

    @Test
    public void communityRegisterThenCommunityLogIn() throws Exception {
        Activity login = open(LoginComunityActivity.class);
        Activity form = register(login, true);
        fill(form, R.id.etfirstname, "Rudi");
        fill(form, R.id.etlastname, "Hartono");
        fill(form, R.id.etemail, "rudi.hartono@example.com");
        fill(form, R.id.etpassword, "gas2026!");
        // Only the community form shows ethcid, and the later log-in must use the same ID.
        fill(form, R.id.ethcid, "3174059999");
        submitRegistration(form);

        fill(login, R.id.etemail, "rudi.hartono@example.com");
        fill(login, R.id.ethcid, "3174059999");
        login.findViewById(R.id.btnsubmit).performClick();
        AppStart.waitFor(login::isFinishing);
        assertEquals("Rudi", function.getPreverence(app, "username"));
    }

    @Test
    public void registeringATakenEmailShowsServerMessage() throws Exception {
        // The email already belongs to an account, so the server refuses it, its message is shown
        // as a toast and the form stays open.
        Activity form = register(open(LoginActivity.class), false);
        fill(form, R.id.etfirstname, "Budi");
        fill(form, R.id.etlastname, "Lain");
        fill(form, R.id.etemail, "budi.santoso@example.com");
        fill(form, R.id.etpassword, "rahasia999");
        form.findViewById(R.id.btnsubmit).performClick();
        AppStart.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Email sudah terdaftar", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }

    @Test
    public void forgotPasswordShowsServerMessage() throws Exception {
        Activity login = open(LoginActivity.class);
        fill(login, R.id.etemail, "sari.wulandari@example.com");
        // The forgot link carries the typed email to the new screen, as the next assertion checks.
        login.findViewById(R.id.tforgot).performClick();
        Activity forgot = AppStart.next(login);
        assertEquals("sari.wulandari@example.com", text(forgot, R.id.etemail));
        forgot.findViewById(R.id.btnsubmit).performClick();
        AppStart.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Petunjuk untuk mengatur ulang password telah dikirim ke sari.wulandari@example.com",
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void profileShowsPointsMedalAndLogsOut() throws Exception {
        // Writes the session straight into the preferences, so the profile loads for uid 2 without
        // going through a log-in screen.
        AppB.logIn("2", "tok-2-4b8d03f6", "Sari");
        Activity profile = open(ProfileActivity.class);
        // The profile fills in after its request returns; the greeting prefix marks that moment.
        AppStart.waitFor(() -> text(profile, R.id.tname).startsWith("Hai"));
        assertEquals("Hai, Sari Wulandari", text(profile, R.id.tname));
        assertEquals("Status : Anggota Komunitas", text(profile, R.id.tstatus));
        assertEquals("450", text(profile, R.id.tpoinhcid));
        assertEquals("310", text(profile, R.id.tpoinapp));
        assertEquals("Gold", text(profile, R.id.tlevel));
        // Compares the resource id the medal drawable was created from, since drawables cannot be
        // compared directly.
        assertEquals(R.drawable.icon_gold_profil,
                shadowOf(((ImageView) profile.findViewById(R.id.imglevel)).getDrawable()).getCreatedFromResId());

        profile.findViewById(R.id.bhistory).performClick();
        // History opens TourPlanActivity with the boolean extra history set to true.
        Intent history = shadowOf(profile).getNextStartedActivity();
        assertEquals(TourPlanActivity.class.getName(), history.getComponent().getClassName());
        assertTrue(history.getBooleanExtra("history", false));

        // Logging out empties the token, starts MainActivity and finishes the profile.
        profile.findViewById(R.id.blogout).performClick();
        assertFalse(function.isLogin(app));
        assertEquals("", function.getPreverence(app, "token"));
        assertEquals(MainActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
        assertTrue(profile.isFinishing());
    }
}
