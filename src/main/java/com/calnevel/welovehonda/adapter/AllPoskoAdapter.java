/*
 * Fills one list row per listposko entry with its title, distance text and address, and loads its
 * image with Glide. Each getView call inflates a fresh item_posko row and ignores convertView. The
 * lat and lon fields start with the constructor's values and are overwritten with the coordinates
 * of every row drawn. After scrolling they hold the coordinates of the last row rendered.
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.calnevel.welovehonda.R;
import com.calnevel.welovehonda.data.listposko;

import java.util.List;

public class AllPoskoAdapter extends ArrayAdapter<listposko> {
    Context ctx;
    List<listposko> items;
    String lat,lon;
    public AllPoskoAdapter(Context context, int resource, List<listposko> items,String lat,String lon) {
        super(context, resource, items);
        this.ctx = context;
        this.items = items;
        this.lat  =lat;
        this.lon = lon;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view1 = inflater.inflate(R.layout.item_posko, null);
        listposko p = getItem(position);
        if (p != null) {
            TextView tvTitle = (TextView) view1.findViewById(R.id.tvtitleposko);
            TextView tvjarak = (TextView) view1.findViewById(R.id.tvjarakposko);
            TextView tvaddress = (TextView) view1.findViewById(R.id.tvaddressposko);
            ImageView img = (ImageView) view1.findViewById(R.id.imgpost);
            lat = p.getLatitude();
            lon = p.getLongitude();
            tvTitle.setText(p.getTitle());
            // Html.fromHtml makes only the suffix bold. For example, a distance of 2.5 shows "2.5
            // KM Dari Lokasi Anda" with everything after the number in bold.
            tvjarak.setText(Html.fromHtml(p.getDistance() + " <b> KM Dari Lokasi Anda</b>"));
            tvaddress.setText(p.getAddress());
            // The image URL is read from items at the same position as getItem.
            // DiskCacheStrategy.ALL keeps both the downloaded original and the resized image on
            // disk, so scrolling back does not download it again.
            Glide.with(ctx)
                    .load(items.get(position).getImage())
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                    .into(img);

        }
        return view1;
    }
}
