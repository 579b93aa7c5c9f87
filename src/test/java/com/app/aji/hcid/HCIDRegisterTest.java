/*
 * Tests the three-step registration against the stub server. Helpers find each step's fragment in
 * the register activity's fragment manager, wait until every spinner and the hobby list are
 * loaded, and type into fields or pick options from the searchable list dialogs. The next button
 * moves the pager forward, and on the last step it saves. Tests cover a full registration followed
 * by a password login and a step left incomplete. They also cover an email the server already
 * knows and a Google account that is sent to registration and can log in with Google once
 * registered.
 */
package com.app.aji.hcid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import com.app.aji.hcid.Register.HCIDRegister;
import com.app.aji.hcid.Register.HCIDStep1;
import com.app.aji.hcid.Register.HCIDStep2;
import com.app.aji.hcid.Register.HCIDStep3;
import examples.AppStart;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubserver.StubServer;

/** Registering in three steps from the login screen, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class HCIDRegisterTest {

    @Before
    public void startServer() throws Exception {
        StubServer.start();
    }

    /** The register screen from the login screen's register button, its lists loaded. */
    private static HCIDRegister openRegister() throws Exception {
        Activity login = AppStart.launch("com.app.aji.hcid");
        login.findViewById(R.id.btnRegister).performClick();
        return listsLoaded((HCIDRegister) AppStart.next(login));
    }

    private static HCIDRegister listsLoaded(HCIDRegister register) throws Exception {
        HCIDStep1 step1 = (HCIDStep1) step(register, HCIDStep1.class);
        HCIDStep3 step3 = (HCIDStep3) step(register, HCIDStep3.class);
        // All three step fragments are checked because the pager creates them together, and every
        // list must hold options before choose can find its labels.
        AppStart.waitFor(() -> !step1.getDataHobby().isEmpty() && loaded(step1.getView(), R.id.kotaSpin)
                && loaded(step1.getView(), R.id.pekerjaanSpin) && loaded(step1.getView(), R.id.sosialSpin)
                && loaded(step(register, HCIDStep2.class).getView(), R.id.planSpin)
                && loaded(step(register, HCIDStep2.class).getView(), R.id.goldarSpin)
                && loaded(step3.getView(), R.id.kotaSpin) && loaded(step3.getView(), R.id.tipeMotorSpin));
        return register;
    }

    /**
     * Returns the first fragment of the given type. A missing step fails with its class name
     * rather than a null pointer later.
     */
    private static Fragment step(HCIDRegister register, Class<?> type) {
        for (Fragment f : register.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f;
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static boolean loaded(View page, int spinner) {
        Spinner s = page.findViewById(spinner);
        // An adapter with no items still counts as not loaded, since its data may not have arrived
        // yet.
        return s.getAdapter() != null && s.getAdapter().getCount() > 0;
    }

    private static void type(View page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    /** Taps a row that opens a searchable list, then the option labelled {@code label}. */
    private static void choose(View page, int row, String label) throws Exception {
        page.findViewById(row).performClick();
        // Waits for a dialog that is showing and contains the option list, so an earlier, closed
        // dialog does not match.
        AppStart.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.listOption) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.listOption);
        // Only the options now attached to the list are searched; a label outside them ends in the
        // AssertionError below.
        for (int i = 0; i < list.getChildCount(); i++) {
            View option = list.getChildAt(i);
            if (label.equals(((TextView) option.findViewById(R.id.label)).getText().toString())) {
                option.findViewById(R.id.layoutChoose).performClick();
                AppStart.idle();
                // Choosing an option must close the dialog, or the next choose call could pick up
                // this one.
                assertFalse(dialog.isShowing());
                return;
            }
        }
        throw new AssertionError("no option " + label);
    }

    private static void next(HCIDRegister register) {
        // The same button advances the pager and, on the last step, saves the registration.
        register.findViewById(R.id.nextBtn).performClick();
        AppStart.idle();
    }

    private static int page(HCIDRegister register) {
        return ((ViewPager) register.findViewById(R.id.pagerRegis)).getCurrentItem();
    }

    private static void fillStep1(HCIDRegister register, String email) throws Exception {
        View page = step(register, HCIDStep1.class).getView();
        type(page, R.id.email, email);
        type(page, R.id.nama, "Rudi Hartono");
        type(page, R.id.password, "motor2026");
        type(page, R.id.alamat, "Jl. Sudirman No. 1, Jakarta");
        type(page, R.id.alamatDomisili, "Jl. Thamrin No. 2, Jakarta");
        choose(page, R.id.lPekerjaan, "Wiraswasta");
        choose(page, R.id.addHobby, "Touring");
        type(page, R.id.sim, "950101123456");
        next(register);
    }

    /** Step 2 with everything a member fills in but the phone number. */
    private static void fillStep2WithoutPhone(HCIDRegister register) throws Exception {
        View page = step(register, HCIDStep2.class).getView();
        type(page, R.id.tempatLahir, "Jakarta");
        page.findViewById(R.id.tglLahir).performClick();
        // Tapping the birth date field opens the date dialog, which is taken as the latest one.
        Dialog picker = ShadowDialog.getLatestDialog();
        ((DatePicker) picker.findViewById(R.id.datePicker)).updateDate(1995, 0, 1);
        picker.findViewById(R.id.btnOke).performClick();
        choose(page, R.id.lGolDar, "O");
        type(page, R.id.rangka, "MH1JM1111PK000001");
    }

    /** Steps 2 and 3, ending with the save button on step 3. */
    private static void fillStep2And3(HCIDRegister register) throws Exception {
        fillStep2WithoutPhone(register);
        // The phone is typed here rather than in fillStep2WithoutPhone so the incomplete-step test
        // can leave it out.
        type(step(register, HCIDStep2.class).getView(), R.id.phone, "081299887766");
        next(register);
        assertEquals(2, page(register));
        View page = step(register, HCIDStep3.class).getView();
        choose(page, R.id.lProv, "Jawa Barat");
        // Choosing the province reloads step 3's cities. The wait until getKota reports the stub's
        // code keeps the later choices from acting on a stale list.
        AppStart.waitFor(() -> "3273".equals(((HCIDStep3) step(register, HCIDStep3.class)).getKota()));
        choose(page, R.id.lTipeMotor, "Honda CBR150R");
        choose(page, R.id.lKomunitas, "Honda CBR Club Indonesia Bandung");
        ((CheckBox) page.findViewById(R.id.checkAgreement)).setChecked(true);
        // On the last page the next button is labelled as the save button, which shows the pager
        // reached step 3.
        assertEquals("Simpan", ((TextView) register.findViewById(R.id.nextBtn)).getText().toString());
        next(register);
    }

    @Test
    public void aNewMemberRegistersInThreeStepsAndThenLogsIn() throws Exception {
        HCIDRegister register = openRegister();
        fillStep1(register, "rudi.hartono@example.com");
        // After a valid step 1, the pager sits on index 1.
        assertEquals(1, page(register));
        fillStep2And3(register);
        // A successful save closes the register screen and shows the toast telling the member to
        // log in.
        AppStart.waitFor(register::isFinishing);
        assertEquals("Registrasi berhasil, silahkan login dengan email dan password anda", ShadowToast.getTextOfLatestToast());

        // A new launch has no stored session, so the login form is used with the email and
        // password typed in step 1.
        Activity login = AppStart.launch("com.app.aji.hcid");
        ((EditText) login.findViewById(R.id.txtUsername)).setText("rudi.hartono@example.com");
        ((EditText) login.findViewById(R.id.txtPass)).setText("motor2026");
        login.findViewById(R.id.btnLoginManual).performClick();
        AppStart.waitFor(login::isFinishing);
        assertEquals(HCIDLanding.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        SharedPreferences session = RuntimeEnvironment.getApplication().getSharedPreferences("HCID_SESSION", Context.MODE_PRIVATE);
        assertEquals("Rudi Hartono", session.getString("S_NAME", ""));
        assertEquals("rudi.hartono@example.com", session.getString("S_EMAIL", ""));
    }

    @Test
    public void aStepLeftIncompleteKeepsThePagerOnIt() throws Exception {
        HCIDRegister register = openRegister();
        next(register);
        // With nothing filled in, the first missing field is the email, and the pager stays on
        // page 0.
        assertEquals("Silahkan input email", ShadowToast.getTextOfLatestToast());
        assertEquals(0, page(register));

        fillStep1(register, "rudi.hartono@example.com");
        fillStep2WithoutPhone(register);
        next(register);
        // Everything in step 2 except the phone is filled, so the missing phone is what keeps the
        // pager on page 1.
        assertEquals("Silahkan input nomor telepon", ShadowToast.getTextOfLatestToast());
        assertEquals(1, page(register));
        assertFalse(register.isFinishing());
    }

    @Test
    public void anEmailAlreadyTakenShowsTheServersMessage() throws Exception {
        HCIDRegister register = openRegister();
        fillStep1(register, "budi.santoso@example.com");
        fillStep2And3(register);
        // The server refuses an email it already holds. Its message is shown as the toast, and the
        // screen stays on the last step.
        AppStart.waitFor(() -> "Email sudah terdaftar, silahkan login".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(register.isFinishing());
        assertEquals(2, page(register));
    }

    @Test
    public void registeringAGoogleAccountLetsItLogIn() throws Exception {
        // The helper from HCIDLoginServerTest signs in with a Google account the stub does not
        // know. Accepting the register prompt yields the intent that opens the register screen.
        Activity login = HCIDLoginServerTest.googleLogin("200000000000000000007", "dewi.lestari@example.com", "Dewi Lestari");
        Intent intent = HCIDLoginServerTest.acceptRegister(login,
                "Akun Google anda Belum teregister di HCID , silahkan register terlebih dahulu");
        HCIDRegister register = listsLoaded((HCIDRegister) AppStart.start(HCIDRegister.class, intent));
        // The register screen prefills the email field from the Google account.
        assertEquals("dewi.lestari@example.com",
                ((EditText) step(register, HCIDStep1.class).getView().findViewById(R.id.email)).getText().toString());
        fillStep1(register, "dewi.lestari@example.com");
        fillStep2And3(register);
        AppStart.waitFor(register::isFinishing);

        Activity again = HCIDLoginServerTest.googleLogin("200000000000000000007", "dewi.lestari@example.com", "Dewi Lestari");
        AppStart.waitFor(again::isFinishing);
        assertEquals(HCIDLanding.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        // The session name is the one typed in step 1, not the Google display name, which shows
        // that the Google login found the newly registered member.
        assertEquals("Rudi Hartono", RuntimeEnvironment.getApplication()
                .getSharedPreferences("HCID_SESSION", Context.MODE_PRIVATE).getString("S_NAME", ""));
    }
}
