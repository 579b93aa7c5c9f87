/*
 * Robolectric tests of the log-in screen against the stub server: typed password, Facebook,
 * Twitter and Google sign-in, and an expired token. A known member ends on the landing with the
 * full session stored in shared preferences; an unknown social account gets a "not registered"
 * dialog whose confirm button opens registration with the account's details as extras. The social
 * SDK screens never run: their results are built here and delivered with receiveResult, or, for
 * Twitter, set in TwitterCore's static fields before the button is clicked. Each test starts the
 * server before and clears the Twitter and Facebook sign-in state after.
 */
package com.app.aji.hcid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Parcelable;
import android.widget.EditText;
import android.widget.TextView;
import com.app.aji.hcid.Register.HCIDRegister;
import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookActivity;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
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
import java.net.URL;
import java.util.Arrays;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubserver.StubServer;

/** App A's log-in jobs from the launcher against the stub server (member 1 of seed/hcid.json is Budi). */
@RunWith(RobolectricTestRunner.class)
public class HCIDLoginServerTest {

    @Before
    public void startServer() throws Exception {
        // Every test's login request goes to this server, so it must be up before the launcher
        // starts.
        StubServer.start();
    }

    @After
    public void signOut() {
        // TwitterCore's signed-in session and user are static and outlive a test; nulling them
        // keeps a later Twitter click from picking up this test's account.
        TwitterCore.signedInSession = null;
        TwitterCore.signedInUser = null;
        LoginManager.getInstance().logOut();
    }

    private static SharedPreferences session() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("HCID_SESSION", Context.MODE_PRIVATE);
    }

    /** The session of member 1 is stored and the landing screen is opened in place of the form. */
    private static void assertBudiLoggedIn(Activity login) throws Exception {
        // The form finishes once it starts the landing after the asynchronous login answer, so the
        // next-intent check waits on that.
        AppStart.waitFor(login::isFinishing);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(HCIDLanding.class.getName(), next.getComponent().getClassName());
        SharedPreferences s = session();
        assertEquals("1", s.getString("S_ID", ""));
        assertEquals("HC2019000123", s.getString("S_HCID", ""));
        assertEquals("Budi Santoso", s.getString("S_NAME", ""));
        assertEquals("budi.santoso@example.com", s.getString("S_EMAIL", ""));
        assertEquals("https://apps.service.example/img/member-1.png", s.getString("S_PHOTO", ""));
        assertEquals("https://apps.service.example/img/qr-HC2019000123.png", s.getString("S_QRCODE", ""));
        // Only the token's length, 32 characters, is fixed; its value comes from the server at
        // each login.
        assertEquals(32, s.getString("S_TOKEN", "").length());
        // S_MEMBER and S_EVENT are parsed as JSON, so they must hold the structures and not merely
        // be present.
        assertEquals("Budi Santoso", new JSONObject(s.getString("S_MEMBER", "")).getString("name"));
        assertTrue(new JSONArray(s.getString("S_EVENT", "")).length() > 0);
    }

    /** HCIDLogin's own dialog (with no Play services here, Google's sign-out shows Play services' one after it). */
    private static android.support.v7.app.AlertDialog notRegisteredDialog() {
        // Returns the first support-library AlertDialog still showing; the framework AlertDialog
        // class is skipped, so other dialogs shown alongside are not picked.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof android.support.v7.app.AlertDialog && d.isShowing()) return (android.support.v7.app.AlertDialog) d;
        }
        return null;
    }

    /** The "not registered" dialog shows {@code message}; its "Ya" opens the register screen. */
    static Intent acceptRegister(Activity login, String message) throws Exception {
        AppStart.waitFor(() -> notRegisteredDialog() != null);
        android.support.v7.app.AlertDialog dialog = notRegisteredDialog();
        assertEquals(message, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // No token is stored, so an unknown account was not logged in.
        assertEquals("", session().getString("S_TOKEN", ""));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // idle() runs the pending work so the click's dismiss and activity start have both
        // happened before they are checked.
        AppStart.idle();
        assertFalse(dialog.isShowing());
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(HCIDRegister.class.getName(), next.getComponent().getClassName());
        return next;
    }

    private static Activity typeAndLogin(String user, String pass) throws Exception {
        // With no stored session the launcher stays on the form, so its fields are there to fill.
        Activity login = AppStart.launch("com.app.aji.hcid");
        ((EditText) login.findViewById(R.id.txtUsername)).setText(user);
        ((EditText) login.findViewById(R.id.txtPass)).setText(pass);
        login.findViewById(R.id.btnLoginManual).performClick();
        return login;
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStaysOnTheForm() throws Exception {
        Activity login = typeAndLogin("budi.santoso@example.com", "salah");
        // Waits for any toast, then expects the server's rejection text shown as it came.
        AppStart.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Username atau password salah", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        // Not finishing and no activity started: the user stays on the form.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", session().getString("S_TOKEN", ""));
    }

    @Test
    public void rightPasswordStoresTheSessionAndTheNextStartSkipsTheForm() throws Exception {
        assertBudiLoggedIn(typeAndLogin("budi.santoso@example.com", "rahasia123"));

        Activity again = AppStart.launch("com.app.aji.hcid");
        // The second start finds the stored session, so the launcher finishes at once and opens
        // the landing.
        assertTrue(again.isFinishing());
        assertEquals(HCIDLanding.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The Facebook SDK's connections as on Android: the SDK puts every connection in chunked
     * streaming mode, which Android's HttpURLConnection ignores for a GET but the JVM's turns into
     * a body it then refuses to write, so no Graph GET (the code's "me" request) could be sent.
     */
    @Implements(className = "com.facebook.GraphRequest", isInAndroidSdk = false)
    public static class ShadowGraphConnection {
        @Implementation
        protected static HttpURLConnection createConnection(URL url) throws IOException {
            // openConnection without the SDK's chunked streaming setting, so the JVM sends the
            // GET; the User-Agent header is set here instead.
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestProperty("User-Agent", "FBAndroidSDK.5.15.3");
            return connection;
        }
    }

    /** Answers the Facebook SDK's login screen as Facebook would: the SDK's LoginClient.Result for its request. */
    static Intent facebookResult(Intent facebookActivity, String userId, String accessToken) throws Exception {
        // The SDK's login screen receives its request inside a bundle extra; the result below is
        // built from that same request object.
        Parcelable request = facebookActivity.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        AccessToken token = new AccessToken(accessToken, FacebookSdk.getApplicationId(), userId,
                Arrays.asList("public_profile", "email"), null, null, AccessTokenSource.WEB_VIEW, null, null, null);
        // createTokenResult is not public, so it is found by reflection using the request's
        // runtime class and AccessToken, then invoked as static.
        Method result = Class.forName("com.facebook.login.LoginClient$Result").getDeclaredMethod("createTokenResult", request.getClass(), AccessToken.class);
        result.setAccessible(true);
        // The result travels under the extra key the SDK's login fragment reads back.
        return new Intent().putExtra("com.facebook.LoginFragment:Result", (Parcelable) result.invoke(null, request, token));
    }

    /** Clicks the Facebook button and answers the SDK's login screen as Facebook would, for {@code userId}. */
    private static Activity facebookLogin(String userId, String accessToken) throws Exception {
        Activity login = AppStart.launch("com.app.aji.hcid");
        login.findViewById(R.id.btnFB).performClick();
        // The click must start FacebookActivity for a result; that intent carries the request used
        // to build the answer.
        ShadowActivity.IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(FacebookActivity.class.getName(), started.intent.getComponent().getClassName());
        Intent data = facebookResult(started.intent, userId, accessToken);
        // receiveResult calls the login activity's onActivityResult as the system would after the
        // SDK screen closes.
        shadowOf(login).receiveResult(started.intent, Activity.RESULT_OK, data);
        return login;
    }

    @Test
    @Config(shadows = ShadowGraphConnection.class)
    public void facebookLoginOfAMemberOpensTheLanding() throws Exception {
        assertBudiLoggedIn(facebookLogin("100004563218790", "fb-token-budi"));
        // No current Facebook token remains once the login has been handled.
        assertNull(AccessToken.getCurrentAccessToken());
    }

    @Test
    @Config(shadows = ShadowGraphConnection.class)
    public void facebookLoginOfAnUnknownAccountOffersToRegister() throws Exception {
        Activity login = facebookLogin("100007788990011", "fb-token-dewi");
        Intent register = acceptRegister(login,
                "Akun Facebook anda Belum teregister di HCID , silahkan register terlebih dahulu");
        assertEquals("100007788990011", register.getStringExtra("fb_id"));
        assertEquals("fb-token-dewi", register.getStringExtra("token"));
        // Name and photo are not in the token, so they come from the Graph "me" request that
        // ShadowGraphConnection lets through to the server.
        assertEquals("Dewi Lestari", register.getStringExtra("fb_name"));
        assertEquals("https://apps.service.example/img/fb-dewi.png", register.getStringExtra("fb_photo"));
    }

    private static Activity twitterLogin(long userId, String name) throws Exception {
        // With a session and user already in TwitterCore's static fields, the click proceeds with
        // that account without any authorization screen.
        TwitterCore.signedInSession = new TwitterSession(new TwitterAuthToken("tw-token", "tw-secret"), userId);
        // The photo address is built from the id, so the register extras checked later can be
        // predicted.
        TwitterCore.signedInUser = new User(name, "https://apps.service.example/img/tw-" + userId + ".png");
        Activity login = AppStart.launch("com.app.aji.hcid");
        login.findViewById(R.id.btnTwitter).performClick();
        return login;
    }

    @Test
    public void twitterLoginOfAMemberOpensTheLanding() throws Exception {
        assertBudiLoggedIn(twitterLogin(884422110033L, "budisantoso_hc"));
    }

    @Test
    public void twitterLoginOfAnUnknownAccountOffersToRegister() throws Exception {
        Activity login = twitterLogin(5550001L, "dewi_tw");
        Intent register = acceptRegister(login,
                "Akun Twitter anda Belum teregister di HCID , silahkan register terlebih dahulu");
        // The numeric Twitter id arrives as a decimal string; token and secret are those of the
        // session's auth token.
        assertEquals("5550001", register.getStringExtra("tw_id"));
        assertEquals("tw-token", register.getStringExtra("token"));
        assertEquals("tw-secret", register.getStringExtra("token_secret"));
        assertEquals("dewi_tw", register.getStringExtra("tw_name"));
        assertEquals("https://apps.service.example/img/tw-5550001.png", register.getStringExtra("tw_photo"));
    }

    /** Google Sign-In's result for a signed-in account. */
    static Intent googleResult(String id, String email, String name) throws Exception {
        // The JSON is the form GoogleSignInAccount.zaa parses; expirationTime is one hour ahead in
        // epoch seconds, so the account is not yet expired.
        JSONObject stored = new JSONObject().put("id", id).put("tokenId", "google-id-token").put("email", email)
                .put("displayName", name).put("photoUrl", "https://apps.service.example/img/google-" + id + ".png")
                .put("expirationTime", String.valueOf(System.currentTimeMillis() / 1000 + 3600))
                .put("obfuscatedIdentifier", id).put("grantedScopes", new JSONArray().put("email").put("profile"));
        // Pairing the account with Status.RESULT_SUCCESS is what marks the sign-in result as
        // succeeded.
        return new Intent().putExtra("googleSignInAccount", GoogleSignInAccount.zaa(stored.toString()))
                .putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
    }

    /** Clicks the Google button and delivers the sign-in screen's result as Google Sign-In does. */
    static Activity googleLogin(String id, String email, String name) throws Exception {
        Activity login = AppStart.launch("com.app.aji.hcid");
        login.findViewById(R.id.btnGmail).performClick();
        ShadowActivity.IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
        // 100 is the request code the login screen starts Google sign-in with; the result is
        // delivered for that same started intent.
        assertEquals(100, started.requestCode);
        Intent data = googleResult(id, email, name);
        shadowOf(login).receiveResult(started.intent, Activity.RESULT_OK, data);
        return login;
    }

    @Test
    public void googleLoginOfAMemberOpensTheLanding() throws Exception {
        assertBudiLoggedIn(googleLogin("109876543210987654321", "budi.santoso@example.com", "Budi Santoso"));
    }

    @Test
    public void googleLoginOfAnUnknownAccountOffersToRegister() throws Exception {
        Activity login = googleLogin("200000000000000000007", "dewi.lestari@example.com", "Dewi Lestari");
        Intent intent = acceptRegister(login,
                "Akun Google anda Belum teregister di HCID , silahkan register terlebih dahulu");
        assertEquals("200000000000000000007", intent.getStringExtra("google_id"));
        assertEquals("google-id-token", intent.getStringExtra("token"));
        assertEquals("Dewi Lestari", intent.getStringExtra("google_name"));
        assertEquals("https://apps.service.example/img/google-200000000000000000007.png", intent.getStringExtra("google_photo"));
        assertEquals("dewi.lestari@example.com", intent.getStringExtra("google_email"));
    }

    private static AlertDialog tokenLostDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && d.isShowing()
                    && "Authentication error, your token was expired".equals(String.valueOf(shadowOf((AlertDialog) d).getMessage()))) {
                return (AlertDialog) d;
            }
        }
        return null;
    }

    @Test
    public void anExpiredTokenSendsTheUserBackToLogin() throws Exception {
        // Member 1's id with a token the server refuses, so the landing's first request fails
        // authentication.
        session().edit().putString("S_ID", "1").putString("S_TOKEN", "expired-token").commit();
        Activity landing = AppStart.next(AppStart.launch("com.app.aji.hcid"));
        // Google Play services may show its own dialog too: look for the app's among those shown
        AppStart.waitFor(() -> tokenLostDialog() != null);
        AlertDialog alert = tokenLostDialog();
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppStart.idle();
        // Confirming the dialog empties every session key, not only the token, and finishes the
        // landing.
        assertTrue(session().getAll().isEmpty());
        assertTrue(landing.isFinishing());
        Activity login = AppStart.next(landing);
        assertTrue(login instanceof HCIDLogin);
        // The login screen opened from the landing stays open, since there is no longer a session
        // to skip it.
        assertFalse(login.isFinishing());
    }
}
