/*
 * Shows a list of racing items fetched from a remote service, with the first item also shown in a
 * headline block above the list. onCreate binds views, sets up the menu button, attaches an
 * adapter to an empty list, and then starts the request behind a loading dialog. The success
 * callback refills that list and fills the headline. A tap on a row or on the headline opens
 * RacingDetailActivity with the chosen item under the "racing" extra, which the detail screen
 * reads back. Each time the screen is created it logs a Racing_List analytics event.
 */
package com.calnevel.welovehonda;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.calnevel.welovehonda.API.APIServices;
import com.calnevel.welovehonda.adapter.RacingListAdapter;
import com.calnevel.welovehonda.data.listdata;
import com.calnevel.welovehonda.data.racing;
import com.calnevel.welovehonda.util.fitxImageView;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class RacingActivity extends BaseActivity {

    @BindView(R.id.imgheadline)
    fitxImageView imgheadline;
    @BindView(R.id.theadline)
    TextView theadline;
    @BindView(R.id.ListView)
    ListView ListView;
    @BindView(R.id.rlheadline)
    RelativeLayout rlheadline;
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

    /**
     * Null until a successful response with at least one item arrives; it is then set from element
     * 0 of that response.
     */
    racing headline;
    RacingListAdapter adp;
    List<racing> listRacing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_racing);
        // Must follow setContentView, because binding looks views up in the layout just set and
        // every field use below depends on it.
        ButterKnife.bind(this);

        tactionbartitle.setText("Racing");
        setupSlidingMenu();
        imgmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                menu.toggle();
            }
        });

        // The adapter gets this exact list object, and later updates clear it and add to it rather
        // than reassigning the field.
        listRacing = new ArrayList<>();
        adp = new RacingListAdapter(ctx,R.layout.item_racing,listRacing);
        ListView.setAdapter(adp);
        showLoadingDialog();
        APIServices.generateService(ctx).getRacing("1", new Callback<listdata<racing>>() {
            @Override
            public void success(listdata<racing> tgengadakans, Response response) {
                ctx.dismisLoadingDialog();
                if (tgengadakans!=null){
                    if (tgengadakans.getData()!=null){
                        // The nested checks mean a null body, null data or empty data leave the
                        // list and the headline as they were; only the dialog is dismissed.
                        if (tgengadakans.getData().size()>0){
                            listRacing.clear();
                            // Example: a response of three items replaces the rows with those
                            // three, in response order, and item 0 also becomes the headline.
                            for (racing dt:tgengadakans.getData()){
                                listRacing.add(dt);
                            }
                            adp.notifyDataSetChanged();
                            // the first item is also shown as the headline
                            headline = tgengadakans.getData().get(0);
                            Glide.with(ctx).load(headline.getImage()).into(imgheadline);
                            theadline.setText(headline.getTitle());
                        }
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Failure only closes the dialog, so the list keeps whatever it was showing.
                ctx.dismisLoadingDialog();
            }
        });
        ListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                Intent i = new Intent(ctx,RacingDetailActivity.class);
                // arg2 is the tapped row position, used directly as the index into listRacing, the
                // list that backs the adapter.
                i.putExtra("racing",listRacing.get(arg2));
                startActivity(i);
            }
        });
        rlheadline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ctx,RacingDetailActivity.class);
                i.putExtra("racing",headline);
                startActivity(i);
            }
        });
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(ctx);
        mFirebaseAnalytics.logEvent("Racing_List",null);
    }
}
