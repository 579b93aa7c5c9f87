/*
 * Displays a given list of check-in records in a list view. Instantiate puts a title and the list
 * on a new fragment; onCreateView then inflates the layout, binds the list view and wraps that
 * list in an adapter, so the list has to be set before the view is built. The binding taken in
 * onCreateView is released in onDestroyView.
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
import com.calnevel.welovehonda.adapter.TopUserCheckinListAdapter;
import com.calnevel.welovehonda.data.user_checkin;

import java.util.List;

public class TopUserCheckinListFragment extends Fragment implements BaseFragmentInterface {

    String TITLE = "";

    @Override
    public String getTitle() {
        return TITLE;
    }
    Activity ctx;
    Unbinder unbinder;

    public static TopUserCheckinListFragment Instantiate(String title, List<user_checkin> lsUser) {
        TopUserCheckinListFragment fragmentTourList = new TopUserCheckinListFragment();
        fragmentTourList.TITLE = title;
        // The list is kept by reference; these fields aren't saved in arguments, so a fragment
        // recreated by the system starts with an empty title and a null list.
        fragmentTourList.lsUser=lsUser;
        return fragmentTourList;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View inflate = inflater.inflate(R.layout.fragment_top_user_list, container, false);
        unbinder = ButterKnife.bind(this, inflate);
        ctx=getActivity();
        adp=new TopUserCheckinListAdapter(ctx,R.layout.item_top_user,lsUser);
        listview.setAdapter(adp);

        return inflate;

    }

    TopUserCheckinListAdapter adp;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @BindView(R.id.listview)
    ListView listview;
    List<user_checkin> lsUser;
}
