/*
 * Displays one oil in a DialogFragment: onCreateView fills the dialog_oil layout from mOil, loads
 * its image with Glide, renders its body as HTML and adds one inflated table row per specification
 * entry. mOil is saved under "oil" in onSaveInstanceState and restored in onCreate, so a
 * re-created dialog rebuilds the same view.
 */
package com.calnevel.welovehonda.util;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.calnevel.welovehonda.BaseActivity;
import com.calnevel.welovehonda.R;
import com.calnevel.welovehonda.data.oil;
import com.calnevel.welovehonda.data.oilspesification;

/**
 * Dialog showing one oil: title, image, category name, specification, HTML body and a table of
 * volume, part number and net rows. setmOil and setCtx must be called before the view is created,
 * and getCategory() must be non-null; a re-created dialog takes the oil from its saved state and
 * its host activity as ctx.
 */
public class DialogOil extends DialogFragment {
    oil mOil;
    BaseActivity ctx;

    public oil getmOil() {
        return mOil;
    }

    public void setmOil(oil mOil) {
        this.mOil = mOil;
    }

    public BaseActivity getCtx() {
        return ctx;
    }

    public void setCtx(BaseActivity ctx) {
        this.ctx = ctx;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // A re-created dialog reloads the oil and takes the host activity, which must be a
            // BaseActivity, as ctx.
            mOil = (oil) savedInstanceState.getSerializable("oil");
            ctx = (BaseActivity) getActivity();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("oil", mOil);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_oil, container);
        getDialog().setTitle("Pager Dialog");

        final Dialog dialog = getDialog();
        dialog.setCancelable(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Consume clicks on the content so they do nothing
        rootView.findViewById(R.id.main_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // The tclose view is the dismiss control here, since taps on main_layout are swallowed.
        rootView.findViewById(R.id.tclose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        TextView tTitle = (TextView)rootView.findViewById(R.id.ttitle);
        ImageView img = (ImageView)rootView.findViewById(R.id.img);

        tTitle.setText(mOil.getTitle());
        // The image loads only for a non-null, non-empty image string; otherwise img keeps its
        // layout content.
        if (mOil.getImage() != null && mOil.getImage().length() > 0) {
            Glide.with(ctx).load(mOil.getImage()).into(img);
        }

        TextView tOType = (TextView)rootView.findViewById(R.id.ttype);
        TextView tOSpec = (TextView)rootView.findViewById(R.id.tspect);

        tOType.setText(mOil.getCategory().getName());
        // The specification is shown in parentheses, so a value X appears as "(X)".
        tOSpec.setText("(" + mOil.getSpecification() + ")");

        TextView tBody = (TextView)rootView.findViewById(R.id.tbody);
        // The body is parsed as HTML, so its markup shows as formatted text.
        tBody.setText(Html.fromHtml(mOil.getBody()));

        TableLayout tabblespec = (TableLayout)rootView.findViewById(R.id.tabblespec);

        // Each specification entry inflates an item_oil_spesification row that holds volume, part
        // number and net in c1 to c3. With no entries, the whole table is hidden rather than shown
        // empty.
        if (mOil.getOil_spesification() != null && mOil.getOil_spesification().size() != 0) {
            for (oilspesification item : mOil.getOil_spesification()) {
                // Inflated with no parent, then attached to the table by addView.
                TableRow tr = (TableRow)LayoutInflater.from(getContext()).inflate(R.layout.item_oil_spesification, null);
                TextView c1 = (TextView)tr.findViewById(R.id.c1);
                TextView c2 = (TextView)tr.findViewById(R.id.c2);
                TextView c3 = (TextView)tr.findViewById(R.id.c3);

                c1.setText(item.getVelume());
                c2.setText(item.getPart_number());
                c3.setText(item.getNet());

                tabblespec.addView(tr);
            }
        }
        else {
            tabblespec.setVisibility(View.GONE);
        }

        return rootView;
    }
}
