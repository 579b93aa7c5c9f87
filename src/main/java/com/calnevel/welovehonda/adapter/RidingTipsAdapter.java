/*
 * Turns each tips item into a row of the item_tips layout, showing only the item's body text in
 * the tvTipsBerkendara view.
 */
package com.calnevel.welovehonda.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.calnevel.welovehonda.R;
import com.calnevel.welovehonda.data.tips;

import java.util.List;

public class RidingTipsAdapter extends ArrayAdapter<tips> {
    Context ctx;
    List<tips> tipsList;
    public RidingTipsAdapter(Context context, int resource, List<tips> tipsList) {
        super(context, resource, tipsList);
        ctx=context;
        this.tipsList=tipsList;
    }


    /**
     * Inflates a fresh item_tips row on every call with a null parent, then fills it from
     * getItem(position); a null item leaves the row with whatever text the layout itself sets.
     */
    public View getView(int position, View convertView, ViewGroup parent)
    {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.item_tips, null);

        tips tips = getItem(position);

        if(tips != null)
        {
            String title = tips.getBody();

            TextView judul = (TextView) view.findViewById(R.id.tvTipsBerkendara);
            judul.setText(title);
        }
        return view;

    }


}
