/*
 * Shows a list of riding locations under a description text, with a tab title supplied by the
 * factory. Instantiate stores the list, the description and the title on a new instance.
 * onCreateView binds the two views, wraps the list in a RidingLocationAdapter using the row
 * layout, and fills in the description.
 */
package com.calnevel.welovehonda.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnevel.welovehonda.BaseActivity;
import com.calnevel.welovehonda.R;
import com.calnevel.welovehonda.adapter.RidingLocationAdapter;
import com.calnevel.welovehonda.data.riding_location;

import java.util.ArrayList;
import java.util.List;

public class RidingLocationFragment extends Fragment implements BaseFragmentInterface {

    String TITLE = "LOKASI";

    List<riding_location> ridingLocations = new ArrayList<riding_location>();

    BaseActivity ctx;
    String sDescription;

    public static RidingLocationFragment Instantiate(List<riding_location> ridingLocations, String title, String sDescription) {
        RidingLocationFragment ridingLocationFragment = new RidingLocationFragment();
        // The caller's list is stored without a copy, replacing the empty default list.
        ridingLocationFragment.ridingLocations = ridingLocations;
        ridingLocationFragment.sDescription = sDescription;
        ridingLocationFragment.TITLE = title;
        return ridingLocationFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_riding_location, container, false);
        ButterKnife.bind(this, rootView);
        // The hosting activity must be a BaseActivity, or this cast fails; it also serves as the
        // adapter's context.
        ctx = (BaseActivity) getActivity();

        // Each location is drawn with the item_riding_location row layout by the adapter.
        RidingLocationAdapter ridingLocationAdapter = new RidingLocationAdapter(ctx, R.layout.item_riding_location, ridingLocations);
        listview.setAdapter(ridingLocationAdapter);

        tdescription.setText(sDescription);
        return rootView;
    }

    @BindView(R.id.tdescription)
    TextView tdescription;

    @BindView(R.id.listview)
    ListView listview;

    @Override
    public String getTitle() {
        return TITLE;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


}
