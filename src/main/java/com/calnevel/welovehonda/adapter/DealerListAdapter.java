/*
 * Shows one list row per dealer with name, address, category and phone, and turns the row's call
 * icon into a dial shortcut. Each getView inflates a new item_dealer row without reusing
 * convertView. The click listener finds its dealer by reading the position stored as the icon's
 * view id. It then opens the dialer or, when the dealer has no phone, shows a message through the
 * hosting BaseActivity.
 */
package com.calnevel.welovehonda.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnevel.welovehonda.BaseActivity;
import com.calnevel.welovehonda.R;
import com.calnevel.welovehonda.data.dealer;

import java.util.List;

public class DealerListAdapter extends ArrayAdapter<dealer> {
    Context ctx;
    public DealerListAdapter(Context context, int resource, List<dealer> items) {
        super(context, resource, items);
        this.ctx = context;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view1 = inflater.inflate(R.layout.item_dealer, null);
        dealer p = getItem(position);
        if (p != null) {
            TextView tt1 = (TextView) view1.findViewById(R.id.etname);
            TextView tt2 = (TextView) view1.findViewById(R.id.taddress);
            TextView tt3 = (TextView) view1.findViewById(R.id.ttype);
            TextView tt4 = (TextView) view1.findViewById(R.id.tphone);
            ImageView imgcall = (ImageView) view1.findViewById(R.id.imgcall);

            tt1.setText(p.getTitle());
            tt2.setText(p.getAddress());
            // getCategory must return non-null, or binding the row throws.
            tt3.setText(p.getCategory().getName());
            tt4.setText(p.getPhone());

            // The position stored as the view id lets the listener look the dealer up later. For
            // example, tapping the icon in row 3 calls getItem(3) and dials that dealer's phone.
            imgcall.setId(position);
            imgcall.setOnClickListener(
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // The phone is checked for null before trim, so dealers without a
                            // number take the message branch.
                            if (getItem(v.getId()).getPhone() != null){

                                String phone_number = "tel:" + getItem(v.getId()).getPhone().trim();

                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                intent.setData(Uri.parse(phone_number));
                                // NEW_TASK lets startActivity work even when ctx is not an
                                // Activity.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                ctx.startActivity(intent);


                            }else{
                                ((BaseActivity)ctx).showMessage("Maaf, Dealer ini belum memiliki nomor yang dapat dihubungi");
                            }
                        }
                    }
            );
        }
        return view1;
    }
}
