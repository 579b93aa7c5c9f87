/*
 * Shows a product's main features in a list under a header picture, as one titled page whose title
 * is the product's title. Instantiate puts the features and the product in the arguments Bundle as
 * well as in fields. onCreateView reads them back from that Bundle, binds the views with Butter
 * Knife and fills the list through ProductFeatureListAdapter. It then loads the header picture
 * with Glide. onDestroyView releases the bindings that onCreateView made.
 */
package com.calnevel.welovehonda.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.calnevel.welovehonda.ProductFeatureActivity;
import com.calnevel.welovehonda.R;
import com.calnevel.welovehonda.adapter.ProductFeatureListAdapter;
import com.calnevel.welovehonda.data.product;
import com.calnevel.welovehonda.data.product_main_feature;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProductFeatureFragment extends Fragment implements BaseFragmentInterface {

    String TITLE = "";
    @BindView(R.id.listview)
    ListView listview;

    List<product_main_feature> features;

    /**
     * Copies arguments into fields, and the features and product into the arguments Bundle, from
     * which a re-created page reads them. mproduct must not be null because its title is read
     * here, and ctx must be a ProductFeatureActivity or the cast throws ClassCastException.
     */
    public static ProductFeatureFragment Instantiate(Context ctx, boolean isblack, List<product_main_feature> features, product mproduct){
        ProductFeatureFragment f = new ProductFeatureFragment();
        Bundle args = new Bundle();
        args.putSerializable("features", (Serializable) features);
        args.putSerializable("product", mproduct);
        f.setArguments(args);
        // isblack is set only on the field and is not stored in the arguments.
        f.isblack = isblack;

        f.TITLE = mproduct.getTitle();
        f.features = features;
        f.ctx = (ProductFeatureActivity) ctx;
        f.mproduct = mproduct;
        return f;
    }

    public product mproduct;

    ProductFeatureActivity ctx;
    boolean isblack;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_feature, container, false);
        // Binding must come before any use of listview or imgheader, which stay null until this
        // call fills them.
        unbinder = ButterKnife.bind(this, v);
        // getArguments() is null on a page not built by Instantiate, so this line and the next
        // rely on Instantiate having run.
        features = (List<product_main_feature>) getArguments().getSerializable("features");
        mproduct = (product) getArguments().getSerializable("product");
        // The product in the arguments must be non-null, because its title is read at once.
        TITLE = mproduct.getTitle();

        // ctx is taken again from the hosting activity, because a field set in Instantiate is gone
        // on a re-created page; the cast throws if the host is another activity.
        ctx = (ProductFeatureActivity) getActivity();

        // An absent list becomes an empty one, so the adapter never receives null.
        if(features == null) features = new ArrayList<product_main_feature>();

        ProductFeatureListAdapter adapter = new ProductFeatureListAdapter(ctx, R.layout.item_dealer, features);

        listview.setAdapter(adapter);

        //get photo
        if(features != null && features.size() > 0){
            // The picture loads only when at least one feature exists; with an empty list
            // imgheader keeps whatever the layout gave it.
            Glide.with(ctx)
                    .load(mproduct.getImage_main_feature())
                    .into(imgheader);
        }

        return v;
    }

    @BindView(R.id.imgheader)
    ImageView imgheader;

    private Unbinder unbinder;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and reset make a repeated onDestroyView harmless, since unbind() throws
        // when called a second time.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public String getTitle() {
        return TITLE;
    }
}
