/*
 * Shows places with their title, distance and price formatted as Rupiah, and loads each image with
 * Glide. The lat and lon given to the constructor are passed unchanged to place.getDistance for
 * every row, so all distances are measured from one point. Each getView inflates a new item_place
 * row.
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
import com.calnevel.welovehonda.data.place;
import com.calnevel.welovehonda.util.function;

import java.util.List;

public class PlaceListAdapter extends ArrayAdapter<place> {
    Context ctx;
    String lat,lon;

    public PlaceListAdapter(Context context, int resource, List<place> items,String lat,String lon) {
        super(context, resource, items);
        this.ctx = context;
        this.lat = lat;
        this.lon = lon;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view1 = inflater.inflate(R.layout.item_place, null);
        place p = getItem(position);
        if (p != null) {
            TextView tt1 = (TextView) view1.findViewById(R.id.ttitle);
            TextView tt2 = (TextView) view1.findViewById(R.id.tdesc);
            TextView tt3 = (TextView) view1.findViewById(R.id.tprice);
            ImageView t1 = (ImageView) view1.findViewById(R.id.img);

            tt1.setText(p.getTitle());
            // Only the suffix is bold. The number comes from getDistance computed against the
            // stored lat and lon.
            tt2.setText(Html.fromHtml(p.getDistance(lat,lon) + " <b>Dari Lokasi Anda</b>"));
            // function.formatRupiah turns the raw price into the displayed currency text.
            tt3.setText(function.formatRupiah(p.getPrice()));
            Glide.with(ctx)
                    .load(p.getImage())
                    .into(t1);

        }
        return view1;
    }
}
