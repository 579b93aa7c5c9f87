/*
 * Fills list rows for racing entries with the title, the created date exactly as stored and an
 * image loaded through Glide. A new item_racing view is inflated per call, and a null item yields
 * an unfilled row.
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
import com.calnevel.welovehonda.data.racing;

import java.util.List;

public class RacingListAdapter extends ArrayAdapter<racing> {

    Context ctx;

    public RacingListAdapter(Context ctx, int layoutResourceId, List<racing> listItem) {
        super(ctx, layoutResourceId, listItem);

        this.ctx = ctx;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Always inflating a fresh row means no image from another position shows while Glide is
        // loading.
        convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_racing, null);
        racing objItem = getItem(position);

        if (objItem != null) {
            TextView ttitle = (TextView) convertView.findViewById(R.id.ttitle);
            TextView tdate = (TextView) convertView.findViewById(R.id.tdate);
            ImageView img = (ImageView) convertView.findViewById(R.id.img);

            ttitle.setText(objItem.getTitle());
            // The date string is shown without any parsing or formatting.
            tdate.setText(objItem.getCreated_date());
            Glide.with(ctx)
                    .load(objItem.getImage())
                    .into(img);
        }
        return convertView;
    }
}
