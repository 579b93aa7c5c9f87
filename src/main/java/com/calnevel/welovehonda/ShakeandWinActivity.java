/*
 * Shows one notification passed in the intent and lets the user either delete it or claim a prize
 * for it by shaking the device. An accelerometer listener turns strong movements into shake events
 * and calls shaked. For an unread notification, shaked waits three seconds on a background thread,
 * asks the service for a shake result, marks the notification read and shows the prize. The
 * listener is registered in onCreate and onResume and removed in onPause, onDestroy and while the
 * prize dialog is open. mClaiming stops a second shake from starting another claim while one is in
 * flight.
 */
package com.calnevel.welovehonda;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.calnevel.welovehonda.API.APIServices;
import com.calnevel.welovehonda.data.notification;
import com.calnevel.welovehonda.data.shake;
import com.calnevel.welovehonda.util.DialogUtil;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ShakeandWinActivity extends BaseActivity {

    @BindView(R.id.imgmenu)
    ImageView imgmenu;
    @BindView(R.id.imgsearch)
    ImageView imgsearch;
    @BindView(R.id.imgnotif)
    ImageView imgnotif;
    @BindView(R.id.tactionbartitle) TextView tactionbartitle;
    @BindView(R.id.tnotif) TextView tnotif;
    @BindView(R.id.imgshake)
    ImageView imgshake;

    /**
     * Read from the "notif" intent extra; its id is used for deletion and for the status update,
     * and its is_read value decides whether a claim may start.
     */
    notification mNotif;
    /**
     * The threshold is in multiples of gravity, so 2.7 means the combined acceleration must exceed
     * about 26.5 m/s².
     */
    private static final float SHAKE_THRESHOLD_GRAVITY = 2.7f;
    private static final int SHAKE_SLOP_TIME_MS = 500;
    private static final int SHAKE_COUNT_RESET_TIME_MS = 3000;

    private SensorManager sensorMgr;
    SensorEventListener ss;
    /**
     * This holds the wall-clock time of the last counted shake; starting at 0, the first strong
     * movement passes both the slop check and the reset check.
     */
    private long mShakeTimestamp;
    private int mShakeCount;
    /**
     * This flag is true from the start of a claim until either service call reports back.
     */
    private boolean mClaiming;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shakeand_win);
        ButterKnife.bind(this);
        mNotif = (notification) getIntent().getSerializableExtra("notif");
        tactionbartitle.setText("Notifikasi");
        imgmenu.setImageResource(R.drawable.button_back_menu);
        imgmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        imgnotif.setVisibility(View.GONE);
        imgsearch.setVisibility(View.GONE);
        tnotif.setVisibility(View.GONE);
        // Deleting asks for confirmation first. Only a yes shows the loading dialog and calls
        // deleteNotification; success closes the screen, and failure keeps it open with a message.
        findViewById(R.id.btndelete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.createYesNoDialog(ctx, "Hapus Notifikasi?",
                        "Ketika kamu menghapus notifikasi, kamu tidak dapat mengembalikannya", "Hapus",
                        "Batal", new DialogUtil.yesnoListener() {
                            @Override
                            public void onChoose(boolean yes) {
                                if (yes) {
                                    showLoadingDialog();
                                    APIServices.generateService(ctx).deleteNotification(mNotif.getId(), new Callback<String>() {
                                        @Override
                                        public void success(String s, Response response) {
                                            dismisLoadingDialog();
                                            showMessage("Notifikasi Berhasil Dihapus");
                                            finish();
                                        }

                                        @Override
                                        public void failure(RetrofitError error) {
                                            showMessage("Notifikasi Gagal Dihapus");
                                            dismisLoadingDialog();
                                        }
                                    });
                                }
                            }
                        });
            }
        });
        Glide.with(ctx).load(R.drawable.shake_and_win2).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                imgshake.setImageDrawable(drawable);
            }
        });

        ss = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                float x = event.values[0];
                float y = event.values[1];
                float z = event.values[2];

                // Dividing each axis by standard gravity expresses acceleration in g, so the
                // length of the vector below does not depend on how the device is held.
                float gX = x / SensorManager.GRAVITY_EARTH;
                float gY = y / SensorManager.GRAVITY_EARTH;
                float gZ = z / SensorManager.GRAVITY_EARTH;

                // gForce will be close to 1 when there is no movement.
                float gForce = (float) Math.sqrt(gX * gX + gY * gY + gZ * gZ);

                // For example, readings of (0, 0, 29.4) give gZ of about 3.0 and a gForce of about
                // 3.0, which passes, while a device lying still reads about 1.0 and does not.
                if (gForce > SHAKE_THRESHOLD_GRAVITY) {
                    final long now = System.currentTimeMillis();
                    // ignore shake events too close to each other (500ms)
                    if (mShakeTimestamp + SHAKE_SLOP_TIME_MS > now) {
                        return;
                    }

                    // reset the shake count after 3 seconds of no shakes
                    if (mShakeTimestamp + SHAKE_COUNT_RESET_TIME_MS < now) {
                        mShakeCount = 0;
                    }

                    mShakeTimestamp = now;
                    mShakeCount++;

                    // shaked runs for every counted shake, so a single strong movement is enough
                    // to start a claim.
                    shaked();
                }
            }
            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        };
        sensorMgr = (SensorManager) this
                .getSystemService(Context.SENSOR_SERVICE);
        // The listener stays registered while the activity is in the foreground, except while the
        // prize dialog is showing.
        sensorMgr.registerListener(ss,
                sensorMgr.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_GAME);

        FirebaseAnalytics.getInstance(ctx).logEvent("ShakenWin", null);
    }

    void shaked() {
        // An is_read of "1", compared ignoring case, marks the notification as already claimed,
        // and shaking again only shows a message.
        if (!mNotif.getIs_read().equalsIgnoreCase("1")) {
            // Shakes during a claim in flight are ignored; each of the four paths that end a claim
            // resets this flag to false.
            if (mClaiming) {
                return;
            }
            mClaiming = true;
            showLoadingDialog();
            // The three-second sleep runs off the main thread while the loading dialog shows, and
            // the request is then posted back with runOnUiThread.
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(3000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A claim takes two requests, the shake result and then marking the
                            // notification read; the prize appears only if both succeed, and a
                            // result without a message counts as a connection failure.
                            APIServices.generateService(ctx).shake("", new Callback<shake>() {
                                @Override
                                public void success(final shake shake, Response response) {
                                    if (shake != null && shake.getMessage() != null) {
                                        APIServices.generateService(ctx).updateNotificationStatus(mNotif.getId(), "1", new Callback<notification>() {
                                            @Override
                                            public void success(notification s, Response response) {
                                                mClaiming = false;
                                                dismisLoadingDialog();
                                                // Updating the local copy sends any later shake to
                                                // the already-claimed branch without fetching the
                                                // notification again.
                                                mNotif.setIs_read("1");
                                                sensorMgr.unregisterListener(ss);
                                                DialogUtil.createPrizeDialog(ctx, shake.getMessage())
                                                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                                    @Override
                                                    public void onDismiss(DialogInterface dialog) {
                                                        sensorMgr.registerListener(ss,
                                                                sensorMgr
                                                                        .getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                                                                SensorManager.SENSOR_DELAY_GAME);
                                                    }
                                                });
                                            }

                                            @Override
                                            public void failure(RetrofitError error) {
                                                mClaiming = false;
                                                dismisLoadingDialog();
                                                // Shows the error's own message when it has one, and
                                                // a generic text otherwise.
                                                if (error.getMessage() != null) {
                                                    showMessage(error.getMessage());
                                                } else {
                                                    showMessage("Connection Problem");
                                                }
                                            }
                                        });
                                    }else{
                                        mClaiming = false;
                                        dismisLoadingDialog();
                                        showMessage("Koneksi Gagal");
                                    }
                                }

                                @Override
                                public void failure(RetrofitError error) {
                                    mClaiming = false;
                                    dismisLoadingDialog();
                                    showMessage("Koneksi Gagal");
                                }
                            });
                        }
                    });
                }
            });
            thread.start();
        }else{
            showMessage("Anda sudah melakukan shake and win sebelumnya");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        sensorMgr.unregisterListener(ss);
    }

    @Override
    protected void onResume() {
        super.onResume();
        imgnotif.setVisibility(View.GONE);
        imgsearch.setVisibility(View.GONE);
        tnotif.setVisibility(View.GONE);
        // onResume hides the header views again and registers the listener, which pairs with the
        // unregister in onPause.
        sensorMgr.registerListener(ss,
                sensorMgr.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_GAME);
    }

    @Override
    protected void onPause() {
        super.onPause();
        sensorMgr.unregisterListener(ss);
    }
}
