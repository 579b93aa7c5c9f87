/*
 * Shows a screen titled "GPS Tracker". The menu icon is replaced with a back button that calls
 * onBackPressed, the search and notification icons are hidden, and tapping btnapk starts
 * WebViewAppActivity.
 */
package com.calnevel.welovehonda;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class GPSTrackerActivity extends BaseActivity {

    ImageView imgmenu;
    ImageView imgsearch;
    ImageView imgnotif;
    TextView tactionbartitle;
    TextView tnotif;
    RelativeLayout bar;
    TextView tvhai;
    Button btnapk;
    TextView numb;

    String mudikbarenghonda, mudik;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gpstracker);
        ButterKnife.bind(this);
        tactionbartitle.setText("GPS Tracker");

        imgmenu.setImageResource(R.drawable.button_back_menu);
        imgmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // INVISIBLE, unlike GONE, keeps the hidden icons' space in the layout.
        imgnotif.setVisibility(View.INVISIBLE);
        imgsearch.setVisibility(View.INVISIBLE);

        btnapk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ctx is inherited from the base class, and the intent carries no extras.
                startActivity(new Intent(ctx, WebViewAppActivity.class));
            }
        });

        mudikbarenghonda = new String("MudikBarengHonda");
    }
}
