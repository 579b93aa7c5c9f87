/*
 * Shows a picker of motorcycle classes and, on a tap or on a product handed in through the intent,
 * fetches that class's product list and opens ProductDetailActivity on it. onCreate binds the
 * views with ButterKnife, builds the shared detailIntent, sets the title and wires each class
 * image to its goto method. The five goto methods share one pattern: show a loading dialog,
 * request products for a fixed class ID, load the list, label and selected index into
 * detailIntent, then start the detail screen. If the list is empty or the request fails, they show
 * the no-data message instead. onCreate also sets up the sliding menu, wires the menu button and
 * logs an analytics event.
 */
package com.calnevel.welovehonda;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.calnevel.welovehonda.API.APIServices;
import com.calnevel.welovehonda.data.listdata;
import com.calnevel.welovehonda.data.product;

import java.io.Serializable;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ProductClassActivity extends BaseActivity {

    @BindView(R.id.imgmatic)
    ImageView imgmatic ;
    @BindView(R.id.imgcub)
    ImageView imgcub ;
    @BindView(R.id.imgsport)
    ImageView imgsport ;
    @BindView(R.id.imgbigbike)
    ImageView imgbigbike ;
    @BindView(R.id.imgmenu)
    ImageView imgmenu ;
    @BindView(R.id.imgev)
    ImageView imgev ;
    @BindView(R.id.imgsearch)
    ImageView imgsearch ;
    @BindView(R.id.imgnotif)
    ImageView imgnotif ;
    @BindView(R.id.tactionbartitle)
    TextView tactionbartitle ;
    @BindView(R.id.tnotif)
    TextView tnotif ;


    /**
     * Built once in onCreate and reused by every goto method, so extras pile up on it. Each call
     * overwrites "black", "products", "producttype" and "tid", and startActivity sends whatever
     * was written last.
     */
    Intent detailIntent ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_class);
        ButterKnife.bind(this);
        detailIntent = new Intent(ctx, ProductDetailActivity.class);

        tactionbartitle.setText("Produk Katalog");

        // A product passed under "prod" makes the screen jump straight to its class, with that
        // product preselected. The category IDs "1", "2", "3", "4" and "6" map to the same class
        // IDs the goto methods request; any other category ID routes nowhere and the picker stays
        // on screen.
        product selectedproduct = (product)getIntent().getSerializableExtra("prod");
        if(selectedproduct!=null){
            // Any exception thrown while reading the category or product ID is caught and ignored,
            // so onCreate goes on to wire the buttons.
            try{
                if(selectedproduct.getCategory().getId().equals("1")){
                    gotoMatic(selectedproduct.getId());
                }else if(selectedproduct.getCategory().getId().equals("2")){
                    gotoCub(selectedproduct.getId());
                }else if(selectedproduct.getCategory().getId().equals("3")){
                    gotoSport(selectedproduct.getId());
                }else if(selectedproduct.getCategory().getId().equals("4")){
                    gotoBigbike(selectedproduct.getId());
                }else if(selectedproduct.getCategory().getId().equals("6")){
                    gotoEV(selectedproduct.getId());
                }
            }catch (Exception e){

            }
        }


        // Taps pass an empty pid, which skips the ID search, so the detail screen opens at index
        // 0.
        imgmatic .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoMatic("");
            }
        });
        imgcub .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoCub("");
            }
        });
        imgsport .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoSport("");
            }
        });
        imgbigbike .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoBigbike("");
            }
        });

        imgev .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoEV("");
            }
        });

        setupSlidingMenu();



        // Opens or closes the sliding menu that setupSlidingMenu prepared just above.
        imgmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                menu.toggle();
            }
        });


        // Obtain the FirebaseAnalytics instance.
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(ctx);
        // Records that this screen was opened; the event carries no parameters.
        mFirebaseAnalytics.logEvent("Product_Class", null);
    }

    /**
     * Loads the class "1" list and opens it in the detail screen. pid picks which product starts
     * selected; an empty pid means the first one. The method returns at once, and the callback
     * does the rest when the response arrives.
     */
    public void gotoMatic(final  String pid){
        detailIntent.putExtra("black", false);
        ctx.showLoadingDialog();
        // The first argument is the same "1" in all five goto methods; only the second, the class
        // ID, differs between them.
        APIServices.generateService(ctx).getProduct("1", "1", new Callback<listdata<product>>() {
            @Override
            public void success(listdata<product> productlistdata, Response response) {
                // The dialog is dismissed before anything else in both callbacks, so it closes
                // whether or not data came back.
                ctx.dismisLoadingDialog();
                // The detail screen starts only if there is at least one product. A null body, a
                // null list or an empty list all end in the no-data message.
                if (productlistdata != null && productlistdata.getData() != null && productlistdata.getData().size() > 0) {
                    detailIntent.putExtra("products", (Serializable) productlistdata.getData());
                    detailIntent.putExtra("producttype", "Matic");
                    // Finds the list index of pid. The loop does not break, so if the ID appears
                    // twice the last match wins, and if it is not found selected stays 0. For
                    // example, IDs ["10","12","15"] with pid "12" give selected = 1.
                    int selected = 0;
                    if(!pid.isEmpty()){
                        int i =0;
                        for (product p:productlistdata.getData()){
                            if(p.getId().equals(pid)){
                                selected = i;
                            }
                            i ++;
                        }
                    }
                    // ProductDetailActivity receives the start position as an index into
                    // "products", not as a product ID.
                    detailIntent.putExtra("tid", selected);

                    startActivity(detailIntent);
                } else {
                    showMessage(getString(R.string.nodata_product));
                }
            }

            // A network or parse failure shows the same message as an empty list.
            @Override
            public void failure(RetrofitError error) {
                ctx.dismisLoadingDialog();
                showMessage(getString(R.string.nodata_product));
            }
        });

    }

    /**
     * Same flow as gotoMatic, but for class ID "2", labelled "CUB".
     */
    public void gotoCub(final  String pid){
        detailIntent.putExtra("black", false);
        ctx.showLoadingDialog();
        APIServices.generateService(ctx).getProduct("1", "2", new Callback<listdata<product>>() {
            @Override
            public void success(listdata<product> productlistdata, Response response) {
                ctx.dismisLoadingDialog();
                if (productlistdata != null && productlistdata.getData() != null && productlistdata.getData().size() > 0) {
                    detailIntent.putExtra("products", (Serializable) productlistdata.getData());
                    detailIntent.putExtra("producttype", "CUB");
                    int selected = 0;
                    if(!pid.isEmpty()){
                        int i =0;
                        for (product p:productlistdata.getData()){
                            if(p.getId().equals(pid)){
                                selected = i;
                            }
                            i ++;
                        }
                    }
                    detailIntent.putExtra("tid", selected);
                    startActivity(detailIntent);
                } else {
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
     * Same flow as gotoMatic, but for class ID "3", labelled "Sport".
     */
    public void gotoSport(final  String pid){
        detailIntent.putExtra("black", false);
        ctx.showLoadingDialog();
        APIServices.generateService(ctx).getProduct("1", "3", new Callback<listdata<product>>() {
            @Override
            public void success(listdata<product> productlistdata, Response response) {
                ctx.dismisLoadingDialog();
                if (productlistdata != null && productlistdata.getData() != null && productlistdata.getData().size() > 0) {
                    detailIntent.putExtra("products", (Serializable) productlistdata.getData());
                    detailIntent.putExtra("producttype", "Sport");
                    int selected = 0;
                    if(!pid.isEmpty()){
                        int i =0;
                        for (product p:productlistdata.getData()){
                            if(p.getId().equals(pid)){
                                selected = i;
                            }
                            i ++;
                        }
                    }
                    detailIntent.putExtra("tid", selected);
                    startActivity(detailIntent);
                } else {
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
     * Same flow as gotoMatic, but for class ID "6", labelled "EV".
     */
    public void gotoEV(final  String pid){
        detailIntent.putExtra("black", false);
        ctx.showLoadingDialog();
        APIServices.generateService(ctx).getProduct("1", "6", new Callback<listdata<product>>() {
            @Override
            public void success(listdata<product> productlistdata, Response response) {
                ctx.dismisLoadingDialog();
                if (productlistdata != null && productlistdata.getData() != null && productlistdata.getData().size() > 0) {
                    detailIntent.putExtra("products", (Serializable) productlistdata.getData());
                    detailIntent.putExtra("producttype", "EV");
                    int selected = 0;
                    if(!pid.isEmpty()){
                        int i =0;
                        for (product p:productlistdata.getData()){
                            if(p.getId().equals(pid)){
                                selected = i;
                            }
                            i ++;
                        }
                    }
                    detailIntent.putExtra("tid", selected);
                    startActivity(detailIntent);
                } else {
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
     * Same flow as gotoMatic, but for class ID "4", labelled "BigBike". It is the only goto method
     * that sets "black" to true, and the only one whose failure callback prints the stack trace.
     */
    public void gotoBigbike(final  String pid){
        detailIntent.putExtra("black", true);
        ctx.showLoadingDialog();
        APIServices.generateService(ctx).getProduct("1", "4", new Callback<listdata<product>>() {
            @Override
            public void success(listdata<product> productlistdata, Response response) {
                ctx.dismisLoadingDialog();
                if (productlistdata != null && productlistdata.getData() != null && productlistdata.getData().size() > 0) {
                    detailIntent.putExtra("products", (Serializable) productlistdata.getData());
                    detailIntent.putExtra("producttype", "BigBike");
                    int selected = 0;
                    if(!pid.isEmpty()){
                        int i =0;
                        for (product p:productlistdata.getData()){
                            if(p.getId().equals(pid)){
                                selected = i;
                            }
                            i ++;
                        }
                    }
                    detailIntent.putExtra("tid", selected);
                    startActivity(detailIntent);
                } else {
                    showMessage(getString(R.string.nodata_product));
                }
            }

            @Override
            public void failure(RetrofitError error) {
                error.printStackTrace();
                ctx.dismisLoadingDialog();
                showMessage(getString(R.string.nodata_product));
            }
        });

    }

}
