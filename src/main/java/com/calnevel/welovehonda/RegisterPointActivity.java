/*
 * Lists registration points grouped by area in an expandable list. onCreate turns the top bar's
 * menu button into a back button, hides the search and notification icons, and calls listPoint,
 * which requests the points behind a loading dialog. On success the flat response is folded into
 * one group per distinct area, each group holding all points of that area as children, and a new
 * adapter is set on the list. On failure a short toast is shown instead.
 */
package com.calnevel.welovehonda;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnevel.welovehonda.API.APIServices;
import com.calnevel.welovehonda.adapter.RegisterPointAdapter;
import com.calnevel.welovehonda.data.listdata;
import com.calnevel.welovehonda.data.register_point;
import com.calnevel.welovehonda.data.riding_point_category;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class RegisterPointActivity extends BaseActivity {

    @BindView(R.id.imgmenu)
    ImageView imgmenu;
    @BindView(R.id.imgsearch)
    ImageView imgsearch;
    @BindView(R.id.imgnotif)
    ImageView imgnotif;
    @BindView(R.id.tnotif)
    TextView tnotif;
    @BindView(R.id.tactionbartitle)
    TextView tactionbartitle;
    @BindView(R.id.listexpand)
    ExpandableListView listexpand;

    RegisterPointAdapter adapter;

    List<register_point> registerPointList;
    List<riding_point_category> regChild;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_point);
        ButterKnife.bind(this);

        tactionbartitle.setText("Mudik Bareng Honda");
        imgmenu.setImageResource(R.drawable.button_back_menu);
        // INVISIBLE keeps the icons' layout space, unlike GONE.
        imgnotif.setVisibility(View.INVISIBLE);
        imgsearch.setVisibility(View.INVISIBLE);

        imgmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        registerPointList = new ArrayList<>();
        regChild = new ArrayList<>();

        listPoint();

        listexpand.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l) {
                // Returning false leaves the list's own handling in place, so taps keep their
                // default behaviour, such as expanding or collapsing a group.
                return false;
            }
        });

        listexpand.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                return false;
            }
        });

    }

    public void listPoint() {

        showLoadingDialog();
        APIServices.generateService(ctx).registerpoint("1", "1", new Callback<listdata<register_point>>() {
            @Override
            public void success(listdata<register_point> registerPoints, Response response) {
                dismisLoadingDialog();
                // Starts from an empty group list on each response, so a repeat call does not
                // stack groups from an earlier one.
                registerPointList = new ArrayList<>();

                // one group entry per distinct area
                outer:
                for (register_point p : registerPoints.getData()) {
                    for (register_point p2 : registerPointList) {
                        if(p.getDesc_area().equalsIgnoreCase(p2.getDesc_area())) continue outer;
                    }
                    registerPointList.add(p);
                }

                // attach every point to the group of its area
                for (register_point p : registerPoints.getData()) {
                    for (register_point p2 : registerPointList) {
                        if(p2.getDesc_area().equalsIgnoreCase(p.getDesc_area())) p2.getRegisterpoint().add(p);
                    }
                }


                // A new adapter is built for each response, on the freshly grouped list.
                adapter = new RegisterPointAdapter(ctx,registerPointList);
                listexpand.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failure(RetrofitError error) {
                dismisLoadingDialog();
                Toast.makeText(ctx, "Data Belum Tersedia", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
