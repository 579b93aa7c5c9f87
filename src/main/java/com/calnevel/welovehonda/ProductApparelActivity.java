/*
 * Shows a grid of apparel items passed in through the intent, and opens a detail dialog for a
 * tapped item. onCreate sets the layout, binds the views, sets up the back button and title, and
 * hides the unused toolbar items and floating button. It then fills the grid and logs one
 * analytics event.
 */
package com.calnevel.welovehonda;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.calnevel.welovehonda.adapter.ProductApparelGridAdapter;
import com.calnevel.welovehonda.data.product_apparel;
import com.calnevel.welovehonda.util.DialogApparel;

import java.util.List;

public class ProductApparelActivity extends BaseActivity {
    List<product_apparel> mapparel;

    @BindView(R.id.gridView)
    GridView gridView;
    @BindView(R.id.fab)
    ImageView fab;
    @BindView(R.id.imgmenu)
    ImageView imgmenu;
    @BindView(R.id.imgsearch)
    ImageView imghonda;
    @BindView(R.id.imgnotif)
    ImageView imgnotif;
    @BindView(R.id.tactionbartitle)
    TextView tactionbartitle;
    @BindView(R.id.tnotif)
    TextView tnotif;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind needs this content view in place, and the layout must hold every bound
        // id, including imgsearch for the imghonda field.
        setContentView(R.layout.activity_product_apparel_category);
        ButterKnife.bind(this);

        imgmenu.setImageResource(R.drawable.button_back_menu);
        imgmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        tactionbartitle.setText("Apparel Category");
        imgnotif.setVisibility(View.GONE);
        imghonda.setVisibility(View.GONE);
        tnotif.setVisibility(View.GONE);

        // The "apparels" extra supplies the grid items, which go to the adapter together with the
        // item layout and the click listener.
        mapparel = (List<product_apparel>) getIntent().getSerializableExtra("apparels");
        ProductApparelGridAdapter adapter = new ProductApparelGridAdapter(ctx, R.layout.item_apparel, mapparel, new ProductApparelGridAdapter.ImageClicklistener() {
            @Override
            public void onItemClick(product_apparel item) {

                    // Each tap adds a new dialog fragment under the same tag through the support
                    // fragment manager. The context and the tapped item are set before the
                    // transaction commits.
                    DialogApparel newFragment = new DialogApparel();
                    newFragment.setCtx(ctx);
                    newFragment.setAppr(item);
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.add(newFragment, "fragment_dialog");
                    transaction.commit();
            }
        });
        gridView.setAdapter(adapter);

        fab.setVisibility(View.GONE);

        // Logged once per onCreate, so it is logged again if the activity is recreated.
        FirebaseAnalytics.getInstance(ctx).logEvent("Product_Apparel", null);
    }
}
