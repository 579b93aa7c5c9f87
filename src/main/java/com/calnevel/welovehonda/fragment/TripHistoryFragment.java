package com.calnevel.welovehonda.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.calnevel.welovehonda.API.APIServices;
import com.calnevel.welovehonda.BaseActivity;
import com.calnevel.welovehonda.R;
import com.calnevel.welovehonda.TripResultActivity;
import com.calnevel.welovehonda.adapter.TripListAdapter;
import com.calnevel.welovehonda.data.listdata;
import com.calnevel.welovehonda.data.trip;
import com.calnevel.welovehonda.util.function;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * History tab of the tour plan: the user's past trips, as in TourPlanHistoryActivity. Tapping one
 * opens its result screen in history mode. The list is loaded each time the tab resumes while a
 * user is logged in, so it fills after logging in from the tab's login prompt.
 */
public class TripHistoryFragment extends Fragment implements BaseFragmentInterface {

    String TITLE = "History";

    @Override
    public String getTitle() {
        return TITLE;
    }

    public static TripHistoryFragment Instantiate(String title) {
        TripHistoryFragment fragment = new TripHistoryFragment();
        fragment.TITLE = title;
        return fragment;
    }

    BaseActivity ctx;
    ListView listView;
    List<trip> lsTrip = new ArrayList<>();
    TripListAdapter adp;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View inflate = inflater.inflate(R.layout.fragment_trip_history, container, false);
        ctx = (BaseActivity) getActivity();

        listView = (ListView) inflate.findViewById(R.id.listView);
        adp = new TripListAdapter(ctx, R.layout.item_trip_history, lsTrip);
        listView.setAdapter(adp);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ctx, TripResultActivity.class);
                intent.putExtra("trip", lsTrip.get(position));
                intent.putExtra("history", true);
                ctx.startActivity(intent);
            }
        });

        return inflate;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (function.isLogin(ctx)) {
            getTrips();
        }
    }

    /**
     * No loading dialog here: the host's dialog belongs to its own loads. The list is replaced
     * only by a non-empty result.
     */
    void getTrips() {
        APIServices.generateService(ctx).getTripList("1", "2", function.getPreverence(ctx, "uid"), ctx.getDeviceID(), new Callback<listdata<trip>>() {
            @Override
            public void success(listdata<trip> listdata, Response response) {
                if (listdata != null && listdata.getData() != null && listdata.getData().size() > 0) {
                    lsTrip.clear();
                    lsTrip.addAll(listdata.getData());
                    if (adp != null) {
                        adp.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                error.printStackTrace();
            }
        });
    }
}
