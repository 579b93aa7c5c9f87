/*
 * Renders each schedule_sholat entry as one item_jadwalsholat row holding eight text fields.
 * getView inflates the row, looks up eight TextViews by id and copies the eight matching getter
 * values into them in a fixed pairing.
 */
package com.calnevel.welovehonda.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.calnevel.welovehonda.R;
import com.calnevel.welovehonda.data.schedule_sholat;

import java.util.List;

public class ScheduleSholatAdapter extends ArrayAdapter<schedule_sholat> {
    Context context;
    List<schedule_sholat> lsSholat;

    public ScheduleSholatAdapter(Context context, int resource, List<schedule_sholat> lsSholat) {
        super(context, resource, lsSholat);
        this.context = context;
        this.lsSholat = lsSholat;
    }

    /**
     * A new row is inflated on each call; when getItem returns null, none of the eight views are
     * written and the row shows the layout's own text.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.item_jadwalsholat, null);

        schedule_sholat sholat = getItem(position);

        if(sholat != null)
        {
            // Each view id pairs with one getter below; tvterbit reads the id tvterbt, so renaming
            // either the field or the id must keep that pairing intact.
            TextView
                    tvimsak = (TextView)view.findViewById(R.id.tvimsak),
                    tvsubuh = (TextView)view.findViewById(R.id.tvsubuh),
                    tvterbit=(TextView)view.findViewById(R.id.tvterbt),
                    tvDzuhur = (TextView)view.findViewById(R.id.tvdzuhur),
                    tvAshar = (TextView)view.findViewById(R.id.tvashar),
                    tvMaghrib = (TextView)view.findViewById(R.id.tvmaghrib),
                    tvIsha = (TextView)view.findViewById(R.id.tvisya),
                    tvDhuha = (TextView)view.findViewById(R.id.tvdhuha);
            String
                    imsak  = sholat.getImsak(),
                    subuh = sholat.getSubuh(),
                    terbit =sholat.getTerbit(),
                    dzuhur = sholat.getDzuhur(),
                    ashar = sholat.getAshar(),
                    maghrib = sholat.getMaghrib(),
                    isya = sholat.getIsya(),
                    dhuha = sholat.getDhuha();
            // Values are read into locals first and set afterwards; each setText takes the string
            // from the getter of the same name, for example getDhuha into tvDhuha.
            tvimsak.setText(imsak);
            tvsubuh.setText(subuh);
            tvterbit.setText(terbit);
            tvDzuhur.setText(dzuhur);
            tvAshar.setText(ashar);
            tvMaghrib.setText(maghrib);
            tvIsha.setText(isya);
            tvDhuha.setText(dhuha);

        }
        return view;
    }
}
