/*
 * A menu screen titled "Tips Berkendara" with three tappable rows. Each row starts its own
 * activity: TipsBerkendaraActivity, DoaActivity or JadwalSholatActivity. Unlike the register
 * forms, it leaves the header icons as the layout defines them and gives the menu image no click
 * handler.
 */
package com.calnevel.welovehonda;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

public class RidingTipsActivity extends BaseActivity {

    @BindView(R.id.imgmenu) ImageView imgmenu;
    @BindView(R.id.imgsearch) ImageView imgsearch;
    @BindView(R.id.imgnotif) ImageView imgnotif;
    @BindView(R.id.tactionbartitle) TextView tactionbartitle;
    @BindView(R.id.tnotif) TextView tnotif;
    @BindView(R.id.lltips) LinearLayout lltips;
    @BindView(R.id.lldoa) LinearLayout lldoa;
    @BindView(R.id.lljadwal) LinearLayout lljadwal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_riding_tips);
        // Must run before the title and the row listeners are set, because the view fields are
        // null until it does.
        ButterKnife.bind(this);
        tactionbartitle.setText("Tips Berkendara");
        lltips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap starts a new instance, so repeated taps can stack copies of the target
                // screen.
                startActivity(new Intent(ctx,TipsBerkendaraActivity.class));
            }
        });
        lldoa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ctx,DoaActivity.class));
            }
        });
        lljadwal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ctx,JadwalSholatActivity.class));
            }
        });
    }
}
