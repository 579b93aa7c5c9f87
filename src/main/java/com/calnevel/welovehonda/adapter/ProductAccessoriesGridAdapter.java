/*
 * Shows product accessories in a grid. Each cell shows the title and an image loaded by Glide, and
 * tapping the image passes the product_accessories item to the ImageClicklistener from the
 * four-argument constructor. A null item yields an empty ImageView instead of the inflated
 * item_accessories layout.
 */
package com.calnevel.welovehonda.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calnevel.welovehonda.R;
import com.calnevel.welovehonda.data.product_accessories;

import java.util.List;

public class ProductAccessoriesGridAdapter extends ArrayAdapter<product_accessories> {
    Context ctx;

    ImageClicklistener listener;

    /**
     * With this constructor ctx and listener stay null and the list starts empty.
     */
    public ProductAccessoriesGridAdapter(Context context, int resource) {
        super(context,resource);
    }

    public ProductAccessoriesGridAdapter(Context context, int resource, List<product_accessories> items, ImageClicklistener listen) {
        super(context, resource, items);
        ctx = context;
        listener = listen;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view1 = inflater.inflate(R.layout.item_accessories, null);

        // The item is final so the anonymous click listener can capture the entry for this
        // position.
        final product_accessories p = getItem(position);
        if (p != null) {
            TextView tt1 = (TextView) view1.findViewById(R.id.tname);
            tt1.setText(p.getTitle());
            ImageView t1 = (ImageView) view1.findViewById(R.id.img);
            // Glide is bound to ctx, which only the four-argument constructor sets, and the image
            // uses Glide's default caching.
            Glide.with(ctx)
                    .load(p.getImage())
                    .into(t1);
            t1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(p);
                }
            });

            // The populated cell is returned here, so the fallback below runs only when getItem
            // gives null.
            return view1;
        }
        // A blank placeholder view keeps getView from returning null to the grid.
        return new ImageView(ctx);
    }

    public interface ImageClicklistener {
        void onItemClick(product_accessories item);
    }
}
