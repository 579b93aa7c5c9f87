/*
 * Shows search results kept as raw JSONObjects and decides per item which keys feed the
 * description and image, based on its "type" value. The types product, accessories and apparel
 * each read different keys, and any other type leaves both the description and the image URL
 * empty. JSON errors are caught and logged, so a row still renders with whatever was read before
 * the failing key.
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

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductListAdapter extends ArrayAdapter<JSONObject> {

    Context ctx;

    public ProductListAdapter(Context ctx, int layoutResourceId, List<JSONObject> listItem) {
        super(ctx, layoutResourceId, listItem);

        this.ctx = ctx;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_search, null);
        JSONObject objItem = getItem(position);

        if (objItem != null) {
            TextView ttitle = (TextView) convertView.findViewById(R.id.ttitle);
            TextView tdesc = (TextView) convertView.findViewById(R.id.tdesc);
            ImageView img = (ImageView) convertView.findViewById(R.id.img);

            // title is read before type, so an item that has a title but no type keeps its title
            // while type falls back to "" in the catch.
            String title = "";
            String type;
            try {
                title = objItem.getString("title");
                type = objItem.getString("type");
            } catch (JSONException e) {
                e.printStackTrace();
                type = "";
            }

            String desc = "";
            String image_url = "";

            // Matching ignores case, so "Product" also takes this branch; the description comes
            // from the nested category name and the image from image_main_feature.
            if (type.equalsIgnoreCase("product")) {
                try {
                    desc =  objItem.getJSONObject("category").getString("name");
                    image_url = objItem.getString("image_main_feature");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (type.equalsIgnoreCase("accessories")) {
                try {
                    // An accessory is described by the title of its nested product.
                    desc = objItem.getJSONObject("product").getString("title");
                    image_url = objItem.getString("image");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (type.equalsIgnoreCase("apparel")) {
                try {
                    image_url = objItem.getString("image");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Apparel reads no description key, so the type text itself is shown, e.g.
                // "apparel".
                desc = type;
            }

            ttitle.setText(title);
            tdesc.setText(desc);

            // image_url is still empty when no branch matched or the image key was missing.
            Glide.with(ctx).load(image_url).into(img);

        }
        return convertView;
    }
}
