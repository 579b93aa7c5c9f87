/*
 * Builds list rows for a product's main features. Each row shows a title, a body parsed as HTML
 * and an image loaded with Glide into a freshly inflated item_main_feature view. For a null item
 * the row is still inflated and returned, but its views are left unfilled.
 */
package com.calnevel.welovehonda.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calnevel.welovehonda.R;
import com.calnevel.welovehonda.data.product_main_feature;

import java.util.List;

public class ProductFeatureListAdapter extends ArrayAdapter<product_main_feature> {

    Context ctx;

    public ProductFeatureListAdapter(Context ctx, int layoutResourceId, List<product_main_feature> listItem) {
        super(ctx, layoutResourceId, listItem);

        this.ctx = ctx;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_main_feature, null);
        product_main_feature objItem = getItem(position);

        if (objItem != null) {
            TextView ttitle = (TextView) convertView.findViewById(R.id.ttitle);
            TextView tbody = (TextView) convertView.findViewById(R.id.tbody);
            ImageView img = (ImageView) convertView.findViewById(R.id.img);

            // CENTER_INSIDE scales a large image down to fit the view without cropping and leaves
            // a smaller one at its own size.
            img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

            ttitle.setText(objItem.getTitle());
            // The body is parsed as HTML, so tags such as <b> or <br> appear as formatting rather
            // than as literal text.
            tbody.setText(Html.fromHtml(objItem.getBody()));

            Glide.with(ctx).load(objItem.getImage()).into(img);

        }
        return convertView;
    }
}
