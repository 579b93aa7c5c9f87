/*
 * Drives the licence and vehicle-registration reminder screen end to end under Robolectric,
 * against the server that setUp starts. Each test logs a user in through AppB.logIn and opens
 * ActivityActivity. For user 1 that activity shows the registration form, and for user 2 it shows
 * the dashboard of saved records, so the helpers wait for a view id that only the expected page
 * has. fillForm hands a form's result back to the screen that opened it. The edit tests instead
 * follow the fresh dashboard that the form starts after saving.
 */
package com.calnevel.welovehonda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import examples.AppStart;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubserver.StubServer;

/** Licence (SIM) and vehicle registration (STNK) reminders: register, dashboard, edit. */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    /**
     * Runs before every test, so each test starts with the server and providers started.
     */
    @Before
    public void setUp() throws Exception {
        StubServer.start();
        AppStart.startProviders();
    }

    /** Logs in as the app does after a login and opens the reminder screen as its callers do. */
    private static Activity reminders(String uid, String token, String name) throws Exception {
        // The same activity class serves both the registration page and the dashboard, and which
        // one appears depends on the user, so callers wait with waitForPage before reading views.
        AppB.logIn(uid, token, name);
        Context app = RuntimeEnvironment.getApplication();
        return AppStart.start(ActivityActivity.class, new Intent(app, ActivityActivity.class));
    }

    /**
     * A null from findViewById means the page for that id has not been built yet, so this polls
     * until the view is in the hierarchy.
     */
    private static void waitForPage(Activity screen, int id) throws Exception {
        AppStart.waitFor(() -> screen.findViewById(id) != null);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void fill(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Picks a date in the form's date picker, as a person does. */
    private static void pickDate(Activity form, int year, int month, int day) {
        // Clicking the date field must show the picker at once, because the latest shown dialog is
        // read right after and cast to DatePickerDialog.
        form.findViewById(R.id.etdate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is zero-based here: month 7 is shown as 08 in the dashboard's validity text.
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the positive button's callback write the chosen date into the field before
        // the caller saves.
        AppStart.idle();
    }

    /** Creates the form the reminder screen started and hands its result back to it. */
    private static void fillForm(Activity screen, int button, String name, String number) throws Exception {
        // The button opens the form for a result, so the form is a separate activity that must
        // finish when saved.
        screen.findViewById(button).performClick();
        Activity form = AppStart.next(screen);
        fill(form, R.id.etname, name);
        // A null number skips the number field, as the vehicle-registration form is filled with a
        // name and date only.
        if (number != null) fill(form, R.id.etsim, number);
        pickDate(form, 2029, 7, 17);
        form.findViewById(R.id.btnsave).performClick();
        assertTrue(form.isFinishing());
        // Robolectric does not deliver results between activities by itself, so the request is
        // peeked and the form's result code and data are passed to the screen by hand.
        Intent started = shadowOf(screen).peekNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(started, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
    }

    @Test
    public void registerVehicleWithNewSimAndStnk() throws Exception {
        Activity screen = reminders("1", "tok-1-9c2e71a4", "Budi");
        waitForPage(screen, R.id.btnregister);
        Spinner type = screen.findViewById(R.id.sptype);
        // The type spinner is filled from the server, and waiting for more than one entry makes
        // sure index 1, selected below, exists.
        AppStart.waitFor(() -> type.getAdapter().getCount() > 1);

        // Both reminders get the same picked date, so the dashboard shows the same validity line
        // for the licence and the registration.
        fillForm(screen, R.id.btnsim, "Budi Santoso", "1203-7701-000123");
        fillForm(screen, R.id.btnstnk, "Budi Santoso", null);
        type.setSelection(1);
        fill(screen, R.id.etyear, "2023");
        fill(screen, R.id.etemail, "budi.santoso@example.com");
        screen.findViewById(R.id.btnregister).performClick();
        // Registering finishes the screen and shows a toast, and the dashboard is the activity the
        // screen started.
        AppStart.waitFor(screen::isFinishing);
        assertEquals("Registrasi kendaraan berhasil", ShadowToast.getTextOfLatestToast());

        Activity dashboard = AppStart.next(screen);
        waitForPage(dashboard, R.id.tsimdate);
        assertEquals("1203-7701-000123", text(dashboard, R.id.tsimno));
        assertEquals("Berlaku s/d 17-08-2029", text(dashboard, R.id.tsimdate));
        assertEquals("Berlaku s/d 17-08-2029", text(dashboard, R.id.tstnkdate));
        assertEquals("2023", text(dashboard, R.id.tyear));
    }

    @Test
    public void dashboardShowsSavedRecordsAndEditingSimKeepsDate() throws Exception {
        // User 2 already has saved records on the server, so the same entry point opens straight
        // onto the dashboard.
        Activity dashboard = reminders("2", "tok-2-4b8d03f6", "Sari");
        waitForPage(dashboard, R.id.tsimdate);
        assertEquals("Sari Wulandari", text(dashboard, R.id.tsimname));
        assertEquals("1203-8806-000451", text(dashboard, R.id.tsimno));
        assertEquals("Berlaku s/d 14-03-2027", text(dashboard, R.id.tsimdate));
        assertEquals("Berlaku s/d 20-05-2027", text(dashboard, R.id.tstnkdate));
        assertEquals("2024", text(dashboard, R.id.tyear));

        dashboard.findViewById(R.id.imgeditsim).performClick();
        Activity form = AppStart.next(dashboard);
        // The edit form arrives with the saved date already in day-month-year form, without the
        // validity prefix the dashboard adds.
        assertEquals("14-03-2027", text(form, R.id.etdate));
        fill(form, R.id.etsim, "1203-8806-000999");
        form.findViewById(R.id.btnsave).performClick();
        // Saving an edit finishes the form, and the refreshed dashboard is a new activity started
        // by the form, not a result delivered to the old dashboard.
        AppStart.waitFor(form::isFinishing);

        Activity again = AppStart.next(form);
        waitForPage(again, R.id.tsimdate);
        assertEquals("1203-8806-000999", text(again, R.id.tsimno));
        // The date field was never touched, so the saved date must come back unchanged after the
        // number edit.
        assertEquals("Berlaku s/d 14-03-2027", text(again, R.id.tsimdate));
    }

    @Test
    public void editingStnkKeepsDate() throws Exception {
        Activity dashboard = reminders("2", "tok-2-4b8d03f6", "Sari");
        waitForPage(dashboard, R.id.tstnkdate);
        dashboard.findViewById(R.id.imgeditstnk).performClick();
        Activity form = AppStart.next(dashboard);
        assertEquals("20-05-2027", text(form, R.id.etdate));
        // Only the name changes, and the assertions below check that the prefilled date is still
        // the one written back.
        fill(form, R.id.etname, "Sari W.");
        form.findViewById(R.id.btnsave).performClick();
        AppStart.waitFor(form::isFinishing);

        Activity again = AppStart.next(form);
        waitForPage(again, R.id.tstnkdate);
        assertEquals("Sari W.", text(again, R.id.tstnkname));
        assertEquals("Berlaku s/d 20-05-2027", text(again, R.id.tstnkdate));
    }
}
