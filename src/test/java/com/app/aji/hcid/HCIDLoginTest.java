/*
 * Launches the app by its package name under Robolectric and checks which first screen appears.
 * With no stored session, the login activity stays open and shows its version label, the username
 * and password fields, and every sign-in and register button. With a token saved in the
 * HCID_SESSION preferences, it starts the landing activity and finishes itself.
 */
package com.app.aji.hcid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import examples.AppStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HCIDLoginTest {

    @Test
    public void firstStartShowsTheLoginForm() throws Exception {
        Activity login = AppStart.launch("com.app.aji.hcid");
        assertTrue(login instanceof HCIDLogin);
        assertEquals("v.0.37.0", ((TextView) login.findViewById(R.id.version)).getText().toString());
        for (int id : new int[] {R.id.txtUsername, R.id.txtPass, R.id.btnLoginManual, R.id.btnFB,
                R.id.btnTwitter, R.id.btnGmail, R.id.btnRegister}) {
            // isShown also requires every ancestor to be visible, so a control inside a hidden
            // parent fails here, not only one whose own visibility is off.
            assertTrue(login.findViewById(id).isShown());
        }
        assertTrue(!login.isFinishing());
    }

    @Test
    public void savedSessionSkipsToLanding() throws Exception {
        // commit writes synchronously, so the token is stored before the launch below starts the
        // login screen.
        RuntimeEnvironment.getApplication().getSharedPreferences("HCID_SESSION", Context.MODE_PRIVATE)
                .edit().putString("S_TOKEN", "token-1").commit();
        Activity login = AppStart.launch("com.app.aji.hcid");
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(HCIDLanding.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
    }
}
