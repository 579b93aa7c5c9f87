/*
 * Builds item_top_user rows for a ranking of user_checkin entries: each row shows the user's first
 * and last name, the total check-in value, and a medal icon with its label. Views are reached
 * through ViewHolder, whose fields ButterKnife binds from the inflated row.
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
import com.calnevel.welovehonda.data.user_checkin;

import java.util.List;

public class TopUserCheckinListAdapter extends ArrayAdapter<user_checkin> {
    Context ctx;
    public TopUserCheckinListAdapter(Context context, int resource, List<user_checkin> ucheckins) {
        super(context, resource, ucheckins);
        ctx=context;
    }

    /**
     * A fresh row is inflated on each call; a null item returns it unfilled.
     */
    public View getView(int position, View convertView, ViewGroup parent)
    {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.item_top_user, null);

        user_checkin checkin=getItem(position);
        if(checkin!=null){
            ViewHolder holder = new ViewHolder(view);
            // The name is first_name, a space, then last_name, so first "A" and last "B" give "A
            // B".
            holder.ttitle.setText(checkin.getUser_id().getFirst_name()+" "+checkin.getUser_id().getLast_name());
            holder.tdistance.setText(checkin.getTotal_check_in());
            // Medal type picks the badge: "1" gives Gold, "2" Platinum, "3" Bronze; a null
            // profile, a null medal type or any other value falls through to Newbie. The null
            // checks come before equalsIgnoreCase so a missing profile or medal type never reaches
            // that call.
            if(checkin.getUser_id().getProfile_user()!=null && checkin.getUser_id().getProfile_user().getMedal_type()!=null && checkin.getUser_id().getProfile_user().getMedal_type().equalsIgnoreCase("1")){
                holder.img.setImageResource(R.drawable.icon_gold_profil);
                holder.tlevel.setText("Gold");
            }
            else if(checkin.getUser_id().getProfile_user()!=null && checkin.getUser_id().getProfile_user().getMedal_type()!=null && checkin.getUser_id().getProfile_user().getMedal_type().equalsIgnoreCase("2")){
                holder.img.setImageResource(R.drawable.icon_platinum_profil);
                holder.tlevel.setText("Platinum");
            }
            else if(checkin.getUser_id().getProfile_user()!=null && checkin.getUser_id().getProfile_user().getMedal_type()!=null && checkin.getUser_id().getProfile_user().getMedal_type().equalsIgnoreCase("3")){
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

        // Fields are filled by TopUserCheckinListAdapter$ViewHolder$$ViewBinder
        ViewHolder(View view) {
            // Binding runs in the constructor, so all four fields are set before getView writes to
            // them.
            ButterKnife.bind(this, view);
        }

    }
}
