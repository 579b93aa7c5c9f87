/*
 * Shows the trips loaded from the server for this user and device, and opens a trip's result
 * screen when one is tapped. onCreate binds the list view, attaches an adapter over lsTrip, shows
 * a loading dialog and requests the trip list; the callback refills lsTrip and refreshes the
 * adapter. The click listener reads from that same lsTrip, so a tapped position maps directly to a
 * loaded trip.
 */
package com.calnevel.welovehonda;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.calnevel.welovehonda.API.APIServices;
import com.calnevel.welovehonda.adapter.TripListAdapter;
import com.calnevel.welovehonda.data.listdata;
import com.calnevel.welovehonda.data.trip;
import com.calnevel.welovehonda.util.function;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class TourPlanHistoryActivity extends BaseTourPlanActivity {

    String TITLE = "Perjalanan";

    @BindView(R.id.listView)
    ListView listView;
    List<trip> lsTrip;
    TripListAdapter adp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tour_plan_history);
        ButterKnife.bind(this);
        init(5);

        lsTrip = new ArrayList<>();
        adp = new TripListAdapter(ctx, R.layout.item_trip_history, lsTrip);
        listView.setAdapter(adp);
        ctx.showLoadingDialog();

        APIServices.generateService(ctx).getTripList("1", "2", function.getPreverence(ctx, "uid"), getDeviceID(), new Callback<listdata<trip>>() {

            @Override
            public void success(listdata<trip> listdata, Response response) {
                // The dialog is closed first, so it goes away whatever came back; null or empty
                // data leaves the items already on screen.
                ctx.dismisLoadingDialog();

                if (listdata.getData() != null)
                    if (listdata.getData().size() > 0) {

                        // lsTrip is the list handed to the adapter, so it is cleared and refilled
                        // in place and the adapter is then told to refresh.
                        lsTrip.clear();
                        for (trip item : listdata.getData()) {
                            lsTrip.add(item);
                        }

                        adp.notifyDataSetChanged();
                    }
            }

            @Override
            public void failure(RetrofitError error) {
                ctx.dismisLoadingDialog();
                // On failure lsTrip stays as it was, which is empty on the first load, and a toast
                // reports the error.
                Toast.makeText(TourPlanHistoryActivity.this, "Gagal memuat riwayat perjalanan", Toast.LENGTH_LONG).show();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ctx, TripResultActivity.class);
                // The trip object at the tapped position is put into the intent as is; putExtra
                // with an object requires trip to be Serializable or Parcelable.
                intent.putExtra("trip", lsTrip.get(position));
                intent.putExtra("history",true);
                ctx.startActivity(intent);
            }
        });

        FirebaseAnalytics.getInstance(ctx).logEvent("Tour_Plan_History", null);
    }


}
