/*
 * Shows a list of hotels or restaurants near a position, fetched from a remote service and
 * filtered by the search box text. onCreate reads type, lat, lon and an optional search key from
 * the intent, binds the views, attaches the adapter to lsBuff and runs doSearch once. The keyboard
 * search action reruns doSearch. doSearch empties lsBuff, asks for hotels when type is "hotel" in
 * any case and for restaurants otherwise, then refills lsBuff with the places that match the
 * search text.
 */
package com.calnevel.welovehonda;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnevel.welovehonda.API.APIServices;
import com.calnevel.welovehonda.adapter.PlaceListAdapter;
import com.calnevel.welovehonda.data.listdata;
import com.calnevel.welovehonda.data.place;
import com.calnevel.welovehonda.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class PlaceListActivity extends BaseActivity {
    String type = "";
    String lat, lon;

    @BindView(R.id.imgmenu) ImageView imgmenu;
    @BindView(R.id.imgsearch) ImageView imgsearch;
    @BindView(R.id.imgnotif) ImageView imgnotif;
    @BindView(R.id.tactionbartitle) TextView tactionbartitle;
    @BindView(R.id.tnotif) TextView tnotif;

    @BindView(R.id.ListView) ListView ListView;
    @BindView(R.id.etsearch) EditText etsearch;

    PlaceListAdapter adp;
    /**
     * The adapter holds this same list, so doSearch clears and refills it in place rather than
     * replacing it.
     */
    List<place> lsBuff;
    List<place> lsPlace;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_list);
        // Binding must come after setContentView, because the views are looked up in the layout it
        // inflates.
        ButterKnife.bind(this);

        type = getIntent().getStringExtra("type");
        lsPlace = (List<place>) getIntent().getSerializableExtra("places");
        lat = getIntent().getStringExtra("lat");
        lon = getIntent().getStringExtra("lon");

        String key = getIntent().getStringExtra("key");

        // Prefilling the box makes the first doSearch already filter by the passed key.
        if(key!=null && key.length()>0){
            etsearch.setText(key);
        }

        // For example, type "hotel" gives the title "List hotel".
        tactionbartitle.setText("List "+type);
        imgmenu.setImageResource(R.drawable.button_back_menu);
        imgmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        imgnotif.setVisibility(View.GONE);
        imgsearch.setVisibility(View.GONE);
        tnotif.setVisibility(View.GONE);


        // lsBuff and adp must exist before doSearch, which clears the list and notifies the
        // adapter.
        lsBuff = new ArrayList<place>();
        adp = new PlaceListAdapter(ctx, R.layout.item_place, lsBuff,lat,lon);
        ListView.setAdapter(adp);
        ListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes lsBuff directly because the adapter was built over that list.
                DialogUtil.createPlaceDialog(ctx,lsBuff.get(position));

            }
        });

        etsearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if(actionId == EditorInfo.IME_ACTION_SEARCH){ //search btn at keyboard
                    doSearch();
                }
                // Returning false reports the action as not consumed, so the editor's default
                // handling still runs.
                return false;
            }
        });
        // Initial load; later loads come only from the keyboard search action.
        doSearch();

    }

    void doSearch(){
        // Clearing and notifying before the request removes old results while the new ones load.
        lsBuff.clear();
        adp.notifyDataSetChanged();
        showLoadingDialog();
        // Any type other than "hotel" ignoring case, such as "resto", takes the restaurant branch.
        if(type.equalsIgnoreCase("hotel")) {
            APIServices.generateService(ctx).getHotel("1", lat, lon, new Callback<listdata<place>>() {
                @Override
                public void success(listdata<place> placelistdata, Response response) {
                    // The loading dialog is closed first in both success and failure, so it closes
                    // on any response.
                    dismisLoadingDialog();
                    if (placelistdata != null && placelistdata.getData() != null && placelistdata.getData().size() > 0) {

                        for (int i = 0; i < placelistdata.getData().size(); i++) {
                            // An empty search keeps every place; otherwise a place stays when its
                            // owner's last name, body, title or price contains the text, ignoring
                            // case. For example, "inn" keeps a title "Grand Inn". The text is read
                            // when the response arrives, not when the request was sent.
                            if (etsearch.getText().toString().length() == 0
                                    || placelistdata.getData().get(i).getUser_id().getLast_name().toLowerCase().contains(etsearch.getText().toString().toLowerCase())
                                    || placelistdata.getData().get(i).getBody().toLowerCase().contains(etsearch.getText().toString().toLowerCase())
                                    || placelistdata.getData().get(i).getTitle().toLowerCase().contains(etsearch.getText().toString().toLowerCase())
                                    || placelistdata.getData().get(i).getPrice().toLowerCase().contains(etsearch.getText().toString().toLowerCase())) {
                                lsBuff.add(placelistdata.getData().get(i));
                            }
                        }

                        // The adapter is notified only for a non-empty response; an empty one
                        // leaves the list as cleared above.
                        adp.notifyDataSetChanged();
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    // On failure the list stays empty from the clear at the start of doSearch.
                    dismisLoadingDialog();
                }
            });
        }
        else{
            // This branch repeats the hotel branch's filter, so a change to the matching rule must
            // be made in both callbacks.
            APIServices.generateService(ctx).getResto("1",lat,lon,new Callback<listdata<place>>() {
                @Override
                public void success(listdata<place> placelistdata, Response response) {
                    dismisLoadingDialog();
                    if(placelistdata!=null && placelistdata.getData()!=null && placelistdata.getData().size()>0){
                        for(int i=0;i<placelistdata.getData().size();i++) {

                            if (etsearch.getText().toString().length() == 0
                                    || placelistdata.getData().get(i).getUser_id().getLast_name().toLowerCase().contains(etsearch.getText().toString().toLowerCase())
                                    || placelistdata.getData().get(i).getBody().toLowerCase().contains(etsearch.getText().toString().toLowerCase())
                                    || placelistdata.getData().get(i).getTitle().toLowerCase().contains(etsearch.getText().toString().toLowerCase())
                                    || placelistdata.getData().get(i).getPrice().toLowerCase().contains(etsearch.getText().toString().toLowerCase())) {
                                lsBuff.add(placelistdata.getData().get(i));
                            }
                        }

                        adp.notifyDataSetChanged();
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    dismisLoadingDialog();
                }
            });
        }
    }
}
