/*
 * Shows a grid of oil items fetched from the server and opens a detail dialog when one is tapped.
 * onCreate binds the views, sets up the action bar and attaches an OilGridAdapter built over
 * oilList before requesting data. The callback refills that same list object and notifies the
 * adapter, so the grid redraws without a new adapter. A loading dialog covers the request and is
 * dismissed on both success and failure.
 */
package com.calnevel.welovehonda;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.calnevel.welovehonda.API.APIServices;
import com.calnevel.welovehonda.adapter.OilGridAdapter;
import com.calnevel.welovehonda.data.listdata;
import com.calnevel.welovehonda.data.oil;
import com.calnevel.welovehonda.util.DialogOil;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class AHMOilActivity extends BaseActivity {

    @BindView(R.id.gridView)
    GridView gridView;
    @BindView(R.id.imgmenu)
    ImageView imgmenu;
    @BindView(R.id.imgsearch)
    ImageView imghonda;
    @BindView(R.id.imgnotif)
    ImageView imgnotif;
    @BindView(R.id.tactionbartitle)
    TextView tactionbartitle;
    @BindView(R.id.tnotif)
    TextView tnotif;

    /**
     * The async callback below changes oilList in place and then calls notifyDataSetChanged on
     * adp.
     */
    OilGridAdapter adp;
    List<oil> oilList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ahmoil);
        ButterKnife.bind(this);
        // The menu image becomes a back button, while the notification icon, its counter text and
        // the view bound as imghonda are hidden.
        imgmenu.setImageResource(R.drawable.button_back_menu);
        imgmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        tactionbartitle.setText("AHM Oil");
        imgnotif.setVisibility(View.GONE);
        imghonda.setVisibility(View.GONE);
        tnotif.setVisibility(View.GONE);

        oilList=new ArrayList<>();

        adp=new OilGridAdapter(ctx, R.layout.item_apparel, oilList, new OilGridAdapter.ImageClicklistener() {
            @Override
            public void onItemClick(oil obj) {
                // Each tap builds a new DialogOil, hands it the context and the tapped item, and
                // adds it through a fragment transaction under the tag "fragment_dialog".
                DialogOil dialogOil = new DialogOil();
                dialogOil.setCtx(ctx);
                dialogOil.setmOil(obj);
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fm.beginTransaction();
                fragmentTransaction.add(dialogOil, "fragment_dialog");
                fragmentTransaction.commit();
            }
        });
        gridView.setAdapter(adp);
        showLoadingDialog();
        APIServices.generateService(ctx).getOil("1", new Callback<listdata<oil>>() {
            @Override
            public void success(listdata<oil> oilListdata, Response response) {
                dismisLoadingDialog();
                // A null response, a null data list or an empty list each return early and leave
                // oilList as it was, which on first load is the empty list created above.
                if (oilListdata==null) {
                    return;
                }
                if (oilListdata.getData()==null) {
                    return;
                }
                if (oilListdata.getData().size()<=0) {
                    return;
                }
                // Clearing and then calling addAll replaces the contents in place instead of
                // appending to earlier items.
                oilList.clear();
                oilList.addAll(oilListdata.getData());
                adp.notifyDataSetChanged();
            }

            @Override
            public void failure(RetrofitError error) {
                dismisLoadingDialog();
                showMessage("Koneksi gagal");
            }
        });
        FirebaseAnalytics mFirebaseAnalytics;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // One analytics event is logged per onCreate, whether or not the fetch succeeds.
        mFirebaseAnalytics.logEvent("AHMOil_Page",null);
    }
}
