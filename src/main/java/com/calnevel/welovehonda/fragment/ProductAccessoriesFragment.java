/*
 * Shows a product's accessories in a grid under a header image, or a no-data panel when there are
 * none. Instantiate stores the list, product and activity on a new fragment. onCreateView binds
 * the views, wraps the list in a grid adapter whose item click opens an accessory dialog, and sets
 * which views are visible.
 */
package com.calnevel.welovehonda.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.calnevel.welovehonda.ProductAccessoriesActivity;
import com.calnevel.welovehonda.R;
import com.calnevel.welovehonda.adapter.ProductAccessoriesGridAdapter;
import com.calnevel.welovehonda.data.product;
import com.calnevel.welovehonda.data.product_accessories;
import com.calnevel.welovehonda.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

public class ProductAccessoriesFragment extends Fragment implements BaseFragmentInterface {

    /**
     * Set by Instantiate to the product's title and returned by getTitle.
     */
    String TITLE = "";
    @Override
    public String getTitle() {
        return TITLE;
    }
    ImageView imgheader;
    GridView GridView;
    LinearLayout llnodata;
    ProductAccessoriesActivity ctx;
    public product mproduct;
    boolean isblack;
    List<product_accessories> accesorieses;

    /**
     * mproduct must be non-null because its title is read here, and nctx must be a
     * ProductAccessoriesActivity or the cast throws.
     */
    public static ProductAccessoriesFragment Instantiate(Context nctx,boolean isblack, List<product_accessories> accesorieses, product mproduct) {
        ProductAccessoriesFragment fragment = new ProductAccessoriesFragment();
        fragment.isblack = isblack;
        fragment.TITLE = mproduct.getTitle();
        fragment.accesorieses = accesorieses;
        fragment.ctx = (ProductAccessoriesActivity)nctx;
        fragment.mproduct = mproduct;
        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View root = inflater.inflate(R.layout.fragment_accessories, container, false);
        // Fills imgheader, GridView and llnodata through the generated binder.
        ButterKnife.bind(this, root);

        // Replaces the context given to Instantiate with the current host activity.
        ctx = (ProductAccessoriesActivity) getActivity();
        // A null list becomes empty, so the adapter and the size checks below see a real list.
        if(accesorieses==null) accesorieses = new ArrayList<>();

        ProductAccessoriesGridAdapter adapter = new ProductAccessoriesGridAdapter(ctx, R.layout.item_accessories,
                accesorieses, new ProductAccessoriesGridAdapter.ImageClicklistener() {
            @Override
            public void onItemClick(product_accessories ao) {
                DialogUtil.createAccDialog(ctx,ao);
            }
        });

        GridView.setAdapter(adapter);
        if (accesorieses != null && accesorieses.size()>0) {
            // The header image is loaded only when there is at least one accessory.
            Glide.with(ctx).load(mproduct.getImage_accessories()).into(imgheader);
        }

        // With no accessories only the no-data panel shows; otherwise the header and grid show and
        // the panel is hidden.
        if(accesorieses.size()==0){
            llnodata.setVisibility(View.VISIBLE);
            imgheader.setVisibility(View.GONE);
            GridView.setVisibility(View.GONE);
        }
        else{
            llnodata.setVisibility(View.GONE);
            imgheader.setVisibility(View.VISIBLE);
            GridView.setVisibility(View.VISIBLE);
        }

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
