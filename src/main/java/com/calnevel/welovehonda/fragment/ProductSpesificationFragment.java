/*
 * Shows a product's specifications as an expandable list under an optional picture. Instantiate
 * keeps the list and the product only in fields, with no arguments Bundle, so only the instance it
 * returns carries them. onCreateView inflates the layout and loads the specification picture with
 * Glide when its location string is non-empty. It then hands the list to
 * ProductSpesificationListAdapter.
 */
package com.calnevel.welovehonda.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.calnevel.welovehonda.ProductSpesificationActivity;
import com.calnevel.welovehonda.R;
import com.calnevel.welovehonda.adapter.ProductSpesificationListAdapter;
import com.calnevel.welovehonda.data.product;
import com.calnevel.welovehonda.data.product_spesification;

import java.util.ArrayList;
import java.util.List;

public class ProductSpesificationFragment extends Fragment implements BaseFragmentInterface {

    /**
     * mproduct must be non-null, because its title replaces the default title at once.
     */
    public static ProductSpesificationFragment Instantiate(Context ctx, boolean isblack, List<product_spesification> ls, product mproduct){
        ProductSpesificationFragment f = new ProductSpesificationFragment();
        f.ls = ls;
        f.mproduct = mproduct;
        f.TITLE = mproduct.getTitle();
        return f;
    }
    List<product_spesification> ls;
    /**
     * This default is always overwritten when the page is built through Instantiate.
     */
    String TITLE = "SPESIFIKASI";

    public product mproduct;

    ProductSpesificationActivity ctx;

    ExpandableListView expListView;
    ProductSpesificationListAdapter listAdapter;
    List<product_spesification> listData;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_spesification, container, false);

        // The cast throws ClassCastException when the host is not a ProductSpesificationActivity.
        // ctx is then used both for Glide and for the adapter.
        ctx = (ProductSpesificationActivity) getActivity();

        expListView = (ExpandableListView) v.findViewById(R.id.listexpand);

        ImageView imgspec = (ImageView) v.findViewById(R.id.img);

        //get image
        if(mproduct != null && mproduct.getImage_specification() != null && mproduct.getImage_specification().length() > 0){
            // Loading is skipped when the product is null or its image string is null or empty;
            // the ImageView then keeps its layout content.
            Glide.with(ctx)
                    .load(mproduct.getImage_specification())
                    .into(imgspec);
        }

        // A null list is replaced by an empty one, so the adapter gets a list and the expandable
        // list shows no groups.
        if(ls == null) ls = new ArrayList<product_spesification>();

        listAdapter = new ProductSpesificationListAdapter(ctx, ls);

        // setting list adapter
        expListView.setAdapter(listAdapter);

        return v;
    }

    @Override
    public String getTitle() {
        return TITLE;
    }
}
