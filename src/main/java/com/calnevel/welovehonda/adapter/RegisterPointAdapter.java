/*
 * Drives an expandable list of registration points grouped by area. Each group is a register_point
 * whose getDesc_area text becomes the header, and its children are the register_point entries from
 * getRegisterpoint. A child row shows name, address and phone; tapping the phone opens the dialer,
 * and tapping the call icon opens directions in Google Maps. The click handlers look the entry up
 * again in listData using the group position and the child position stored as the view's id, so
 * they act on the list's contents at tap time.
 */
package com.calnevel.welovehonda.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.calnevel.welovehonda.BaseActivity;
import com.calnevel.welovehonda.R;
import com.calnevel.welovehonda.data.register_point;

import java.util.List;

public class RegisterPointAdapter extends BaseExpandableListAdapter {

    private Context _context;
    private List<register_point> listData;
    private List<register_point> reglist;

    public RegisterPointAdapter(Context context,  List<register_point> listData) {
        this._context = context;
        this.listData = listData;
        this.reglist = listData;
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        // Children are the nested entries of the group at groupPosition, and childPosititon
        // indexes that nested list.
        return listData.get(groupPosition).getRegisterpoint().get(childPosititon);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        register_point reg_point = (register_point) getChild(groupPosition, childPosition);

        String name = reg_point.getTitle();
        String address = reg_point.getAddress();
        String phone = reg_point.getPhone();

        // Child rows are inflated fresh on each call, so the ids and listeners set below never
        // remain from another position.
        LayoutInflater infalInflater = (LayoutInflater) this._context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        convertView = infalInflater.inflate(R.layout.item_point, null);

        TextView etname = (TextView) convertView.findViewById(R.id.etname);
        TextView taddress = (TextView) convertView.findViewById(R.id.taddress);
        TextView tphone = (TextView) convertView.findViewById(R.id.tphone);
        ImageView imgcall = (ImageView) convertView.findViewById(R.id.imgcall);

        etname.setText(name);
        taddress.setText(address);
        tphone.setText("Phone: " + phone);

        // Storing childPosition as the view's id lets the handler recover the index through
        // v.getId(); groupPosition comes from the method parameter captured by the handler.
        tphone.setId(childPosition);
        tphone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the phone is non-null it is trimmed and prefixed, so " 0215550 " becomes
                // "tel:0215550", and ACTION_DIAL opens the dialer with the number filled in
                // without placing the call. When it is null, _context is cast to BaseActivity to
                // show a message, so that branch needs a BaseActivity context.
                if (listData.get(groupPosition).getRegisterpoint().get(v.getId()).getPhone() != null) {
                    String phoneNumber = "tel:" + String.valueOf(listData.get(groupPosition).getRegisterpoint().get(v.getId()).getPhone()).trim();

                    Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                    dialIntent.setData(Uri.parse(phoneNumber));
                    // FLAG_ACTIVITY_NEW_TASK allows startActivity to work even when _context is
                    // not an activity.
                    dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    _context.startActivity(dialIntent);
                } else {
                    ((BaseActivity)_context).showMessage("Maaf, Dealer ini belum memiliki nomor yang dapat dihubungi");
                }
            }
        });

        imgcall.setId(childPosition);
        imgcall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both coordinates must be non-null; each is trimmed and they are joined as
                // "lat,lng", so "-6.2" and "106.8" become daddr=-6.2,106.8 in a maps directions
                // URL.
                if (listData.get(groupPosition).getRegisterpoint().get(v.getId()).getLatitude() != null &&
                        listData.get(groupPosition).getRegisterpoint().get(v.getId()).getLongitude() != null) {

                    String lat = String.valueOf(listData.get(groupPosition).getRegisterpoint().get(v.getId()).getLatitude());
                    String lng = String.valueOf(listData.get(groupPosition).getRegisterpoint().get(v.getId()).getLongitude());

                    String geoUrl = lat.trim() + "," + lng.trim();
                    Uri defaultMapUri = Uri.parse("http://maps.google.com/maps?daddr="+geoUrl);
                    Intent defaultMapIntent = new Intent(android.content.Intent.ACTION_VIEW,
                            defaultMapUri);
                    // setPackage restricts the intent to the Google Maps app, so no other map app
                    // is offered.
                    defaultMapIntent.setPackage("com.google.android.apps.maps");
                    _context.startActivity(defaultMapIntent);
                } else {
                    // This toast appears when either coordinate is null.
                    Toast.makeText(_context, "Google Maps Belum Terinstal. Install Terlebih dahulu.", Toast.LENGTH_LONG).show();
                }
            }
        });
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The child count comes from the same nested list that getChild indexes.
        return listData.get(groupPosition).getRegisterpoint().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return listData.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this.listData.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        register_point regionpoint = (register_point) getGroup(groupPosition);
        String title = regionpoint.getDesc_area();
        // Group headers reuse convertView, and the arrow and text are set again below on every
        // call.
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.item_registerpoint_group, null);
        }

        ImageView imgarrow = (ImageView) convertView.findViewById(R.id.imgarrow);
        if (isExpanded) {
            imgarrow.setImageResource(R.drawable.arrow_up_uf);
        } else {
            imgarrow.setImageResource(R.drawable.arrow_down_uf);
        }

        TextView txtValue = (TextView) convertView.findViewById(R.id.tval);
        txtValue.setTypeface(null, Typeface.BOLD);
        // Underscores become spaces and the text is uppercased, so "jawa_barat" shows as "JAWA
        // BARAT".
        txtValue.setText(title.replace("_", " ").toUpperCase());

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
