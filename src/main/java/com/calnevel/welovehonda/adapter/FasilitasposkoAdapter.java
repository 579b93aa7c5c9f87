/*
 * Shows one cell per post_facilities_image with its title and an image loaded by Glide. Each
 * getView inflates a new item_fasilitas view. The title comes from getItem, while the image URL is
 * read from lsFasilitas at the same position.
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
import com.calnevel.welovehonda.data.post_facilities_image;

import java.util.List;

public class FasilitasposkoAdapter extends ArrayAdapter<post_facilities_image> {
    Context context;
    List<post_facilities_image> lsFasilitas;

    public FasilitasposkoAdapter(Context context, int resource, List<post_facilities_image> lsFasilitas) {
        super(context,resource,lsFasilitas);
        this.context = context;
        this.lsFasilitas = lsFasilitas;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        // convertView is ignored, so every call builds a fresh view.
        View view = layoutInflater.inflate(R.layout.item_fasilitas, null);
        post_facilities_image p  = getItem(position);
        if (p != null) {
            ImageView os_images = (ImageView) view.findViewById(R.id.os_images);
            TextView os_text = (TextView) view.findViewById(R.id.os_texts);
            os_text.setText(p.getTitle());
            // DiskCacheStrategy.ALL keeps both the original and the resized image on disk, so a
            // revisited cell loads without downloading again.
            Glide.with(context)
                    .load(lsFasilitas.get(position).getImage())
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                    .into(os_images);

        }
        return  view;
    }
}
