/*
 * Shows trip records as item_trip_history rows, each putting the trip's getEnd_trip value in ttime
 * and its getEnd_address value in taddress.
 */
package com.calnevel.welovehonda.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.calnevel.welovehonda.R;
import com.calnevel.welovehonda.data.trip;

import java.util.List;

public class TripListAdapter extends ArrayAdapter<trip> {
    Context ctx;
    public TripListAdapter(Context context, int resource, List<trip> trips) {
        super(context, resource, trips);
        ctx=context;
    }

    /**
     * Each call inflates a new row with a null parent; for a null item the two text views keep the
     * layout's own text.
     */
    public View getView(int position, View convertView, ViewGroup parent)
    {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.item_trip_history, null);

        trip h_trip=getItem(position);
        if(h_trip!=null){
            TextView tvtime=(TextView)view.findViewById(R.id.ttime);
            TextView tvaddress=(TextView)view.findViewById(R.id.taddress) ;
            tvtime.setText(h_trip.getEnd_trip());
            tvaddress.setText(h_trip.getEnd_address());
        }
        return view;
    }
}
