/*
 * Shows a reminder dashboard built from a stnk record and a sim record, either of which may be
 * null. Instantiate stores both only in fields. onCreateView binds the views with Butter Knife and
 * writes text only for the records that exist. It also wires the two edit icons to open
 * RegisterSTNKActivity or RegisterSIMActivity, passing the record and an edit flag. onDestroyView
 * releases the bindings that onCreateView made.
 */
package com.calnevel.welovehonda.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.calnevel.welovehonda.ActivityActivity;
import com.calnevel.welovehonda.R;
import com.calnevel.welovehonda.RegisterSIMActivity;
import com.calnevel.welovehonda.RegisterSTNKActivity;
import com.calnevel.welovehonda.data.product;
import com.calnevel.welovehonda.data.sim;
import com.calnevel.welovehonda.data.stnk;

import java.util.ArrayList;
import java.util.List;

public class ReminderDashboardFragment extends Fragment implements BaseFragmentInterface {

    /**
     * No code in this class changes this value, so getTitle always returns "Reminder".
     */
    String TITLE = "Reminder";

    @BindView(R.id.tname)
    TextView tname;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.tstnkname)
    TextView tstnkname;
    @BindView(R.id.tstnkdate)
    TextView tstnkdate;
    @BindView(R.id.tsimname)
    TextView tsimname;
    @BindView(R.id.tsimno)
    TextView tsimno;
    @BindView(R.id.tsimdate)
    TextView tsimdate;
    @BindView(R.id.imgeditstnk)
    ImageView imgeditstnk;
    @BindView(R.id.imgeditsim)
    ImageView imgeditsim;
    @BindView(R.id.tproductname)
    TextView tproductname;
    @BindView(R.id.tyear)
    TextView tyear;
    @BindView(R.id.temail)
    TextView temail;

    /**
     * Either record may be null; the views for a null record keep their layout content.
     */
    public static ReminderDashboardFragment Instantiate(sim MSIM, stnk MSTNK){
        ReminderDashboardFragment f = new ReminderDashboardFragment();
        f.mSIM = MSIM;
        f.mSTNK = MSTNK;
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_reminder_dashboard, container, false);

        // The cast throws ClassCastException unless the host is an ActivityActivity. The click
        // handlers below use ctx to start the edit screens.
        ctx = (ActivityActivity) getActivity();

        // Binding has to happen before the setText calls, which would otherwise reach null fields.
        unbinder = ButterKnife.bind(this, v);

        if(mSTNK != null){
            tname.setText(mSTNK.getName());
            // getVehicle_type() must be non-null whenever an stnk record is present, or this line
            // throws.
            tproductname.setText(mSTNK.getVehicle_type().getTitle());
            tyear.setText(mSTNK.getYear());
            temail.setText(mSTNK.getEmail());

            // INVISIBLE hides img but keeps its space in the layout, so the rows around it do not
            // move.
            img.setVisibility(View.INVISIBLE);
            tstnkname.setText(mSTNK.getName());
            // The date follows a fixed text prefix, so a null date appears as the word null.
            tstnkdate.setText("Berlaku s/d " + mSTNK.getDate());
        }

        if(mSIM != null){
            tsimname.setText(mSIM.getName());
            tsimno.setText(mSIM.getLicense_number());
            tsimdate.setText("Berlaku s/d " + mSIM.getDate());
        }

        // This listener is attached even when mSIM is null; the "sim" extra then carries null to
        // RegisterSIMActivity.
        imgeditsim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(ctx, RegisterSIMActivity.class);
                i.putExtra("sim", mSIM);
                i.putExtra("edit", true);
                ctx.startActivity(i);
            }
        });

        // Like the SIM icon, this one starts the edit screen even when mSTNK is null.
        imgeditstnk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(ctx, RegisterSTNKActivity.class);
                i.putExtra("stnk", mSTNK);
                i.putExtra("edit", true);
                ctx.startActivity(i);
            }
        });

        return v;
    }

    ActivityActivity ctx;

    sim mSIM;
    stnk mSTNK;

    ArrayAdapter<String> typeadapter;
    List<String> types = new ArrayList<String>();
    List<product> productType = new ArrayList<product>();

    @Override
    public String getTitle() {
        return TITLE;
    }

    /**
     * The unbinder is set in onCreateView and cleared by nothing here, so each onDestroyView must
     * follow a fresh onCreateView.
     */
    Unbinder unbinder;
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This call has no null check, so it relies on onCreateView having bound the views.
        // unbind() then clears all twelve bound fields.
        unbinder.unbind();
    }
}
