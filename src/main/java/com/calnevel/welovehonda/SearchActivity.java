/*
 * Provides a product search screen: the user types a query, presses the keyboard's search action,
 * and raw JSON results fill a list. doSearch sends the text to the server and copies each object
 * of the response's "data" array into lsObjects, which backs the list adapter; an empty result
 * shows the no-data text. Tapping a row reads its "type" field: products and accessories fetch
 * their category's product list and open a detail screen, while apparel opens a dialog. A loading
 * dialog covers each request and is closed in both callbacks.
 */
package com.calnevel.welovehonda;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.calnevel.welovehonda.API.APIServices;
import com.calnevel.welovehonda.adapter.ProductListAdapter;
import com.calnevel.welovehonda.data.listdata;
import com.calnevel.welovehonda.data.product;
import com.calnevel.welovehonda.data.product_accessories;
import com.calnevel.welovehonda.data.product_apparel;
import com.calnevel.welovehonda.util.DialogApparel;
import com.calnevel.welovehonda.util.function;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SearchActivity extends BaseActivity {

    @BindView(R.id.imgmenu) ImageView imgmenu;
    @BindView(R.id.imgsearch) ImageView imgsearch;

    @BindView(R.id.imgnotif) ImageView imgnotif;
    @BindView(R.id.tnotif) TextView tnotif;
    @BindView(R.id.tactionbartitle) TextView tactionbartitle;

    @BindView(R.id.imgclear) ImageView imgclear;
    @BindView(R.id.etsearch) EditText etsearch;
    @BindView(R.id.listView) ListView listView;

    @BindView(R.id.tnodata) TextView tnodata;

    ProductListAdapter adp;
    /**
     * Holds results as raw JSONObjects in list order, so a row's position is also its index here;
     * the adapter is built on this same list.
     */
    List<JSONObject> lsObjects;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        ButterKnife.bind(this);

        tactionbartitle.setText("Cari Produk");

        imgmenu.setImageResource(R.drawable.button_back_menu);
        imgmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        imgnotif.setVisibility(View.GONE);
        imgsearch.setVisibility(View.GONE);

        tnotif.setVisibility(View.GONE);
        // Stays hidden until a search returns no items.
        tnodata.setVisibility(View.GONE);

        etsearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action runs a query; returning false lets the editor's default
                // handling of the action continue.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    doSearch();
                }
                return false;
            }
        });

        imgclear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only empties the box; the current results stay in the list.
                etsearch.setText("");
            }
        });

        lsObjects = new ArrayList<>();
        adp = new ProductListAdapter(ctx, R.layout.item_search, lsObjects);
        listView.setAdapter(adp);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Dispatch uses the "type" field without regard to case. Any other value is
                // ignored, and a row without "type" throws JSONException, which is printed, so the
                // tap does nothing.
                JSONObject obj = lsObjects.get(i);
                try {
                    if (obj.getString("type").equalsIgnoreCase("product")) {
                        product p = new Gson().fromJson(obj.toString(), product.class);
                        gotoProduct(p);
                    } else if (obj.getString("type").equalsIgnoreCase("apparel")) {
                        product_apparel appr = new Gson().fromJson(obj.toString(), product_apparel.class);
                        DialogApparel dlg = new DialogApparel();
                        dlg.setCtx(ctx);
                        dlg.setAppr(appr);
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        // The dialog is added as a fragment tagged "fragment_dialog" through a
                        // transaction.
                        transaction.add(dlg, "fragment_dialog");
                        transaction.commit();
                    } else if (obj.getString("type").equalsIgnoreCase("accessories")) {
                        // Accessory rows carry their parent product in a nested "product" object,
                        // and that object is what gets parsed and opened.
                        product p = new Gson().fromJson(obj.getJSONObject("product").toString(), product.class);
                        gotoProductAccesories(p);
                    }
                } catch (JSONException e){
                    e.printStackTrace();
                }
            }
        });

        // generate firebase event
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(ctx);
        // A single "Search" event is logged each time the screen is created, not once per query.
        mFirebaseAnalytics.logEvent("Search", null);
    }

    /**
     * Opens the detail screen with every product of the tapped product's category, and "tid" marks
     * the tapped product's position. Example: data ids [10, 12, 15] with tapped id 12 give tid 1;
     * if no id matches, "tid" is not set. An empty or missing list, or a failed request, shows the
     * no-product message instead.
     */
    private void gotoProduct(product p){
        Intent i = new Intent(ctx, ProductDetailActivity.class);
        // "black" is true only when the category id equals "4".
        i.putExtra("black", (p.getCategory().getId().equalsIgnoreCase("4")));
        ctx.showLoadingDialog();
        APIServices.generateService(ctx).getProduct("1", p.getCategory().getId(), new Callback<listdata<product>>() {
            @Override
            public void success(listdata<product> productResult, Response response) {
                ctx.dismisLoadingDialog();
                if(productResult != null && productResult.getData()!=null && productResult.getData().size()>0){
                    i.putExtra("products", (Serializable) productResult.getData());
                    i.putExtra("producttype", p.getCategory().getName());
                    for(int j=0;j < productResult.getData().size(); j++){
                        if(productResult.getData().get(j).getId().equalsIgnoreCase(p.getId())){
                            i.putExtra("tid",j);
                            break;
                        }
                    }
                    startActivity(i);
                }else{
                    showMessage(getString(R.string.nodata_product));
                }
            }

            @Override
            public void failure(RetrofitError error) {
                ctx.dismisLoadingDialog();
                showMessage(getString(R.string.nodata_product));
            }
        });
    }

    /**
     * Chains two requests: first the category's products, then its accessories, and opens the
     * accessories screen with both lists, the tapped product and its category name. An empty
     * product list or a failed first request shows the no-product message; a failed second request
     * only closes the dialog.
     */
    private void gotoProductAccesories(product p){
        Intent i = new Intent(ctx, ProductDetailActivity.class);
        i.putExtra("black", (p.getCategory().getId().equalsIgnoreCase("4")));
        ctx.showLoadingDialog();
        APIServices.generateService(ctx).getProduct("1", p.getCategory().getId(), new Callback<listdata<product>>() {
            @Override
            public void success(final listdata<product> productResult, Response response) {
                if(productResult != null && productResult.getData()!=null && productResult.getData().size()>0){
                    i.putExtra("products", (Serializable) productResult.getData());
                    i.putExtra("producttype", p.getCategory().getName());
                    APIServices.generateService(ctx).getProductAccessories("1", p.getCategory().getId(), new Callback<listdata<product_accessories>>() {
                        @Override
                        public void success(listdata<product_accessories> productaccResult, Response response) {
                            dialog.dismiss();
                            Intent k = new Intent(ctx, ProductAccessoriesActivity.class);
                            // Here "black" follows the category name and is true for "Big Bike" in
                            // any letter case.
                            k.putExtra("black", (p.getCategory().getName().equalsIgnoreCase("Big Bike")));
                            k.putExtra("products", (Serializable) productResult.getData());
                            k.putExtra("productaccessories", (Serializable) productaccResult.getData());
                            k.putExtra("product", p);
                            k.putExtra("producttype", p.getCategory().getName());
                            startActivity(k);
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            dialog.dismiss();
                        }
                    });
                }else{
                    ctx.dismisLoadingDialog();
                    showMessage(getString(R.string.nodata_product));
                }
            }

            @Override
            public void failure(RetrofitError error) {
                ctx.dismisLoadingDialog();
                showMessage(getString(R.string.nodata_product));
            }
        });
    }

    /**
     * Runs on each search action with the box's current text, even when that text is empty.
     */
    void doSearch(){
        showLoadingDialog();
        APIServices.generateService(ctx).searchProduct("1", etsearch.getText().toString(), new Callback<Response>() {
            @Override
            public void success(Response responseResult, Response response) {
                dismisLoadingDialog();
                // Results are cleared before parsing, so previous rows disappear even if the new
                // response cannot be read.
                lsObjects.clear();
                tnodata.setVisibility(View.GONE);
                JSONObject jsonReader = null;
                try {
                    jsonReader = new JSONObject(function.getStringFromRetrofitResponse(responseResult));
                    // getJSONArray throws when "data" is missing or not an array, so such a
                    // response lands in the catch with an empty list, and the no-data text is
                    // shown.
                    if (jsonReader.getJSONArray("data") != null && jsonReader.getJSONArray("data").length() > 0) {
                        JSONArray jData = jsonReader.getJSONArray("data");
                        for (int i = 0; i < jData.length(); i++) {
                            lsObjects.add(jData.getJSONObject(i));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if(lsObjects.size()==0) {
                    tnodata.setVisibility(View.VISIBLE);
                }

                // Tells the adapter built on lsObjects that its contents changed, so the list
                // redraws.
                adp.notifyDataSetChanged();
            }

            @Override
            public void failure(RetrofitError error) {
                // On a network failure only the dialog closes, and the earlier results and no-data
                // state remain as they were.
                dismisLoadingDialog();
            }
        });
    }
}
