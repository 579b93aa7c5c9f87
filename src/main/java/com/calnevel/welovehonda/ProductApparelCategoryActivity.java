/*
 * Shows a grid of apparel categories taken from the launching Intent; tapping one fetches that
 * category's apparel from the API and opens ProductApparelActivity with the result. The Intent
 * also supplies a product, a product list and a black flag. These feed the floating button's
 * dialog, whose chosen index in prosesBloomResult either starts a dealer or credit screen
 * directly, or fetches accessories, specifications or main features and forwards them with the
 * same extras. Each network step shows a loading dialog first and dismisses it on both success and
 * failure. A Firebase Analytics event is logged on each creation.
 */
package com.calnevel.welovehonda;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.calnevel.welovehonda.API.APIServices;
import com.calnevel.welovehonda.adapter.ProductApparelCategoryGridAdapter;
import com.calnevel.welovehonda.data.listdata;
import com.calnevel.welovehonda.data.product;
import com.calnevel.welovehonda.data.product_accessories;
import com.calnevel.welovehonda.data.product_apparel;
import com.calnevel.welovehonda.data.product_apparel_category;
import com.calnevel.welovehonda.data.product_main_feature;
import com.calnevel.welovehonda.data.product_spesification;
import com.calnevel.welovehonda.util.DialogUtil;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ProductApparelCategoryActivity extends BaseActivity {

    @BindView(R.id.gridView)
    GridView gridView;

    @BindView(R.id.fab)
    ImageView fab;

    @BindView(R.id.imgmenu)
    ImageView imgmenu;
    @BindView(R.id.imgsearch)
    ImageView imgsearch;
    @BindView(R.id.imgnotif)
    ImageView imgnotif;
    @BindView(R.id.tactionbartitle)
    TextView tactionbartitle;
    @BindView(R.id.tnotif)
    TextView tnotif;

    /**
     * Category list from the "apparelcategory" extra; the grid adapter renders it as the visible
     * items.
     */
    List<product_apparel_category> mApparelCategory;
    product mproduct;

    /**
     * From the "black" extra; it is passed to the dialog and picks which dealer screen index 3
     * opens.
     */
    boolean isBlack = false;
    int index;
    /**
     * Sent on to every detail screen, and its first element's category id keys the specification
     * and main feature requests.
     */
    List<product> mProducts;
    /**
     * Its category id keys the accessories request, and its id is matched against main feature
     * entries.
     */
    product mProduct;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_apparel_category);
        // Must follow setContentView, because the binder looks views up in the inflated layout;
        // binding earlier would fail on the required ids.
        ButterKnife.bind(this);

        isBlack = getIntent().getBooleanExtra("black", false);
        // Unchecked cast of the extra; if the extra is absent the field is simply null.
        mProducts = (List<product>) getIntent().getSerializableExtra("products");
        mProduct = (product) getIntent().getSerializableExtra("product");

        // The menu button is reused here as a back button, while search and notification controls
        // are hidden below.
        imgmenu.setImageResource(R.drawable.button_back_menu);
        imgmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        tactionbartitle.setText("Apparel Category");
        imgnotif.setVisibility(View.GONE);
        imgsearch.setVisibility(View.GONE);
        tnotif.setVisibility(View.GONE);

        mApparelCategory = (List<product_apparel_category>) getIntent().getSerializableExtra("apparelcategory");
        mproduct = (product) getIntent().getSerializableExtra("product");
        ProductApparelCategoryGridAdapter adapter = new ProductApparelCategoryGridAdapter(ctx,
                R.layout.item_apparel_category,mApparelCategory, new ProductApparelCategoryGridAdapter.ImageClicklistener() {
            @Override
            public void onItemClick(product_apparel_category item) {
                // The loading dialog is raised before the request and dismissed in both callbacks,
                // so it never outlives the call.
                showLoadingDialog();
                APIServices.generateService(ctx).getProductApparel(item.getId(), "1", new Callback<listdata<product_apparel>>() {
                    @Override
                    public void success(listdata<product_apparel> productAccessoriesListdata, Response response) {
                        dismisLoadingDialog();
                        Intent intent = new Intent(ctx, ProductApparelActivity.class);
                        // The cast to Serializable throws ClassCastException at runtime if the
                        // list type returned by getData does not implement it.
                        intent.putExtra("apparels", (Serializable) productAccessoriesListdata.getData());
                        startActivity(intent);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // On failure only the dialog closes; the user stays on the grid with no
                        // message.
                        dismisLoadingDialog();
                    }
                });
            }
        });
        gridView.setAdapter(adapter);

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog reports the chosen option as an index, which prosesBloomResult turns
                // into navigation.
                DialogUtil.createbloomdialog(ctx, isBlack, new DialogUtil.BloomListener() {
                    @Override
                    public void onClicked(int index) {
                        prosesBloomResult(index);
                    }
                });
            }
        });

        // Logged with no parameters, once per onCreate, including recreations.
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(ctx);
        String selected = "Product_Apparel_Category";
        mFirebaseAnalytics.logEvent(selected, null);

    }

    /**
     * Index 1 loads accessories, 3 opens a dealer screen, 4 opens credit application, 5 loads
     * specifications and 6 loads main features; any index not handled below does nothing.
     */
    private void prosesBloomResult(int index) {
        if(index == 1){
            showLoadingDialog();
            // Requires mProduct to be non-null, since its category id is read before the request
            // is sent.
            APIServices.generateService(ctx).getProductAccessories("1", mProduct.getCategory().getId(), new Callback<listdata<product_accessories>>() {
                @Override
                public void success(listdata<product_accessories> productAccessoriesListdata, Response response) {
                    dialog.dismiss();
                    Intent intent = new Intent(ctx, ProductAccessoriesActivity.class);
                    // The black flag, product list, product and product type are forwarded
                    // unchanged, so the next screen keeps the same context.
                    intent.putExtra("black",getIntent().getBooleanExtra("black", false));
                    intent.putExtra("products", (Serializable) mProducts);
                    intent.putExtra("productaccessories", (Serializable) productAccessoriesListdata.getData());
                    intent.putExtra("product", mProduct);
                    intent.putExtra("producttype",getIntent().getStringExtra("producttype"));
                    startActivity(intent);
                }

                @Override
                public void failure(RetrofitError error) {
                    dialog.dismiss();
                }
            });

        }else if(index == 2){

        }else if(index == 3){
            // The black flag selects BigbikeDealerActivity; otherwise DealerChooserActivity is
            // shown.
            if(isBlack){
                startActivity(new Intent(ctx, BigbikeDealerActivity.class));
            }else{
                startActivity(new Intent(ctx, DealerChooserActivity.class));
            }

        }else if(index == 4){
            startActivity(new Intent(ctx, CreditApplicationActivity.class));

        }else if(index == 5){
            showLoadingDialog();
            // Reads the first element of mProducts, so the list must be present and non-empty when
            // index 5 is chosen.
            APIServices.generateService(ctx).getProductSpesification("1",mProducts.get(0).getCategory().getId(),new Callback<listdata<product_spesification>>() {
                @Override
                public void success(listdata<product_spesification> productSpesificationListdata, Response response) {
                    dialog.dismiss();
                    Intent intent = new Intent(ctx, ProductSpesificationActivity.class);
                    intent.putExtra("black", getIntent().getBooleanExtra("black", false));
                    intent.putExtra("products", (Serializable) mProducts);
                    intent.putExtra("productspesifications", (Serializable) productSpesificationListdata.getData());
                    intent.putExtra("product", mProduct);
                    intent.putExtra("producttype",getIntent().getStringExtra("producttype"));
                    startActivity(intent);
                }

                @Override
                public void failure(RetrofitError error) {
                    dismisLoadingDialog();
                }
            });

        }else if(index == 6){
            showLoadingDialog();
            APIServices.generateService(ctx).getProductMainFeature("1",mProducts.get(0).getCategory().getId(),new Callback<listdata<product_main_feature>>() {
                @Override
                public void success(listdata<product_main_feature> productMainFeatureListdata, Response response) {
                    dialog.dismiss();
                    // When the response carries no data, nothing opens and no message is shown.
                    if(productMainFeatureListdata.getData()!=null){
                        // open the feature screen only if the current product has a main feature entry
                        for (product_main_feature item : productMainFeatureListdata.getData()){
                            // Ids are compared ignoring case, so for example "ab12" matches
                            // "AB12"; the full returned list is forwarded, not just the matching
                            // entry.
                            if(item.getProduct().getId().equalsIgnoreCase(mProduct.getId())){
                                Intent intent = new Intent(ctx, ProductFeatureActivity.class);
                                intent.putExtra("black",getIntent().getBooleanExtra("black", false));
                                intent.putExtra("products", (Serializable) mProducts);
                                intent.putExtra("productfeatures", (Serializable) productMainFeatureListdata.getData());
                                intent.putExtra("product", mProduct);
                                intent.putExtra("producttype",getIntent().getStringExtra("producttype"));
                                startActivity(intent);
                                // Returning after the first match starts only one activity and
                                // skips the message below.
                                return;
                            }
                        }

                        // Reached only when no entry matches the current product; the screen stays
                        // and a message is shown instead.
                        showMessage("Untuk sementara Main Feature produk ini belum bisa kami tampilkan");
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    dialog.dismiss();
                }
            });

        }
    }


}
