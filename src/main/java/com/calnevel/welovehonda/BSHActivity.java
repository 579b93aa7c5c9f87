/*
 * Sets up a screen with a menu button, a fixed title and three feature buttons, and uses a server
 * schedule to decide at startup whether each feature button is shown. onCreate binds the views,
 * wires the click handlers, sends three schedule_menu requests that each set one button's
 * visibility when they return, and logs a page event. Tapping imgposko runs CheckGpsStatus. It
 * opens PoskoActivity directly when the GPS provider is on, and otherwise shows dialogview, which
 * offers the location settings or AllPoskoActivity.
 */
package com.calnevel.welovehonda;

import android.app.AlertDialog;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.calnevel.welovehonda.API.APIServices;
import com.calnevel.welovehonda.data.detailschedule;
import com.calnevel.welovehonda.util.function;

import java.util.Calendar;
import java.util.Date;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class BSHActivity extends BaseActivity {
    @BindView(R.id.imgmenu) ImageView imgmenu;
    @BindView(R.id.imgsearch) ImageView imgsearch;
    @BindView(R.id.imgnotif) ImageView imgnotif;
    @BindView(R.id.tactionbartitle)TextView tactionbartitle;
    @BindView(R.id.tnotif)TextView tnotif;
    @BindView(R.id.bar)RelativeLayout bar;
    @BindView(R.id.imgtips)ImageView imgtips;
    @BindView(R.id.imgposko)ImageView imgposko;
    @BindView(R.id.imginfo)ImageView imginfo;

    /**
     * These five fields are set anew by CheckGpsStatus and dialogview on each tap and are read
     * only within those calls.
     */
    LocationManager locationManager;
    View dialogView;
    AlertDialog.Builder dialog;
    LayoutInflater inflater;
    boolean GpsStatus ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bsh);
        // Must run after setContentView so the annotated fields can be found in the inflated
        // layout; every view access below relies on it.
        ButterKnife.bind(this);
        imgmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menu.toggle();
            }
        });

        tactionbartitle.setText("Bale Santai Honda");
        // Hidden with INVISIBLE rather than GONE, so they keep their space in the bar.
        imgsearch.setVisibility(View.INVISIBLE);
        imgnotif.setVisibility(View.INVISIBLE);


        imgtips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ctx, RidingTipsActivity.class));
            }
        });

        imginfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ctx, InfoHondaActivity.class));
            }
        });

        imgposko.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckGpsStatus();
            }
        });

        // Today is captured once here, so all three callbacks compare against the same instant
        // even if their responses arrive later.
        final Calendar cal = Calendar.getInstance();
        final Date d = new Date(cal.getTimeInMillis());
        // Each menu button is only shown while today lies within its scheduled start/end dates
        showLoadingDialog();
        APIServices.generateService(ctx).schedule_menu("5","1", new retrofit.Callback<detailschedule>() {
            @Override
            public void success(detailschedule get_detailscheduleResult, Response response) {
                dismisLoadingDialog();
                // On a null body, null data or a failed request, the button keeps whatever
                // visibility the layout gave it.
                if(get_detailscheduleResult!=null&&get_detailscheduleResult.getData()!=null){
                    String mulai_aktif=get_detailscheduleResult.getData().getStart_date();
                    String akhir_aktif=get_detailscheduleResult.getData().getEnd_date();
                    Date mulai_aktif_format=function.parseDate(mulai_aktif,"yyyy-MM-dd");
                    Date akhir_aktif_format=function.parseDate(akhir_aktif,"yyyy-MM-dd");
                    // If parsing a yyyy-MM-dd string gives midnight of that day, then at 10:00 on
                    // the start day after() is true and the button shows. The same holds on the
                    // end day, where the second check hides it again, so the button appears from
                    // the start day through the day before the end.
                    if(d.after(mulai_aktif_format)){
                        imgposko.setVisibility(View.VISIBLE);
                    }
                    else{
                        imgposko.setVisibility(View.GONE);
                    }
                    // Checked after the start test so it overrides it: a time past the end hides
                    // the button even though it is also past the start.
                    if(d.after(akhir_aktif_format)){
                        imgposko.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dismisLoadingDialog();
            }
        });

        showLoadingDialog();
        // Identical to the imgposko request except for the first argument and the button it
        // drives.
        APIServices.generateService(ctx).schedule_menu("6","1", new retrofit.Callback<detailschedule>() {
            @Override
            public void success(detailschedule get_detailscheduleResult, Response response) {
                dismisLoadingDialog();
                if(get_detailscheduleResult!=null&&get_detailscheduleResult.getData()!=null){
                    String mulai_aktif=get_detailscheduleResult.getData().getStart_date();
                    String akhir_aktif=get_detailscheduleResult.getData().getEnd_date();
                    Date mulai_aktif_format=function.parseDate(mulai_aktif,"yyyy-MM-dd");
                    Date akhir_aktif_format=function.parseDate(akhir_aktif,"yyyy-MM-dd");
                    if(d.after(mulai_aktif_format)){
                        imgtips.setVisibility(View.VISIBLE);
                    }
                    else{
                        imgtips.setVisibility(View.GONE);
                    }
                    if(d.after(akhir_aktif_format)){
                        imgtips.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dismisLoadingDialog();
            }
        });

        showLoadingDialog();
        // A failure here leaves imginfo as laid out, whatever the other two requests return.
        APIServices.generateService(ctx).schedule_menu("7","1", new retrofit.Callback<detailschedule>() {
            @Override
            public void success(detailschedule get_detailscheduleResult, Response response) {
                dismisLoadingDialog();
                if(get_detailscheduleResult!=null&&get_detailscheduleResult.getData()!=null){
                    String mulai_aktif=get_detailscheduleResult.getData().getStart_date();
                    String akhir_aktif=get_detailscheduleResult.getData().getEnd_date();
                    Date mulai_aktif_format=function.parseDate(mulai_aktif,"yyyy-MM-dd");
                    Date akhir_aktif_format=function.parseDate(akhir_aktif,"yyyy-MM-dd");
                    if(d.after(mulai_aktif_format)){
                        imginfo.setVisibility(View.VISIBLE);
                    }
                    else{
                        imginfo.setVisibility(View.GONE);
                    }
                    if(d.after(akhir_aktif_format)){
                        imginfo.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dismisLoadingDialog();
            }
        });

        FirebaseAnalytics mFirebaseAnalytics;
        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Logged each time onCreate runs, with no event parameters.
        mFirebaseAnalytics.logEvent("BHS_Page", null);
    }

    private void CheckGpsStatus() {

     // Reads the provider state again on each tap, so turning GPS on in settings and coming back
     // takes effect on the next tap.
     locationManager = (LocationManager) ctx.getSystemService(ctx.LOCATION_SERVICE);
     GpsStatus = locationManager.isProviderEnabled( LocationManager.GPS_PROVIDER );

     if (GpsStatus == true) {
         startActivity(new Intent(ctx, PoskoActivity.class));
     } else {

         dialogview();

     }

    }

    /**
     * Builds a new dialog on every call, overwriting the dialog, inflater and dialogView fields.
     */
    private void dialogview() {
        dialog = new AlertDialog.Builder(this);
        inflater = getLayoutInflater();
        // Inflated with a null parent because the AlertDialog supplies the container through
        // setView.
        dialogView = inflater.inflate(R.layout.dialog_gps, null);
        dialog.setView(dialogView);
        // Cancelable, so a back press closes the dialog without starting either activity.
        dialog.setCancelable(true);
        final AlertDialog alertDialog = dialog.create();

        Button btnok = (Button) dialogView.findViewById(R.id.btnok);
        Button btncencel =(Button) dialogView.findViewById(R.id.btncencel);
        btnok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the system location settings; nothing here checks GPS again on return, so
                // the user must tap imgposko again to reach PoskoActivity.
                Intent myIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(myIntent);
                alertDialog.dismiss();
            }
        });

        btncencel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining to turn on GPS still opens an activity: AllPoskoActivity rather than
                // PoskoActivity.
                startActivity(new Intent(ctx, AllPoskoActivity.class));
                alertDialog.dismiss();

            }
        });

        alertDialog.show();
    }
}
