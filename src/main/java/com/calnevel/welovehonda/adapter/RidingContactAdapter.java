/*
 * Lists safety-riding contacts, with each row showing province, main dealer, title and a phone
 * number coloured with the primary colour. Tapping the phone text or the image opens the dialer
 * with that contact's number, and the phone tap also logs a Firebase Analytics event first. Both
 * views store the row position as their id, so the handlers read the current item back through
 * getItem(v.getId()).
 */
package com.calnevel.welovehonda.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.calnevel.welovehonda.BaseActivity;
import com.calnevel.welovehonda.R;
import com.calnevel.welovehonda.data.riding_contact;

import java.util.List;

public class RidingContactAdapter extends ArrayAdapter<riding_contact> {

    Context ctx;

    public RidingContactAdapter(Context ctx, int layoutResourceId, List<riding_contact> listItem) {
        super(ctx, layoutResourceId, listItem);

        this.ctx = ctx;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new row is inflated on each call, so the ids and listeners below always belong to this
        // position.
        convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_riding_contact, null);
        riding_contact objItem = getItem(position);

        if (objItem != null) {
            TextView ttitle = (TextView) convertView.findViewById(R.id.ttitle);
            TextView taddr = (TextView) convertView.findViewById(R.id.taddr);
            TextView tprov = (TextView) convertView.findViewById(R.id.tprov);
            TextView tphone = (TextView) convertView.findViewById(R.id.tphone);
            ImageView img = (ImageView) convertView.findViewById(R.id.img);

            // The text views are filled crosswise to their ids: ttitle gets the province, taddr
            // the main dealer and tprov the contact's title.
            ttitle.setText(objItem.getProvince());
            taddr.setText(objItem.getMain_dealer());
            tprov.setText(objItem.getTitle());
            // The position stored as the view id is what the click handler passes to getItem.
            tphone.setId(position);
            tphone.setText(objItem.getPhone());
            tphone.setTextColor(ctx.getResources().getColor(R.color.colorPrimary));

            tphone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A null phone shows a message through a cast to BaseActivity, so the adapter
                    // needs that kind of context to reach this branch.
                    if (getItem(v.getId()).getPhone() != null) {
                        // Analytics runs inside its own try, so an exception there is logged and
                        // the dial still goes ahead.
                        try {
                            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(ctx);
                            Bundle bundle = new Bundle();
                            bundle.putString("phone", getItem(v.getId()).getPhone());
                            String itemName = "Safety_Riding_Contact_Call_Clicked";
                            mFirebaseAnalytics.logEvent(itemName.replace(" ", "_"), bundle);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // The number is trimmed and given the "tel:" prefix, so " 0812 " becomes
                        // "tel:0812".
                        String phoneNumber = "tel:" + getItem(v.getId()).getPhone().trim();

                        Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                        dialIntent.setData(Uri.parse(phoneNumber));
                        // No new-task flag is set, so this call relies on ctx being an activity.
                        ctx.startActivity(dialIntent);
                    } else {
                        ((BaseActivity)ctx).showMessage("Maaf, Dealer ini belum memiliki nomor yang dapat dihubungi");
                    }
                }
            });

            img.setId(position);
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The image tap dials the same number as the phone text but does not log an
                    // analytics event.
                    if (getItem(v.getId()).getPhone() != null) {
                        String phoneNumber = "tel:" + getItem(v.getId()).getPhone().trim();

                        Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                        dialIntent.setData(Uri.parse(phoneNumber));
                        ctx.startActivity(dialIntent);
                    } else {
                        ((BaseActivity)ctx).showMessage("Maaf, Dealer ini belum memiliki nomor yang dapat dihubungi");
                    }
                }
            });



        }
        return convertView;
    }
}
