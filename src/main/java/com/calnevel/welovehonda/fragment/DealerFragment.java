/*
 * Shows one dealer type's header image, description and dealer list in a fragment. Instantiate
 * stores the list, title and type in fields. onCreateView then binds the views, fills the header,
 * picks the empty-list message by type id, attaches a DealerListAdapter and switches between the
 * list and the message. The detail button opens a dialog with the type's name and description, and
 * getTitle returns the stored title.
 */
package com.calnevel.welovehonda.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.calnevel.welovehonda.DealerActivity;
import com.calnevel.welovehonda.R;
import com.calnevel.welovehonda.adapter.DealerListAdapter;
import com.calnevel.welovehonda.data.dealer;
import com.calnevel.welovehonda.data.dealer_type;
import com.calnevel.welovehonda.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Dealer list for one dealer type
 *
 */

public class DealerFragment extends Fragment implements BaseFragmentInterface{

    // Views are bound by DealerFragment$$ViewBinder
    ListView listview;

    ImageView imgheader;
    TextView tdescription;
    TextView tnodata;
    Button btndetail;

    DealerActivity ctx;
    String TITLE = "";

    List<dealer> dealers;
    dealer_type type;

    /**
     * Values go only into fields, not into an arguments Bundle. A fragment that the framework
     * recreates from its no-argument constructor therefore has null dealers and type and an empty
     * title.
     */
    public static DealerFragment Instantiate(List<dealer> dealers, String title, dealer_type type){
        DealerFragment fragment = new DealerFragment();
        fragment.dealers = dealers;
        fragment.TITLE = title;
        fragment.type = type;

        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.fragment_dealer, container, false);

        // Must run before any view field is used, since those fields stay null until bound.
        ButterKnife.bind(this, view);

        // The host activity must be a DealerActivity, or this cast throws ClassCastException.
        ctx = (DealerActivity) getActivity();

        if(type != null){
            tdescription.setText(type.getBody());
            Glide.with(ctx).load(type.getImage()).into(imgheader);

            // type.getId() must be non-null here. Ids "1", "2" and "4", compared
            // case-insensitively, each set their own message.
            if (type.getId().equalsIgnoreCase("1"))
                tnodata.setText("Mohon maaf tidak ditemukan dealer Honda BigWing di kota yang Anda pilih");
            else if (type.getId().equalsIgnoreCase("2"))
                tnodata.setText("Mohon maaf tidak ditemukan dealer Honda Wing di kota yang Anda pilih");
            else if (type.getId().equalsIgnoreCase("4"))
                tnodata.setText("Mohon maaf tidak ditemukan dealer Honda EV di kota yang Anda pilih");
            else{
                tnodata.setText("Mohon maaf tidak ditemukan dealer Honda di kota yang Anda pilih");
                // INVISIBLE alone still reserves the button's space, so the height is set to 0 to
                // make it take none.
                btndetail.getLayoutParams().height = 0;
                btndetail.setVisibility(View.INVISIBLE);
            }
        }


        // A null list becomes empty so the adapter and the size check below still work, and the
        // no-data message then shows.
        if(dealers == null)
            dealers = new ArrayList();

        DealerListAdapter dealerListAdapter
                = new DealerListAdapter(ctx, R.layout.item_dealer, dealers);
        listview.setAdapter(dealerListAdapter);

        if(dealers.size() == 0){
            tnodata.setVisibility(View.VISIBLE);
            listview.setVisibility(View.GONE);
        }else{
            tnodata.setVisibility(View.GONE);
            listview.setVisibility(View.VISIBLE);
        }

        btndetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With no type, the button stays visible but its click does nothing.
                if(type != null){
                    String description = type.getDescription();
                    String image = type.getImage_description();

                    // The dialog text is the name in bold, two line breaks, then the description
                    // in small text. A null description becomes an empty string.
                    DialogUtil.createDealerDetailDialog(ctx,
                            "<b>"+type.getName()+"</b><br/><br/><small>"+(description == null ? "" : description)+"</small>", image);
                }
            }
        });




        return view;
    }

    @Override
    public String getTitle() {
        // Empty string unless Instantiate supplied a title.
        return TITLE;
    }



}
