/*
 * Lists restaurant places from lsPlace in a ListView, filtered by the search field, and opens a
 * place dialog when a row is tapped. onCreateView builds an adapter over lsBuff, wires the search
 * key and row clicks, then calls doSearch. doSearch refills lsBuff with the matching places and
 * notifies the adapter. The host must be a TourPlanActivity, since onCreateView casts to it.
 */
package com.calnevel.welovehonda.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnevel.welovehonda.R;
import com.calnevel.welovehonda.TourPlanActivity;
import com.calnevel.welovehonda.adapter.PlaceListAdapter;
import com.calnevel.welovehonda.data.place;
import com.calnevel.welovehonda.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

public class RestoListFragment extends Fragment implements BaseFragmentInterface
{
    String TITLE = "Resto";

    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.etsearch)
    EditText etsearch;

    TourPlanActivity ctx;
    PlaceListAdapter adp;

    List<place> lsPlace = new ArrayList<>();
    /**
     * Backing list of the adapter; doSearch clears and refills this same instance, so it must not
     * be replaced once the adapter is created.
     */
    List<place> lsBuff;

    public RestoListFragment()
    {
    }

    /**
     * Arguments live only in fields. A recreated fragment starts with an empty lsPlace and lists
     * nothing.
     */
    public static RestoListFragment Instantiate(String title, List<place> lsplace)
    {
        RestoListFragment fragment = new RestoListFragment();
        fragment.TITLE = title;
        fragment.lsPlace = lsplace;

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_place_list, container, false);
        ButterKnife.bind(this, view);
        ctx = (TourPlanActivity) getActivity();
        lsBuff = new ArrayList<>();
        // The adapter is given the buffer together with the host's lat/lon, read once at view
        // creation.
        adp = new PlaceListAdapter(ctx, R.layout.item_place, lsBuff, ctx.lat, ctx.lon);
        listView.setAdapter(adp);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions index lsBuff directly, because the adapter shows that list in order.
                place pt = lsBuff.get(position);
                DialogUtil.createPlaceDialog(ctx, pt);
            }
        });
        etsearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_SEARCH)
                {
                    doSearch();
                }
                // Returning false lets the default handling of the search action continue.
                return false;
            }
        });

        // With an empty search field this first run lists every place.
        doSearch();
        return view;
    }


    @Override
    public String getTitle()
    {
        return TITLE;
    }

    void doSearch()
    {


        lsBuff.clear();
        for (int i = 0; i < lsPlace.size(); i++) {
            // Uses the same case-insensitive match as the map screen: an empty query, or the
            // owner's last name, body, title or price containing the text. For example, "ayam"
            // keeps a place whose body mentions "Ayam Goreng". A null reached here throws.
            if (etsearch.getText().toString().length() == 0 ||
                    lsPlace.get(i).getUser_id().getLast_name().toLowerCase().contains(etsearch.getText().toString().toLowerCase()) ||
                    lsPlace.get(i).getBody().toLowerCase().contains(etsearch.getText().toString().toLowerCase()) ||
                    lsPlace.get(i).getTitle().toLowerCase().contains(etsearch.getText().toString().toLowerCase()) ||
                    lsPlace.get(i).getPrice().toLowerCase().contains(etsearch.getText().toString().toLowerCase())
            ) {

                lsBuff.add(lsPlace.get(i));
            }
        }

        // Needed because the list was changed in place, not swapped for a new one.
        adp.notifyDataSetChanged();

    }


}
