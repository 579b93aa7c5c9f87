package com.calnevel.welovehonda;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import com.calnevel.welovehonda.util.function;
import examples.AppStart;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Steps the app B tests share: the start, taps on grids, lists and menus, the screen a tap opened. */
final class AppB {
    private AppB() {}

    /** Saves a member's session as LoginActivity does after a log-in. */
    static void logIn(String uid, String token, String name) {
        Context app = RuntimeEnvironment.getApplication();
        function.savePreverence(app, "token", token);
        function.savePreverence(app, "uid", uid);
        function.savePreverence(app, "username", name);
    }

    /** The launcher, past the splash's version check, to the home screen with its banners loaded. */
    static MainActivity home() throws Exception {
        Activity splash = AppStart.launch("com.calnevel.welovehonda");
        AppStart.waitFor(splash::isFinishing);
        MainActivity home = (MainActivity) AppStart.next(splash);
        AppStart.waitFor(() -> home.container.getAdapter() != null);
        return home;
    }

    /** Taps the home grid's icon with this label and creates the screen it opens. */
    static Activity grid(MainActivity home, String label) throws Exception {
        tap(home.menugrid, labels(home.menugrid).indexOf(label), R.id.img);
        return opened(home);
    }

    /** Waits until {@code from} starts a screen (after its network answer), then creates it. */
    static Activity opened(Activity from) throws Exception {
        AppStart.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return AppStart.next(from);
    }

    /** As opened, keeping the screen's controller to re-create it as a rotation does. */
    static <T extends Activity> ActivityController<T> openedRotatable(Activity from, Class<T> type) throws Exception {
        AppStart.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        ActivityController<T> screen = Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup();
        AppStart.idle();
        return screen;
    }

    /** Taps a row of a list or grid: the view with {@code id} in it, or the row itself when id is 0. */
    static void tap(AdapterView<?> list, int position, int id) {
        View row = list.getAdapter().getView(position, null, list);
        if (id != 0) {
            row.findViewById(id).performClick();
        } else {
            list.performItemClick(row, position, position);
        }
        AppStart.idle();
    }

    static List<String> labels(AdapterView<?> list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            names.add(item instanceof String ? (String) item : ((com.calnevel.welovehonda.adapter.ImageGridAdapter.MenuItem) item).getMenuname());
        }
        return names;
    }

    /** The view of page {@code i} of a screen's pager of fragments, null while it has none. */
    static View page(FragmentActivity screen, ViewPager pager, int i) {
        Fragment f = screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + i);
        return f == null ? null : f.getView();
    }

    /** All the text a view shows, its children's included. */
    static String text(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "\n";
        StringBuilder all = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) all.append(text(((ViewGroup) v).getChildAt(i)));
        }
        return all.toString();
    }

    /** Opens the product menu with the screen's floating button and picks entry {@code entry} (1 to 6). */
    static void bloom(Activity screen, int entry) {
        screen.findViewById(R.id.fab).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(entry - 1);
        AppStart.idle();
    }

    /** The shown alert dialogs whose first button reads {@code button} (not the loading dialogs). */
    static List<AlertDialog> alerts(String button) {
        List<AlertDialog> found = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && d.isShowing()) {
                Button b = ((AlertDialog) d).getButton(AlertDialog.BUTTON_POSITIVE);
                if (b != null && button.contentEquals(b.getText())) found.add((AlertDialog) d);
            }
        }
        return found;
    }
}
