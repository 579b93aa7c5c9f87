/*
 * Renders each pray entry as two text lines, body and second body, above an image loaded by Glide.
 * The texts come from getItem, while the image URL is read from items at the same position. A new
 * item_pray view is inflated on every call, and DiskCacheStrategy.ALL keeps both original and
 * resized images on disk.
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.calnevel.welovehonda.R;
import com.calnevel.welovehonda.data.pray;

import java.util.List;

public class PrayAdapter extends ArrayAdapter<pray> {
    Context ctx;
    List<pray> items;

    public PrayAdapter(Context context, int resource, List<pray> items) {
        super(context, resource, items);
        this.ctx = context;
        this.items = items;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // convertView is ignored, so no row view is reused.
        View view1 = inflater.inflate(R.layout.item_pray, null);
        pray p = getItem(position);
        if (p != null) {
            TextView tvBody = (TextView) view1.findViewById(R.id.tvpray1);
            TextView tvBodySecond = (TextView) view1.findViewById(R.id.tvpray2);
            ImageView image = (ImageView) view1.findViewById(R.id.imgpray);

            tvBody.setText(p.getBody());
            tvBodySecond.setText(p.getBody_second());
            Glide.with(ctx)
                    .load(items.get(position).getImage())
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                    .into(image);

        }
        return view1;
    }
}
