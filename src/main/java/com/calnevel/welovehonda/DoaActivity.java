/*
 * Shows a screen titled "Doa - Doa" whose four LinearLayout rows each start a different activity
 * through ctx. Each time onCreate runs it also logs the analytics event Doa_Doa_Page with no
 * parameters.
 */
package com.calnevel.welovehonda;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;

public class DoaActivity extends BaseActivity {

    ImageView imgmenu;
    ImageView imgsearch;
    ImageView imgnotif;
    TextView tactionbartitle;
    TextView tnotif;

    LinearLayout llniat;
    LinearLayout llbuka;
    LinearLayout llmakan;
    LinearLayout llperjalanan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doa);
        // ButterKnife.bind fills the view fields through DoaActivity$$ViewBinder. It must follow
        // setContentView and come before any use of those fields, which are null until then.
        ButterKnife.bind(this);
        tactionbartitle.setText("Doa - Doa");

        llniat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ctx, NiatPuasaActivity.class));
            }
        });

        llbuka.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ctx, BukaActivity.class));
            }
        });

        llmakan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ctx, SebelumMakanActivity.class));
            }
        });

        llperjalanan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ctx, SebelumPerjalananActivity.class));
            }
        });

        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Passing null sends the event without a parameter bundle. The event fires on every
        // onCreate, including when the activity is recreated after a configuration change.
        mFirebaseAnalytics.logEvent("Doa_Doa_Page", null);
    }

}
