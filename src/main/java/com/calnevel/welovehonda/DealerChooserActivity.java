/*
 * Lets the user pick a province, a city and, outside electric-vehicle mode, a service type, then
 * opens DealerActivity with those ids and the list of dealer types. onCreate requests the
 * provinces and, inside that callback, the dealer services; the dealer types are requested
 * separately, and choosing a province loads its cities. The first row of each spinner is a "Pilih
 * ..." prompt, so spinner row p maps to entry p − 1 of the matching model list. The submit handler
 * checks the selections, shows a prompt for the first one that is still unset, and turns any
 * exception into a generic message.
 */
package com.calnevel.welovehonda;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.calnevel.welovehonda.API.APIServices;
import com.calnevel.welovehonda.data.dealer_type;
import com.calnevel.welovehonda.data.listdata;
import com.calnevel.welovehonda.data.nv;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class DealerChooserActivity extends BaseActivity {
    ImageView imgmenu;
    ImageView imgsearch;
    ImageView imgnotif;
    TextView tactionbartitle;
    Spinner spprovinsi;
    Spinner spkota;
    Spinner sptype;
    Button btnsubmit;
    TextView tnotif;
    /**
     * After a city load, citys holds the prompt followed by the names in mcitys, so entry i of
     * mcitys is spinner row i + 1.
     */
    List<nv> mcitys = new ArrayList<>();
    /**
     * After a province load, provinces and mprovinces have the same one-row offset: entry i of
     * mprovinces is row i + 1.
     */
    List<nv> mprovinces = new ArrayList<>();
    List<String> citys = new ArrayList<>();
    List<String> provinces = new ArrayList<>();
    /**
     * Backing list of typeadapter; it is refilled in place and the adapter is notified, whereas
     * the province and city spinners get new adapters.
     */
    List<String> types = new ArrayList<>();
    List<nv> dealerservices = new ArrayList<>();
    /**
     * Filled by the getDealerType request and passed on as a Serializable extra; if that request
     * has not returned, the list passed on is empty.
     */
    List<dealer_type> dealertypes =new ArrayList<>();
    /**
     * Created later in onCreate, after the province request has been sent.
     */
    ArrayAdapter<String> typeadapter;

    boolean isEV = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dealer_chooser);
        ButterKnife.bind(this);

        isEV = getIntent().getBooleanExtra("isEV",false);

        tactionbartitle.setText("Dealer");
        imgmenu.setImageResource(R.drawable.button_back_menu);
        imgmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        imgnotif.setVisibility(View.GONE);
        imgsearch.setVisibility(View.GONE);
        tnotif.setVisibility(View.GONE);
        
        btnsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(ctx, DealerActivity.class));
            }
        });

        // The dialog stays up through both the province and service requests; it is dismissed in
        // the service callbacks or when the province request fails.
        ctx.showLoadingDialog();
        APIServices.generateService(ctx).getProvince("1", new Callback<listdata<nv>>() {
            @Override
            public void success(listdata<nv> provincelistdata, Response response) {
                // Only a non-empty province result fills the province spinner and gives the city
                // spinner its prompt row.
                if(provincelistdata !=null && provincelistdata.getData()!=null && provincelistdata.getData().size()>0)
                {
                    provinces.clear();
                    mprovinces.clear();
                    provinces.add("Pilih Provinsi");
                    for(nv s:provincelistdata.getData())
                    {
                        provinces.add(s.getName());
                        mprovinces.add(s);
                    }
                    ArrayAdapter<String> provinceadapter= new ArrayAdapter<String>(ctx, android.R.layout.simple_spinner_item, provinces);
                    provinceadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spprovinsi.setAdapter(provinceadapter);
                    provinceadapter.notifyDataSetChanged();

                    // Until a province is chosen, the city spinner shows only its prompt.
                    citys.add("Pilih Kota");
                    ArrayAdapter<String> cityadapter= new ArrayAdapter<String>(ctx, android.R.layout.simple_spinner_item, citys);
                    cityadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spkota.setAdapter(cityadapter);
                }


                // The service request is sent whether or not the province result was empty.
                APIServices.generateService(ctx).getDealerService("1", new Callback<listdata<nv>>() {
                    @Override
                    public void success(listdata<nv> servicelistdata, Response response) {
                        ctx.dismisLoadingDialog();
                        if(servicelistdata.getData()!=null && servicelistdata.getData().size()>0)
                        {
                            dealerservices.clear();
                            types.clear();
                            types.add("Pilih Jenis Pelayanan");
                            for(nv s:servicelistdata.getData())
                            {
                                dealerservices.add(s);
                                types.add(s.getName());
                            }
                            // types is the list behind typeadapter, so notifying it refreshes the
                            // type spinner.
                            typeadapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        ctx.dismisLoadingDialog();
                    }
                });
            }

            @Override
            public void failure(RetrofitError error) {
                ctx.dismisLoadingDialog();
                // With no provinces there is nothing to choose, so the screen closes.
                finish();
            }
        });

        spprovinsi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Row 0 is the prompt, so choosing it does nothing. Choosing row 3, for example,
                // loads the cities of mprovinces.get(2).
                if(i>-1  && spprovinsi.getSelectedItemPosition() > 0)
                {
                    ctx.showLoadingDialog();
                    APIServices.generateService(ctx).getCity("1", mprovinces.get(spprovinsi.getSelectedItemPosition() - 1).getId(), new Callback<listdata<nv>>() {
                        @Override
                        public void success(listdata<nv> citylistdata, Response response) {
                            // Cleared even when the result is empty, so cities from an earlier
                            // province do not remain; the prompt row is added back first.
                            citys.clear();
                            mcitys.clear();
                            citys.add("Pilih Kota");
                            if(citylistdata != null && citylistdata.getData() != null && citylistdata.getData().size()>0)
                            {
                                for(nv s:citylistdata.getData())
                                {
                                    citys.add(s.getName());
                                    mcitys.add(s);
                                }
                            }
                            // The new adapter puts the city spinner back on row 0, the prompt, so
                            // each new province needs a new city choice.
                            ArrayAdapter<String> cityadapter= new ArrayAdapter<String>(ctx, android.R.layout.simple_spinner_item, citys);
                            cityadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spkota.setAdapter(cityadapter);
                            cityadapter.notifyDataSetChanged();
                            ctx.dismisLoadingDialog();
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            ctx.dismisLoadingDialog();
                        }
                    });
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // The adapter wraps the types list itself, so the later refill in the service callback
        // shows up through notifyDataSetChanged.
        typeadapter= new ArrayAdapter<String>(ctx, android.R.layout.simple_spinner_item, types);
        typeadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sptype.setAdapter(typeadapter);

        // In EV mode the type spinner is hidden, and the submit check accepts any type position.
        if(isEV)
        {
            sptype.setVisibility(View.GONE);
        }

        btnsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // All three rows must be past the prompt, with the type exempt in EV mode. For
                    // example, province row 2, city row 5 and type row 1 give pid from
                    // mprovinces[1], cid from mcitys[4] and tid from dealerservices[0].
                    if (spprovinsi.getSelectedItemPosition() > 0
                            && spkota.getSelectedItemPosition() > 0
                            && (sptype.getSelectedItemPosition() > 0 || isEV)) {
                        Intent dealer = new Intent(ctx, DealerActivity.class);
                        dealer.putExtra("cid", mcitys.get(spkota.getSelectedItemPosition() - 1).getId());
                        dealer.putExtra("pid", mprovinces.get(spprovinsi.getSelectedItemPosition() - 1).getId());
                        // In EV mode no tid extra is sent.
                        if (!isEV)
                            dealer.putExtra("tid", dealerservices.get(sptype.getSelectedItemPosition() - 1).getId());
                        dealer.putExtra("types", (Serializable)dealertypes);
                        dealer.putExtra("isEV", isEV);
                        startActivity(dealer);
                    } else if (spprovinsi.getSelectedItemPosition() == 0) {
                        showMessage("Pilih Provinsi");
                    } else if (spkota.getSelectedItemPosition() == 0) {
                        showMessage("Pilih Kota");
                    } else if( sptype.getSelectedItemPosition() == 0) {
                        showMessage("Pilih Jenis Pelayanan");
                    }
                }
                catch (Exception ee)
                {
                    // An out-of-range index, for example a model list that is shorter than the
                    // spinner rows, ends here with a reload message and not a crash.
                    showMessage("Terdapat kesalahan, silahkan buka ulang halaman ini");
                }

            }
        });

        // Runs without the loading dialog and is independent of the province chain; a failure
        // leaves dealertypes empty.
        APIServices.generateService(ctx).getDealerType("1", new Callback<listdata<dealer_type>>() {
            @Override
            public void success(listdata<dealer_type> servicelistdata, Response response) {
                // A non-empty result replaces the list's contents; an empty result leaves the list
                // as it was.
                if(servicelistdata.getData()!=null && servicelistdata.getData().size()>0)
                {
                    dealertypes.clear();
                    for(dealer_type s:servicelistdata.getData())
                    {
                        dealertypes.add(s);
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
            }
        });

        Bundle bundle = null;
        // Logs one parameterless analytics event each time the screen is created.
        FirebaseAnalytics.getInstance(this).logEvent("Dealer_Chooser", bundle);
    }
}
