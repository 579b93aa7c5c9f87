/*
 * Lists schedule_sholat_city items as item_citysholat rows, each showing the value of getNama in
 * the tvCity view. The count, item lookup and ids all come straight from the lsSchedule list that
 * the constructor keeps, and getView reads its item through those same overrides.
 */
package com.calnevel.welovehonda.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.calnevel.welovehonda.R;
import com.calnevel.welovehonda.data.schedule_sholat_city;

import java.util.List;

public class ScheduleCityAdapter extends ArrayAdapter<schedule_sholat_city> {
    List<schedule_sholat_city> lsSchedule;
    Context context;

    public ScheduleCityAdapter(Context context, int resource, List<schedule_sholat_city> lsSchedule) {
        super(context, resource, lsSchedule);
        this.context = context;
        this.lsSchedule = lsSchedule;
    }

    public class ViewHolder {
        TextView name;
    }

    /**
     * Reads lsSchedule rather than the base class's own store, so the row count is always that
     * list's size.
     */
    @Override
    public int getCount() {
        return lsSchedule.size();
    }

    @Override
    public schedule_sholat_city getItem(int position) {
        return lsSchedule.get(position);
    }

    /**
     * Ids are plain positions, so the row at position 2 has id 2.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = new ViewHolder();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.item_citysholat, null);

        schedule_sholat_city schedule = getItem(position);

        if(schedule != null)
        {
            holder.name = (TextView) view.findViewById(R.id.tvCity);
            String title  = schedule.getNama();

            holder.name.setText(title);
        }
        // Sets the name again from lsSchedule, which getItem also reads, so the text matches what
        // the branch above wrote.
        holder.name.setText(lsSchedule.get(position).getNama());
        return view;
    }
}
