/*
 * Shows a splash screen, then sends the user either to the main screen or to an app update.
 * onCreate fades the logo in over one second and starts a background thread that waits about three
 * seconds. That thread posts checkUpdate back through the Handler, which asks the server for the
 * latest version code and compares it with the installed versionCode. A newer server version opens
 * an update dialog, and dismissing it launches the update URL and closes the app. Any other
 * outcome, including missing data, a parse error or a network failure, goes to MainActivity.
 */
package com.calnevel.welovehonda;

import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.calnevel.welovehonda.API.APIServices;
import com.calnevel.welovehonda.data.data;
import com.calnevel.welovehonda.data.version;
import com.calnevel.welovehonda.util.DialogUtil;
import com.calnevel.welovehonda.util.function;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SplashActivity extends BaseActivity {

    private static final String TAG = "MainActivity";
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

    private BroadcastReceiver mRegistrationBroadcastReceiver;

    boolean hasGCM = false;
    boolean formulaloaded = false;

    /**
     * Created in onCreate on the main thread, so runnables the splash thread posts here run on the
     * main thread, where dialogs and activity starts must happen.
     */
    Handler handler;
    Thread splashThread;

    private final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 124;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Resets the "hasads" preference to false on every launch, before anything else reads it.
        function.savePreverence(ctx, "hasads", false);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        // Fades from fully transparent to opaque over 1000 ms, slowing toward the end.
        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setDuration(1000);

        ImageView view = ((ImageView) findViewById(R.id.imglogo));
        view.startAnimation(animation);

        handler = new Handler();
        splashThread = new Thread(new Runnable() {
            public void run() {
                // Sleeps one second per round for three rounds, with i going 1, 2, 3, so
                // checkUpdate runs about three seconds after launch. An interrupted sleep is
                // swallowed and still counts as a round.
                int i = 0;
                do {
                    try {
                        Thread.sleep(1000);
                    } catch (Exception e) {

                    }
                    i++;
                } while (i < 3);
                handler.post(new Runnable() {
                    public void run() {
                        checkUpdate();
                    }
                });
            }
        });
        splashThread.start();
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mFirebaseAnalytics.logEvent("Splash_Begin", null);
        try {
            // Logs the Base64 of the SHA-1 digest of each signing certificate under the tag
            // "KeyHash:". Both exceptions are ignored, so a failure here never stops the splash.
            PackageInfo info = getPackageManager().getPackageInfo(
                    "com.calnevel.welovehonda",
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.d("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e) {

        } catch (NoSuchAlgorithmException e) {

        }
    }

    /**
     * Finishing the splash keeps Back on the main screen from returning to it.
     */
    public void gotoMain() {
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        finish();
    }

    void checkUpdate() {
        String id = "1";
        // Requests version record "1". Every branch of this callback ends in either the update
        // dialog or gotoMain, so the splash never stays open.
        APIServices.generateService(ctx).getversion(id, new Callback<data<version>>() {
            @Override
            public void success(final data<version> versiondata, Response response) {
                //Check Last Version
                try {
                    PackageInfo pInfo = ctx.getPackageManager().getPackageInfo(getPackageName(), 0);
                    int currentversion = pInfo.versionCode;
                    if (versiondata != null && versiondata.getData() != null && versiondata.getData().getLast_version() != null) {
                        // Compares the server's version string as an integer, e.g. "12" against
                        // versionCode 10 shows the dialog, while "10" against 10 goes to main. A
                        // non-numeric value throws NumberFormatException, which the catch below
                        // turns into gotoMain.
                        if (Integer.parseInt(versiondata.getData().getLast_version()) > currentversion) {
                            //show dialog newversion here
                            DialogUtil.createUpdateDialog(ctx).setOnDismissListener(new DialogInterface.OnDismissListener() {

                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    // Concatenating with "" turns a null update URL into the text
                                    // "null" instead of a null reference.
                                    String url = "" + versiondata.getData().getUpdate_url();
                                    Intent i = new Intent(Intent.ACTION_VIEW);
                                    i.setData(Uri.parse(url));
                                    startActivity(i);
                                    // Closes the splash after handing the user to the update page,
                                    // so the outdated app does not go on to the main screen.
                                    finish();
                                }
                            });
                        } else {
                            gotoMain();
                        }
                    } else {
                        gotoMain();
                    }
                } catch (Exception e) {
                    gotoMain();
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                // A network failure still lets the app open normally.
                gotoMain();
            }
        });
    }

    /**
     * Handles only request code 124 and looks only at the first result: a grant shows a toast and
     * starts the splash thread, and anything else closes the activity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS:
                if (grantResults != null && (grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    Toast.makeText(ctx, "Permission Granted", Toast.LENGTH_SHORT).show();
                    splashThread.start();
                } else {
                    finish();
                }
                break;
        }
    }

    /**
     * Collects every one of the four permissions not yet granted and requests them all in a single
     * call under request code 124. Nothing is requested when all are already granted.
     */
    private void askPermission() {
        List<String> permissionsList = new ArrayList<String>();
        List<String> permissionsNeeded = new ArrayList<String>();

        if (!addPermission(permissionsList, android.Manifest.permission.READ_PHONE_STATE))
            permissionsNeeded.add("Read Phone IMEI");
        if (!addPermission(permissionsList, android.Manifest.permission.ACCESS_COARSE_LOCATION))
            permissionsNeeded.add("Read Network GPS");
        if (!addPermission(permissionsList, android.Manifest.permission.ACCESS_FINE_LOCATION))
            permissionsNeeded.add("Read Device GPS");
        if (!addPermission(permissionsList, android.Manifest.permission.WRITE_EXTERNAL_STORAGE))
            permissionsNeeded.add("Write External Storage");

        if (permissionsList.size() > 0) {
            Log.e("PERMISSION", "asking permission");
            requestPermissions(permissionsList.
                    toArray(new String[permissionsList.size()]), REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
        }

    }

    /**
     * Adds the permission to the list when it is not granted. Returns false only when it is not
     * granted and the system says no rationale should be shown, and true otherwise.
     */
    private boolean addPermission(List<String> permissionsList, String permission) {
        if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(permission);
            // Check for Rationale Option
            if (!shouldShowRequestPermissionRationale(permission))
                return false;
        }
        return true;
    }
}
