/*
 * Builds item_top_user rows for a ranking of user_journey entries, showing each user's full name,
 * total distance in whole kilometres, and a medal icon with its label. It uses the same layout,
 * ViewHolder binding and medal rules as the check-in ranking adapter and differs only in how the
 * distance text is made.
 */
package com.calnevel.welovehonda.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calnevel.welovehonda.R;
import com.calnevel.welovehonda.data.user_journey;

import java.util.List;

public class TopUserJourneyListAdapter extends ArrayAdapter<user_journey> {
    Context ctx;
    public TopUserJourneyListAdapter(Context context, int resource, List<user_journey> users) {
        super(context, resource, users);
        ctx=context;
    }

    /**
     * Inflates a new row on every call and fills it only when getItem returns a non-null entry.
     */
    public View getView(int position, View convertView, ViewGroup parent)
    {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.item_top_user, null);

        user_journey user=getItem(position);
        // Inside this branch, a null or non-numeric total distance makes Integer.parseInt throw
        // NumberFormatException out of getView.
        if(user!=null){
            // total distance is stored in metres
            Integer dist=Integer.parseInt(user.getTotal_distance());
            // Integer division drops the remainder, so 2500 becomes 2 and 999 becomes 0, shown as
            // "2 km" and "0 km".
            dist=dist/1000;
            String distance=dist.toString()+" km";
            ViewHolder holder = new ViewHolder(view);
            holder.ttitle.setText(user.getUser_id().getFirst_name()+" "+user.getUser_id().getLast_name());
            holder.tdistance.setText(distance);
            // "1" maps to Gold, "2" Platinum, "3" Bronze; a null profile, a null medal type or any
            // other string shows Newbie, and the null checks guard equalsIgnoreCase.
            if(user.getUser_id().getProfile_user()!=null && user.getUser_id().getProfile_user().getMedal_type()!=null && user.getUser_id().getProfile_user().getMedal_type().equalsIgnoreCase("1")){
                holder.img.setImageResource(R.drawable.icon_gold_profil);
                holder.tlevel.setText("Gold");
            }
            else if(user.getUser_id().getProfile_user()!=null && user.getUser_id().getProfile_user().getMedal_type()!=null && user.getUser_id().getProfile_user().getMedal_type().equalsIgnoreCase("2")){
                holder.img.setImageResource(R.drawable.icon_platinum_profil);
                holder.tlevel.setText("Platinum");
            }
            else if(user.getUser_id().getProfile_user()!=null && user.getUser_id().getProfile_user().getMedal_type()!=null && user.getUser_id().getProfile_user().getMedal_type().equalsIgnoreCase("3")){
                holder.img.setImageResource(R.drawable.icon_bronze_profil);
                holder.tlevel.setText("Bronze");
            }
            else {
                holder.img.setImageResource(R.drawable.icon_newbie_profil);
                holder.tlevel.setText("Newbie");
            }
        }
        return view;
    }

    static class ViewHolder {
        TextView ttitle;
        TextView tlevel;
        TextView tdistance;
        ImageView img;

        // Fields are filled by TopUserJourneyListAdapter$ViewHolder$$ViewBinder
        ViewHolder(View view) {
            // Binding in the constructor sets all four fields before getView uses them.
            ButterKnife.bind(this, view);
        }

    }
}
