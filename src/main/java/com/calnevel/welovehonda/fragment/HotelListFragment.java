/*
 * Shows places as a searchable list. onCreateView restores the title and places from the
 * arguments, wraps an empty buffer in a PlaceListAdapter and runs doSearch once. doSearch refills
 * the buffer with the places that match the search text and notifies the adapter, and the
 * keyboard's search action runs it again. Tapping a row opens a place dialog for the buffered
 * entry at that position.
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

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnevel.welovehonda.R;
import com.calnevel.welovehonda.TourPlanActivity;
import com.calnevel.welovehonda.adapter.PlaceListAdapter;
import com.calnevel.welovehonda.data.place;
import com.calnevel.welovehonda.util.DialogUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HotelListFragment extends Fragment implements BaseFragmentInterface {


    String TITLE = "Hotel";
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.etsearch)
    EditText etsearch;

    /**
     * lsPlace holds every place, while lsBuff holds the filtered subset the adapter shows, so list
     * positions index lsBuff rather than lsPlace.
     */
    List<place> lsPlace;
    List<place> lsBuff;
    PlaceListAdapter adp;
    TourPlanActivity ctx;


    /**
     * lsplace must be non-null, because doSearch iterates it from onCreateView. Both are also kept
     * in the arguments Bundle, from which a re-created fragment reads them.
     */
    public static HotelListFragment Instantiate(String Title, List<place> lsplace) {
        HotelListFragment fp = new HotelListFragment();
        Bundle args = new Bundle();
        args.putString("title", Title);
        args.putSerializable("places", (Serializable) lsplace);
        fp.setArguments(args);
        fp.TITLE = Title;
        fp.lsPlace = lsplace;
        return fp;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_place_list, container, false);
        ButterKnife.bind(this, v);
        TITLE = getArguments().getString("title");
        lsPlace = (List<place>) getArguments().getSerializable("places");
        ctx = (TourPlanActivity) getActivity();
        // The adapter keeps this same list object, so doSearch must clear and refill it in place;
        // assigning a new list would leave the adapter showing the old one.
        lsBuff = new ArrayList<>();
        adp = new PlaceListAdapter(ctx, R.layout.item_place, lsBuff, ctx.lat, ctx.lon);
        listView.setAdapter(adp);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // After filtering, row 0 may hold lsPlace's fifth entry, so the position is looked
                // up in lsBuff.
                DialogUtil.createPlaceDialog(ctx, lsBuff.get(position));
            }
        });

        etsearch.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    doSearch();
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // also runs.
                return false;
            }
        });
        doSearch();
        return v;
    }


    @Override
    public String getTitle() {
        return TITLE;
    }

    void doSearch() {
        lsBuff.clear();
        for (int i = 0; i < lsPlace.size(); i++) {
            // An empty query keeps every place. Otherwise a place matches when the lowercased
            // query is a substring of its owner's last name, body, title or price.
            if (etsearch.getText().toString().length() == 0 ||
                    lsPlace.get(i).getUser_id().getLast_name().toLowerCase().contains(etsearch.getText().toString().toLowerCase()) ||
                    lsPlace.get(i).getBody().toLowerCase().contains(etsearch.getText().toString().toLowerCase()) ||
                    lsPlace.get(i).getTitle().toLowerCase().contains(etsearch.getText().toString().toLowerCase()) ||
                    lsPlace.get(i).getPrice().toLowerCase().contains(etsearch.getText().toString().toLowerCase())


                    ) {

                lsBuff.add(lsPlace.get(i));
            }
        }
        adp.notifyDataSetChanged();
    }
}
