/*
 * Shows one product notification passed in through the launching Intent. It fills a title, date,
 * HTML body and optional header image from the notification and its product. The user can delete
 * the notification on the server or jump to the product's detail screen. onCreate binds views,
 * hides unused action-bar icons and wires the delete button, then reads the "notif" extra and
 * closes at once if it or its product is missing. gotoProduct fetches the product list for the
 * product's category, opens ProductDetailActivity on this product and then closes this screen.
 */
package com.calnevel.welovehonda;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.calnevel.welovehonda.API.APIServices;
import com.calnevel.welovehonda.data.listdata;
import com.calnevel.welovehonda.data.notification;
import com.calnevel.welovehonda.data.product;
import com.calnevel.welovehonda.util.DialogUtil;

import java.io.Serializable;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * ctx, the loading dialog helpers and showMessage used below come from BaseActivity.
 */
public class NotificationProductActivity extends BaseActivity {

    // Views are bound by NotificationProductActivity$$ViewBinder
    ImageView imgmenu;
    ImageView imgsearch;
    ImageView imgnotif;
    TextView tactionbartitle;
    TextView tnotif;

    ImageView imgtop;
    TextView ttitle;
    TextView tdate;
    TextView tbody;
    TextView tdetail;
    /**
     * Set in onCreate from the "notif" extra; the delete callback and the detail link read it
     * later.
     */
    notification mNotification;
    /**
     * The product nested in mNotification; it is non-null once onCreate passes its guard, and it
     * supplies the category and ID that gotoProduct uses.
     */
    product      mProdct;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_product);
        // Must follow setContentView, because binding searches the inflated layout and every view
        // is required.
        ButterKnife.bind(this);

        tactionbartitle.setText("PRODUK TERBARU");

        imgmenu.setImageResource(R.drawable.button_back_menu);
        imgmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        imgnotif.setVisibility(View.GONE);
        imgsearch.setVisibility(View.GONE);
        tnotif.setVisibility(View.GONE);

        // Delete flow: confirm with a yes/no dialog, show the loading dialog and call
        // deleteNotification with the notification's ID. Success closes the screen, while failure
        // keeps it open with an error message.
        findViewById(R.id.btndelete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.createYesNoDialog(ctx,
                        "Hapus Notifikasi?",
                        "Ketika kamu menghapus notifikasi, kamu tidak dapat mengembalikannya",
                        "Hapus", "Batal", new DialogUtil.yesnoListener() {
                            @Override
                            public void onChoose(boolean yes) {
                                // The negative button passes false, and nothing else happens.
                                if (yes){
                            showLoadingDialog();
                            APIServices.generateService(ctx).deleteNotification(mNotification.getId(), new Callback<String>() {
                                @Override
                                public void success(String s, Response response) {
                                    dismisLoadingDialog();
                                    showMessage("Notifikasi Berhasil Dihapus");
                                    // Closing after a successful delete returns the user to the
                                    // previous screen, so the removed notification is no longer on
                                    // display.
                                    finish();
                                }

                                @Override
                                public void failure(RetrofitError error) {
                                    showMessage("Notifikasi Gagal Dihapus");
                                    dismisLoadingDialog();
                                }
                            });
                        }
                            }
                        });
            }
        });

        mNotification = (notification) getIntent().getSerializableExtra("notif");
        mProdct = mNotification != null ? mNotification.getProduct() : null;


        // Without a notification and its product there is nothing to show, so the screen closes
        // before any field is read, and return skips the rest of onCreate.
        if (mNotification == null || mProdct == null) { finish(); return; }
        ttitle.setText(mProdct.getTitle());
        tdate.setText(mNotification.getCreated_date());
        // The body is parsed as HTML, so tags in it render as formatting instead of showing as
        // text.
        tbody.setText(Html.fromHtml(mNotification.getBody()));
        if (mNotification.getImage() != null) {
            Glide.with(ctx).load(mNotification.getImage()).into(imgtop);
        }else{
            // INVISIBLE rather than GONE keeps the image's space in the layout.
            imgtop.setVisibility(View.INVISIBLE);
        }

        // Only a type_notif of "4", with case ignored, makes the detail link visible and
        // clickable. For other types tdetail keeps its layout visibility and gets no click
        // handler.
        if (mNotification.getType_notif().equalsIgnoreCase("4")) {
            tdetail.setVisibility(View.VISIBLE);
            tdetail.setText("Product Detail");
            tdetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoProduct(mProdct);
                }
            });
        }

        // A non-empty button label replaces the link text for any notification type. A null or
        // empty label leaves the earlier text in place.
        if (mNotification.getButton_label() != null && mNotification.getButton_label().length() > 0) {
            tdetail.setText(mNotification.getButton_label());
        }
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mFirebaseAnalytics.logEvent("Notification_Detail_Product", null);
    }

    /**
     * Called only from the detail link. It sets "black" to whether the category ID equals "4",
     * then loads that category's products asynchronously, and nothing starts until the call
     * succeeds.
     */
    private void gotoProduct(product product) {
        final Intent ii = new Intent(ctx, ProductDetailActivity.class);
        ii.putExtra("black", product.getCategory().getId().equalsIgnoreCase("4"));

        ctx.showLoadingDialog();
        APIServices.generateService(ctx).getProduct("1", product.getCategory().getId(), new Callback<listdata<com.calnevel.welovehonda.data.product>>() {
            @Override
            public void success(listdata<com.calnevel.welovehonda.data.product> listdata, Response response) {
                ctx.dismisLoadingDialog();
                // A null response, a null list or an empty list all count as no data: a message is
                // shown and this screen stays open.
                if (listdata == null || listdata.getData() == null || listdata.getData().size() <= 0) {
                    showMessage(getString(R.string.nodata_product));
                    return;
                }
                ii.putExtra("products", (Serializable) listdata.getData());
                ii.putExtra("producttype", product.getCategory().getName());

                // Finds this product's position in the list by ID, with case ignored. For example,
                // if it is the third item, "tid" is 2. If no item matches, "tid" is not added, and
                // if IDs repeat the first match wins because of the break.
                for (int i = 0; i < listdata.getData().size(); i++) {
                    if (listdata.getData().get(i).getId().equalsIgnoreCase(product.getId())) {
                        ii.putExtra("tid", i);
                        break;
                    }
                }

                startActivity(ii);
                // finish runs after startActivity, so Back from the detail screen skips this
                // notification.
                finish();
            }

            @Override
            public void failure(RetrofitError error) {
                ctx.dismisLoadingDialog();
                // A failed request shows the same no-data message as an empty list.
                showMessage(getString(R.string.nodata_product));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hides the icons again each time the screen returns to the front, repeating what onCreate
        // did the first time.
        imgnotif.setVisibility(View.GONE);
        imgsearch.setVisibility(View.GONE);
        tnotif.setVisibility(View.GONE);
    }
}
