/*
 * Shows a supplied list of journey records in a list view. Instantiate sets the title and list on
 * a fresh fragment, and onCreateView inflates the top-user list layout, binds its list view and
 * builds an adapter over that list, which must therefore be set first. onDestroyView releases the
 * binding.
 */
package com.calnevel.welovehonda.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.calnevel.welovehonda.R;
import com.calnevel.welovehonda.adapter.TopUserJourneyListAdapter;
import com.calnevel.welovehonda.data.user_journey;

import java.util.List;

public class TopUserJourneyListFragment extends Fragment implements BaseFragmentInterface {

    String TITLE = "";

    @Override
    public String getTitle() {
        return TITLE;
    }
    Activity ctx;
    Unbinder unbinder;

    public static TopUserJourneyListFragment Instantiate(String title, List<user_journey> lsUser) {
        TopUserJourneyListFragment fragmentTourList = new TopUserJourneyListFragment();
        fragmentTourList.TITLE = title;
        // Stored by reference and not in arguments; a fragment the system recreates gets the
        // default empty title and no list.
        fragmentTourList.lsUser=lsUser;
        return fragmentTourList;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View inflate = inflater.inflate(R.layout.fragment_top_user_list, container, false);
        unbinder = ButterKnife.bind(this, inflate);
        ctx=getActivity();
        adp=new TopUserJourneyListAdapter(ctx,R.layout.item_top_user,lsUser);
        listview.setAdapter(adp);

        return inflate;

    }

    TopUserJourneyListAdapter adp;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The field is unbound here; a recreated view binds afresh in onCreateView.
        unbinder.unbind();
    }

    @BindView(R.id.listview)
    ListView listview;
    List<user_journey> lsUser;
}
