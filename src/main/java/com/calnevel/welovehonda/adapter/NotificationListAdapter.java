/*
 * Lists stored notifications with their title and reformatted creation date, and hides the unread
 * marker for items already read. Each getView inflates a new item_notification row, so the marker
 * starts visible. Only rows whose is_read equals "1", in any case, hide it.
 */
package com.calnevel.welovehonda.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnevel.welovehonda.R;
import com.calnevel.welovehonda.data.notification;
import com.calnevel.welovehonda.util.function;

import java.util.List;

public class NotificationListAdapter extends ArrayAdapter<notification> {
    Context ctx;
    public NotificationListAdapter(Context context, int resource, List<notification> items) {
        super(context, resource, items);
        this.ctx = context;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view1 = inflater.inflate(R.layout.item_notification, null);
        notification p = getItem(position);
        if (p != null) {
            TextView tt1 = (TextView) view1.findViewById(R.id.ttitle);
            TextView tt2 = (TextView) view1.findViewById(R.id.tdes);
            ImageView img = (ImageView) view1.findViewById(R.id.img);

            tt1.setText(p.getTitle());
            // Converts a date written as day-month-year with a numeric month into one with an
            // abbreviated month name first. For example, the pattern "dd-MM-yyyy HH:mm" becomes
            // "MMM dd,yyyy HH:mm".
            tt2.setText(function.converDateFormat(p.getCreated_date(),"dd-MM-yyyy HH:mm","MMM dd,yyyy HH:mm"));
            // is_read is compared as a string and must be non-null. INVISIBLE, rather than GONE,
            // keeps the row's layout the same width.
            if (p.getIs_read().equalsIgnoreCase("1")){
                img.setVisibility(View.INVISIBLE);
            }

        }
        return view1;
    }
}
