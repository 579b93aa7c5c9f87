/*
 * Shows riding contacts in a ListView through RidingContactAdapter, under a title the host reads
 * via getTitle. Instantiate stores the contacts and the title on fields. onCreateView inflates the
 * layout, binds the list and attaches an adapter over that same contact list.
 */
package com.calnevel.welovehonda.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnevel.welovehonda.BaseActivity;
import com.calnevel.welovehonda.R;
import com.calnevel.welovehonda.adapter.RidingContactAdapter;
import com.calnevel.welovehonda.data.riding_contact;

import java.util.List;

public class RidingContactFragment extends Fragment implements BaseFragmentInterface
{
    String TITLE = "Kontak Trainer";
    @BindView(R.id.listview)
    ListView listview;

    BaseActivity ctx;
    /**
     * Set only by Instantiate; the default constructor leaves it null, and it goes to the adapter
     * unchanged.
     */
    List<riding_contact> ridingContacts;

    public RidingContactFragment()
    {
    }

    public static RidingContactFragment Instantiate(List<riding_contact> ridingContacts, String title)
    {
        RidingContactFragment fragment = new RidingContactFragment();
        fragment.ridingContacts = ridingContacts;
        // Stored on a field rather than in arguments, so a recreated fragment shows the default
        // title.
        fragment.TITLE = title;


        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_riding_contact, container, false);
        ButterKnife.bind(this, view);
        // The host must extend BaseActivity, or this cast throws ClassCastException.
        ctx = (BaseActivity) getActivity();

        RidingContactAdapter adapter = new RidingContactAdapter(ctx, R.layout.item_dealer, ridingContacts);
        listview.setAdapter(adapter);


        return view;
    }

    @Override
    public String getTitle()
    {
        return TITLE;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
    }


}
