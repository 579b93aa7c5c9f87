/*
 * Shows one racing item passed in by the launching screen under the "racing" extra: its title,
 * date, body text and image. The top bar's menu button becomes a back button, the notification and
 * search controls are hidden, and opening the screen logs a Racing_Detail analytics event.
 */
package com.calnevel.welovehonda;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.calnevel.welovehonda.data.racing;
import com.calnevel.welovehonda.util.fitxImageView;

public class RacingDetailActivity extends BaseActivity {
    @BindView(R.id.ttitle)
    TextView ttitle;
    @BindView(R.id.tdate)
    TextView tdate;
    @BindView(R.id.img)
    fitxImageView img;
    @BindView(R.id.tbody)
    TextView tbody;
    @BindView(R.id.imgmenu)
    ImageView imgmenu;
    @BindView(R.id.imgsearch)
    ImageView imgsearch;
    @BindView(R.id.imgnotif)
    ImageView imgnotif;
    @BindView(R.id.tnotif)
    TextView tnotif;
    @BindView(R.id.tactionbartitle)
    TextView tactionbartitle;

    racing mRacing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_racing_detail);
        ButterKnife.bind(this);

        tactionbartitle.setText("Racing");
        // The menu button is reused as a back button, with a new icon here and onBackPressed on
        // tap.
        imgmenu.setImageResource(R.drawable.button_back_menu);
        imgmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // GONE rather than INVISIBLE, so these views also give up their layout space.
        imgnotif.setVisibility(View.GONE);
        imgsearch.setVisibility(View.GONE);
        tnotif.setVisibility(View.GONE);

        // The key must match the one RacingActivity uses. With no such extra the cast yields null,
        // and the views keep their layout content.
        mRacing = (racing) getIntent().getSerializableExtra("racing");
        if (mRacing != null){
            ttitle.setText(mRacing.getTitle());
            tdate.setText(mRacing.getCreated_date());
            tbody.setText(mRacing.getBody());
            Glide.with(ctx).load(mRacing.getImage()).into(img);
        }
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(ctx);
        mFirebaseAnalytics.logEvent("Racing_Detail",null);
    }
}
