/*
 * Shows oil products in a grid. Each cell's caption holds the product title and, on a second line,
 * its category name in parentheses, and the image is loaded through Glide. Tapping the image hands
 * the oil item to the ImageClicklistener from the four-argument constructor. When getItem returns
 * null, the cell is an empty ImageView instead of the inflated layout.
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
import com.calnevel.welovehonda.data.oil;

import java.util.List;

public class OilGridAdapter extends ArrayAdapter<oil> {
    Context ctx;

    ImageClicklistener listener;

    /**
     * With this constructor ctx and listener stay null and the list starts empty.
     */
    public OilGridAdapter(Context context, int resource) {
        super(context,resource);
    }

    public OilGridAdapter(Context context, int resource, List<oil> items, ImageClicklistener listen) {
        super(context, resource, items);
        ctx = context;
        listener = listen;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view1 = inflater.inflate(R.layout.item_apparel_category, null);

        // The item is final so the click listener can capture it.
        final oil p = getItem(position);
        if (p != null) {
            TextView tt1 = (TextView) view1.findViewById(R.id.tname);
            // For example, title "X" in category "Y" gives "X" above "(Y)". The category must be
            // non-null.
            tt1.setText(p.getTitle() + "\n(" + p.getCategory().getName() + ")");
            ImageView t1 = (ImageView) view1.findViewById(R.id.img);
            // Glide is bound to ctx, which is set only by the four-argument constructor.
            Glide.with(ctx)
                    .load(p.getImage())
                    .into(t1);
            t1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(p);
                }
            });

            return view1;
        }
        // A blank view is returned so getView never hands the grid a null.
        return new ImageView(ctx);
    }

    public interface ImageClicklistener {
        void onItemClick(oil item);
    }
}
