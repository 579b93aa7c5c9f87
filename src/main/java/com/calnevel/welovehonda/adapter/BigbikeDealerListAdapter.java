/*
 * Backs an expandable list in which each group is a bigbikecity and its children are that city's
 * dealers. Group rows reuse convertView and show the city name in bold upper case, with an arrow
 * that points up or down depending on whether the group is expanded. Child rows are inflated fresh
 * each time and show the dealer's name, address, category and phone. Tapping a child's call icon
 * runs DealerOnClickListener, which opens the dialer or, when the dealer has no phone, shows a
 * message through the hosting BaseActivity.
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

import com.calnevel.welovehonda.BaseActivity;
import com.calnevel.welovehonda.R;
import com.calnevel.welovehonda.data.bigbikecity;
import com.calnevel.welovehonda.data.dealer;

import java.util.List;

public class BigbikeDealerListAdapter extends BaseExpandableListAdapter {
    private Context _context;
    private List<bigbikecity> listData;

    public BigbikeDealerListAdapter(Context ctx, List<bigbikecity> listData) {
        this._context = ctx;
        this.listData = listData;
    }

    /**
     * Both positions index straight into the city list and its dealer list, so an out-of-range
     * value throws IndexOutOfBoundsException.
     */
    public Object getChild(int groupPosition, int childPosititon) {
        return this.listData.get(groupPosition).getDealers().get(childPosititon);
    }

    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are unique only within one group, which fits hasStableIds returning false.
        return (long) childPosition;
    }

    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(this._context);
        View view1 = inflater.inflate(R.layout.item_dealer, null);
        final dealer p = (dealer) getChild(groupPosition, childPosition);
        if (p != null) {
            TextView etname = (TextView) view1.findViewById(R.id.etname);
            TextView taddress = (TextView) view1.findViewById(R.id.taddress);
            TextView ttype = (TextView) view1.findViewById(R.id.ttype);
            TextView etphone = (TextView) view1.findViewById(R.id.tphone);
            ImageView imgcall = (ImageView) view1.findViewById(R.id.imgcall);

            etname.setText(p.getTitle());
            taddress.setText(p.getAddress());
            // getCategory must be non-null here, or binding the row throws.
            ttype.setText(p.getCategory().getName());
            etphone.setText(p.getPhone());
            // The view id is set to the child position, but the listener holds the dealer itself
            // and never reads this id.
            imgcall.setId(childPosition);
            imgcall.setOnClickListener(new BigbikeDealerListAdapter.DealerOnClickListener(p));
        }
        return view1;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return this.listData.get(groupPosition).getDealers().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.listData.get(groupPosition);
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
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        String cityname = ((bigbikecity) getGroup(groupPosition)).getCityname();

        // Group rows are recycled: a row is inflated only when convertView is null, and later
        // calls only rebind it.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_spesification_group, null);
        }

        ImageView imgArrow = (ImageView) convertView
                .findViewById(R.id.imgarrow);

        // The arrow is set in both branches because a recycled row may still show the other state.
        if (isExpanded) {
            imgArrow.setImageResource(R.drawable.arrow_up_uf);
        } else {
            imgArrow.setImageResource(R.drawable.arrow_down_uf);
        }


        TextView tval = (TextView) convertView
                .findViewById(R.id.tval);
        tval.setTypeface(null, Typeface.BOLD);
        // Underscores become spaces before upper-casing, so "big_city" shows as "BIG CITY".
        tval.setText(cityname.replace("_"," ")
                .toUpperCase());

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

    /**
     * Captures the dealer when the row is bound, so a tap dials that dealer even after the row is
     * reused.
     */
    public class DealerOnClickListener implements View.OnClickListener {
        dealer deal;

        public DealerOnClickListener(dealer deal) {
            this.deal = deal;
        }

        @Override
        public void onClick(View v) {
            if (deal.getPhone() != null) {

                // Surrounding spaces are trimmed before building the tel: URI, so " 0211234 "
                // becomes "tel:0211234".
                String phone_number = "tel:" + deal.getPhone().trim();

                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse(phone_number));
                // No NEW_TASK flag is set, so this relies on _context being an Activity, which the
                // else branch's cast to BaseActivity also assumes.
                _context.startActivity(intent);
            } else {
                ((BaseActivity) _context).showMessage("Maaf, Dealer ini belum memiliki nomor yang dapat dihubungi");
            }
        }
    }
}
