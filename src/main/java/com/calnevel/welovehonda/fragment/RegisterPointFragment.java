/*
 * Shows register points in an expandable list. Instantiate stores the list and the product in
 * fields and takes the page title from the product. onCreateView binds the list view by id and
 * gives the list to RegisterPointAdapter.
 */
package com.calnevel.welovehonda.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.calnevel.welovehonda.R;
import com.calnevel.welovehonda.RegisterPointActivity;
import com.calnevel.welovehonda.adapter.RegisterPointAdapter;
import com.calnevel.welovehonda.data.product;
import com.calnevel.welovehonda.data.register_point;

import java.util.ArrayList;
import java.util.List;

public class RegisterPointFragment extends Fragment implements BaseFragmentInterface {

    /**
     * mproduct must be non-null, because its title replaces "REGISTER POINT".
     */
    public static RegisterPointFragment Instantiate(Context ctx, boolean isblack, List<register_point> ls, product mproduct){
        RegisterPointFragment f = new RegisterPointFragment();
        f.ls = ls;
        f.mproduct = mproduct;
        f.TITLE = mproduct.getTitle();
        return f;
    }
    List<register_point> ls;
    String TITLE = "REGISTER POINT";

    public product mproduct;

    RegisterPointActivity ctx;

    ExpandableListView expListView;
    RegisterPointAdapter listAdapter;
    List<register_point> listData;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_register_point, container, false);

        // The cast throws ClassCastException when the host is not a RegisterPointActivity.
        ctx = (RegisterPointActivity) getActivity();

        expListView = (ExpandableListView) v.findViewById(R.id.listexpand);

        // A null list becomes an empty one, so the adapter always receives a list.
        if(ls == null) ls = new ArrayList<register_point>();

        listAdapter = new RegisterPointAdapter(ctx, ls);

        // setting list adapter
        expListView.setAdapter(listAdapter);

        return v;
    }

    @Override
    public String getTitle() {
        return TITLE;
    }
}
