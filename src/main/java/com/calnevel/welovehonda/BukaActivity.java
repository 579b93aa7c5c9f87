/*
 * Shows a list of prayers under the title Doa Buka Puasa. onCreate binds views, hides the action
 * bar's search and notification items and attaches a PrayAdapter over lsPray. lisPray then fetches
 * the prayers and refreshes the list in place.
 */
package com.calnevel.welovehonda;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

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

public class BukaActivity extends BaseActivity {
    ImageView imgmenu;
    ImageView imgsearch;
    ImageView imgnotif;
    TextView tactionbartitle;
    TextView tnotif;
    ListView ListView;

    PrayAdapter adp;
    /**
     * Declared here and set to the application context in onCreate. The adapter and lisPray both
     * read it, so it must be assigned before either.
     */
    Context ctx;

    /**
     * Starts empty, so the list shows nothing until the request returns.
     */
    List<pray> lsPray=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buka);
        ButterKnife.bind(this);
        tactionbartitle.setText(" Doa Buka Puasa");
        imgmenu.setImageResource(R.drawable.button_back_menu);
        imgmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // INVISIBLE keeps the hidden items' space in the bar, unlike GONE.
        imgnotif.setVisibility(View.INVISIBLE);
        imgsearch.setVisibility(View.INVISIBLE);
        tnotif.setVisibility(View.INVISIBLE);
        ctx= getApplicationContext();
        adp=new PrayAdapter(ctx,R.layout.item_pray,lsPray);
        ListView.setAdapter(adp);
        lisPray();

        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mFirebaseAnalytics.logEvent("Doa_Buka_Puasa_Page", null);
    }

    /**
     * Asynchronous; the callbacks below run later and touch lsPray, adp and ctx, which onCreate
     * has set by then.
     */
    void lisPray(){
        APIServices.generateService(ctx).pray("1", "1","2", new Callback<listdata<pray>>() {
            @Override
            public void success(listdata<pray> alldata, Response response) {
                // Null or empty data leaves the current list and adapter untouched.
                if(alldata!=null && alldata.getData()!=null && alldata.getData().size()>0){
                    lsPray.clear();
                    // Contents are replaced in place, then the adapter is told to redraw.
                    lsPray.addAll(alldata.getData());
                    adp.notifyDataSetChanged();
                }
            }

            // On failure a message is shown, and the list keeps whatever it held before.
            @Override
            public void failure(RetrofitError error) {
                Toast.makeText(ctx, "Gagal memuat data", Toast.LENGTH_SHORT).show();
            }
        });

    }
}
