/*
 * Fills a grid of apparel categories, where each cell shows a category's title and image and
 * tapping the image passes that category to the ImageClicklistener given to the constructor.
 * getView inflates a fresh item_apparel_category cell on each call, loads the image through Glide
 * with the stored context, and binds the click handler to the item at that position.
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
import com.calnevel.welovehonda.data.product_apparel_category;

import java.util.List;

public class ProductApparelCategoryGridAdapter extends ArrayAdapter<product_apparel_category> {
    Context  ctx;
    ImageClicklistener listener;
    /**
     * getView uses ctx and listener, and only the four-argument constructor sets them.
     */
    public ProductApparelCategoryGridAdapter(Context context, int resource) {
        super(context, resource);
    }

    public ProductApparelCategoryGridAdapter(Context ctx, int resource, List<product_apparel_category> lstgridItem, ImageClicklistener listener) {
        super(ctx, resource, lstgridItem);
        this.ctx = ctx;
        this.listener = listener;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new cell is inflated on every call instead of reusing convertView, so no title, image
        // or listener from another position carries over.
        convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_apparel_category, null);
        final product_apparel_category objImage = getItem(position);

        if (objImage != null) {

            TextView tname = (TextView) convertView.findViewById(R.id.tname);
            tname.setText(objImage.getTitle());

            ImageView img = (ImageView) convertView.findViewById(R.id.img);
            Glide.with(ctx).load(objImage.getImage()).into(img);


            // objImage is final so the handler keeps the item bound to this position when the tap
            // happens.
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(objImage);
                }
            });

        } else {

            // A null item gets a bare ImageView as an empty placeholder cell.
            ImageView imageView = new ImageView(ctx);
            return imageView;
        }
        return convertView;
    }

    /**
     * Implemented by the host screen to react to a tapped category; it receives the item whose
     * image was tapped.
     */
    public interface ImageClicklistener {
        void onItemClick(product_apparel_category item);
    }
}
