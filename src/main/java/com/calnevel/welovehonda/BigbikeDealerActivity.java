/*
 * Shows the BigWing dealer screen. onCreate binds views, restyles the shared action bar for this
 * page, then fetches dealers and groups them by city into an expandable list. The requests are
 * chained: the dealer-type request starts only inside the dealer request's success callback. The
 * loading dialog shown before them is dismissed only by the dealer-type callbacks or by the dealer
 * failure. The first dealer type fills the header text and image and is kept in type, which the
 * detail button needs before it does anything.
 */
package com.calnevel.welovehonda;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.calnevel.welovehonda.API.APIServices;
import com.calnevel.welovehonda.adapter.BigbikeDealerListAdapter;
import com.calnevel.welovehonda.data.bigbikecity;
import com.calnevel.welovehonda.data.dealer;
import com.calnevel.welovehonda.data.dealer_type;
import com.calnevel.welovehonda.data.listdata;
import com.calnevel.welovehonda.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class BigbikeDealerActivity extends BaseActivity {
    ImageView imgmenu;
    ImageView img;
    ImageView imgsearch;
    ImageView imgnotif;
    TextView tactionbartitle;
    TextView tnotif;
    ExpandableListView listexpand;
    BigbikeDealerListAdapter listAdapter;
    LinearLayout llline;
    RelativeLayout rlbarmain;
    TextView tdescription;
    /**
     * Null until the dealer-type request succeeds with at least one item; the detail button checks
     * it before use.
     */
    dealer_type type;
    Button btndetail;

    /**
     * City groups in order of first appearance in the response, cleared and rebuilt on each
     * successful dealer load.
     */
    List<bigbikecity> lsDealer = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bigbike_dealer);
        // Must run after setContentView so the views exist, and before any bound field below is
        // touched.
        ButterKnife.bind(this);
        tactionbartitle.setText("Dealer Honda BigWing");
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

        rlbarmain.setBackgroundColor(Color.BLACK);
        llline.setBackgroundColor(Color.WHITE);

        // Local icon shown until the dealer-type image, if any, is loaded into this same view by
        // Glide.
        img.setImageResource(R.drawable.icon_bigwing);

        showLoadingDialog();
        APIServices.generateService(ctx).getDealer("1", "1", new Callback<listdata<dealer>>() {
            @Override
            public void success(listdata<dealer> alldata, Response response) {
                // A null or empty dealer list leaves the adapter unset, but the dealer-type
                // request below still runs.
                if (alldata != null && alldata.getData() != null && alldata.getData().size() > 0) {
                    lsDealer.clear();
                    // Group dealers by city; dealers without a grouping go to "Kota Lainnya"
                    for (dealer data : alldata.getData()) {
                        if (data.getBigwing_grouping() == null)
                            data.setBigwing_grouping("Kota Lainnya");

                        // Case-insensitive linear search for an existing group. Example: groupings
                        // Jakarta, JAKARTA and null give two groups, Jakarta holding two dealers
                        // and Kota Lainnya holding one. A group keeps the spelling of the first
                        // dealer seen, and because a group is added only when none matches, at
                        // most one index can match.
                        int idx = -1;
                        for (int i = 0; i < lsDealer.size(); i++) {
                            if (lsDealer.get(i).getCityname() != null && data.getBigwing_grouping() != null && lsDealer.get(i).getCityname().equalsIgnoreCase(data.getBigwing_grouping()))
                                idx = i;
                        }
                        if (idx == -1)
                            lsDealer.add(new bigbikecity(data.getBigwing_grouping(), data));
                        else
                            lsDealer.get(idx).addDealer(data);
                    }

                    // A fresh adapter is built over the rebuilt list on each success rather than
                    // notifying an existing one.
                    listAdapter = new BigbikeDealerListAdapter(ctx, lsDealer);
                    listexpand.setAdapter(listAdapter);
                }

                // Nested here so it runs only after the dealer request succeeded; when that
                // request fails, this one is never made.
                APIServices.generateService(ctx).getDealerType("1", new Callback<listdata<dealer_type>>() {
                    @Override
                    public void success(listdata<dealer_type> alldata, Response response) {
                        // Dismissed before the data is checked, so an empty result still closes
                        // the dialog.
                        dismisLoadingDialog();
                        if (alldata.getData() != null && alldata.getData().size() > 0) {
                            // Only the first dealer type is used; later items are ignored.
                            type = alldata.getData().get(0);
                            tdescription.setText(type.getBody());
                            Glide.with(ctx).load(type.getImage()).into(img);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {

                        dismisLoadingDialog();
                    }
                });
            }

            @Override
            public void failure(RetrofitError error) {
                dismisLoadingDialog();
            }
        });

        btndetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (type != null) {
                    // This img is a local String taken from the type, hiding the activity's
                    // ImageView field of the same name inside this block.
                    String detail = type.getDescription(), img = type.getImage_description();
                    if (detail == null)
                        detail = "";
                    // The name in bold and the description in small text, with a null description
                    // turned into an empty string, are joined as HTML markup for the dialog.
                    String body = "<b>" + type.getName() + "</b><br/><br/><small>" + detail + "</small>";

                    DialogUtil.createDealerDetailDialog(ctx, body, img);
                }
            }
        });

        // Logged once per creation, without waiting for either request.
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mFirebaseAnalytics.logEvent("Dealer_BigWing", null);
    }
}
