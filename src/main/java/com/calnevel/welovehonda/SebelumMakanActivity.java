/*
 * Shows a list of prayers for one category. onCreate binds the views, sets the title and a back
 * button, and hides the search and notification views. It then builds a PrayAdapter over the
 * lsPray list and calls lisPray, whose callback refills that same list in place and notifies the
 * adapter. Because of that, the adapter must be attached to lsPray before lisPray runs. A
 * page-view analytics event is logged once the request has been sent.
 */
package com.calnevel.welovehonda;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.calnevel.welovehonda.API.APIServices;
import com.calnevel.welovehonda.adapter.PrayAdapter;
import com.calnevel.welovehonda.data.listdata;
import com.calnevel.welovehonda.data.pray;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SebelumMakanActivity extends BaseActivity {
    @BindView(R.id.imgmenu)
    ImageView imgmenu;
    @BindView(R.id.imgsearch)
    ImageView imgsearch;
    @BindView(R.id.imgnotif)
    ImageView imgnotif;
    @BindView(R.id.tactionbartitle) TextView tactionbartitle;
    @BindView(R.id.tnotif) TextView tnotif;
    @BindView(R.id.ListView)
    android.widget.ListView ListView;

    Context ctx;
    /**
     * The activity owns this list and hands it to the adapter by reference; only lisPray's success
     * callback changes its contents.
     */
    List<pray> lsPray = new ArrayList<>();
    PrayAdapter adp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sebelum_makan);
        ButterKnife.bind(this);
        tactionbartitle.setText(" Doa Sebelum Makan");
        imgmenu.setImageResource(R.drawable.button_back_menu);
        imgmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        imgnotif.setVisibility(View.INVISIBLE);
        imgsearch.setVisibility(View.INVISIBLE);
        tnotif.setVisibility(View.INVISIBLE);
        // The application context is kept in ctx because the adapter, the service factory and the
        // failure toast all use it.
        ctx = getApplicationContext();
        adp = new PrayAdapter(ctx, R.layout.item_pray, lsPray);
        ListView.setAdapter(adp);
        lisPray();
        FirebaseAnalytics.getInstance(this).logEvent("Doa_Sebelum_Makan_Page", null);
    }

    void lisPray() {
        APIServices.generateService(ctx).pray("1", "1", "3", new Callback<listdata<pray>>() {
            @Override
            public void success(listdata<pray> listResult, Response response) {
                if (listResult != null) {
                    // A null result, or a null or empty data list, leaves the current rows as they
                    // are; only a non-empty list replaces them.
                    if (listResult.getData() != null && listResult.getData().size() > 0) {
                        // Clearing and then adding keeps the same list object the adapter holds,
                        // so notifyDataSetChanged redraws from the new contents.
                        lsPray.clear();
                        lsPray.addAll(listResult.getData());
                        adp.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // On a failed request the list keeps its previous rows and only a short toast is
                // shown.
                Toast.makeText(ctx, "Gagal memuat data", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
