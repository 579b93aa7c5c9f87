/*
 * Fills a grid of apparel items in the same way as the category grid: each cell shows a title and
 * a Glide-loaded image, and tapping the image hands the item to the ImageClicklistener. A new
 * item_apparel cell is inflated per call and bound to the item at that position.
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
import com.calnevel.welovehonda.data.product_apparel;

import java.util.List;

public class ProductApparelGridAdapter extends ArrayAdapter<product_apparel> {
    Context  ctx;
    ImageClicklistener listener;
    /**
     * getView uses ctx and listener, and only the four-argument constructor sets them.
     */
    public ProductApparelGridAdapter(Context context, int resource) {
        super(context, resource);
    }

    public ProductApparelGridAdapter(Context ctx, int resource, List<product_apparel> lstgridItem, ImageClicklistener listener) {
        super(ctx, resource, lstgridItem);
        this.ctx = ctx;
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Inflating a fresh cell each time means every cell starts without an old image or click
        // listener.
        convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_apparel, null);
        final product_apparel objImage = getItem(position);

        if (objImage != null) {

            TextView tname = (TextView) convertView.findViewById(R.id.tname);
            tname.setText(objImage.getTitle());

            ImageView img = (ImageView) convertView.findViewById(R.id.img);
            Glide.with(ctx).load(objImage.getImage()).into(img);

            // The handler reports the item captured for this position, not whatever the cell might
            // show later.
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(objImage);
                }
            });

        } else {

            // A null item gets an empty ImageView placeholder.
            ImageView imageView = new ImageView(ctx);
            return imageView;
        }
        return convertView;
    }

    /**
     * Host callback that receives the apparel item whose image was tapped.
     */
    public interface ImageClicklistener {
        void onItemClick(product_apparel item);
    }
}
