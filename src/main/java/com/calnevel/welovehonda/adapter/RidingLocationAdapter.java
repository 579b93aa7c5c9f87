/*
 * Lists safety-riding locations, with each row showing the title, the address and a "PIC:" line
 * holding the contact name and phone. Tapping the call icon logs a Firebase Analytics event and
 * then opens the location in a map app through a geo: URI. The icon stores its row position as its
 * id, so the handler reads the current item back through getItem(v.getId()).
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
import com.calnevel.welovehonda.data.riding_location;

import java.util.List;

public class RidingLocationAdapter extends ArrayAdapter<riding_location> {

    Context ctx;

    public RidingLocationAdapter(Context ctx, int layoutResourceId, List<riding_location> listItem) {
        super(ctx, layoutResourceId, listItem);

        this.ctx = ctx;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A fresh row is inflated on each call, so the icon's id and listener always match this
        // position.
        convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_riding_location, null);
        riding_location objItem = getItem(position);

        if (objItem != null) {
            TextView etname = (TextView) convertView.findViewById(R.id.etname);
            TextView taddress = (TextView) convertView.findViewById(R.id.taddress);
            TextView tphone = (TextView) convertView.findViewById(R.id.tphone);
            ImageView imgcall = (ImageView) convertView.findViewById(R.id.imgcall);

            etname.setText(objItem.getTitle());
            taddress.setText(objItem.getAddress());
            // The PIC name and phone are joined with spaces; by Java string concatenation a null
            // value appears as the text "null".
            tphone.setText("PIC: " + objItem.getPic() + " " + objItem.getPhone());

            // The row position stored as the id is what the handler passes to getItem.
            imgcall.setId(position);
            imgcall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The map opens only when both coordinates are present.
                    if (getItem(v.getId()).getLatitude() != null
                            && getItem(v.getId()).getLongitude() != null) {
                        // Analytics runs inside its own try, so an exception there is logged and
                        // the map still opens.
                        try {
                            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(ctx);
                            Bundle bundle = new Bundle();
                            bundle.putString("dealer", getItem(v.getId()).getTitle());
                            String itemName = "Safety_Riding_Location_Direction_Clicked";
                            mFirebaseAnalytics.logEvent(itemName.replace(" ", "_"), bundle);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        String lat = getItem(v.getId()).getLatitude();
                        String lng = getItem(v.getId()).getLongitude();
                        String name = getItem(v.getId()).getTitle();

                        // For lat "-6.2", lng "106.8" and title "Pos A" this gives
                        // geo:-6.2,106.8?q=-6.2%2C106.8(Pos%20A)&z=16, where Uri.encode escapes
                        // the comma and the space but keeps the parentheses, and z=16 sets the
                        // zoom level.
                        String geoUri = "geo:" + lat + "," + lng;
                        String label = lat + "," + lng + "(" + name + ")";
                        String encodedLabel = Uri.encode(label);
                        String uriString = geoUri + "?q=" + encodedLabel + "&z=16";

                        Uri geoUrl = Uri.parse(uriString);
                        Intent defaultMapIntent = new Intent(android.content.Intent.ACTION_VIEW,
                                geoUrl);

                        // No package is set, so any installed app that handles geo: URIs can open
                        // the location.
                        ctx.startActivity(defaultMapIntent);
                    } else {
                        ((BaseActivity)ctx).showMessage("Maaf, Dealer ini belum memiliki lokasi yang dapat ditampilkan");
                    }
                }
            });

        }
        return convertView;
    }
}
