/*
 * Shows a list of prayers fetched from the API under an action bar with a back arrow. The list
 * object exists from construction. onCreate binds the views, wraps that list in a PrayAdapter and
 * then requests the data. The success callback refills the same list in place and tells the
 * adapter to redraw.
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

public class NiatPuasaActivity extends BaseActivity {

    ImageView imgmenu;
    ImageView imgsearch;
    ImageView imgnotif;
    TextView tactionbartitle;
    TextView tnotif;
    ListView ListView;

    Context ctx;
    List<pray> lsPray;
    PrayAdapter adp;

    /**
     * Creating the list here ensures it exists before onCreate hands it to the adapter.
     */
    public NiatPuasaActivity(){
        lsPray = new ArrayList<>();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_niat_puasa);
        ButterKnife.bind(this);

        tactionbartitle.setText(" Doa Niat Puasa");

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

        // Must be set before lisPray runs, because the request and the failure toast both use ctx;
        // it holds the application context, not the activity.
        ctx=getApplicationContext();

        adp = new PrayAdapter(ctx,R.layout.item_pray,lsPray);
        ListView.setAdapter(adp);

        lisPray();

        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mFirebaseAnalytics.logEvent("Doa_Niat_Puasa_Page", null);

    }

    void lisPray(){
        APIServices.generateService(ctx).pray("1","1","1",new Callback<listdata<pray>>() {
            @Override
            public void success(listdata<pray> mArticles, Response response) {
                // A missing or empty reply leaves the current rows unchanged and shows no message;
                // only a failed request shows a toast.
                if(mArticles!=null&&mArticles.getData()!=null&&mArticles.getData().size()>0){
                    // The adapter's own list is cleared and refilled rather than replaced, which
                    // is what lets notifyDataSetChanged show the new rows.
                    lsPray.clear();
                    lsPray.addAll(mArticles.getData());
                    adp.notifyDataSetChanged();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Toast.makeText(ctx, "Gagal memuat data", Toast.LENGTH_SHORT).show();
            }
        });

    }




}
