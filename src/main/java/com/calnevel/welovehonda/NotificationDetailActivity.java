/*
 * Displays one notification passed in the intent extra "notif": its title, date, HTML body and
 * optional image. It sets up a single action link, tdetail, whose text and target depend on the
 * notification's redirect URL, button label and type. The delete button removes this notification
 * on the server after confirmation and closes the screen. Without the extra, the activity finishes
 * before showing anything.
 */
package com.calnevel.welovehonda;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.calnevel.welovehonda.API.APIServices;
import com.calnevel.welovehonda.data.notification;
import com.calnevel.welovehonda.util.DialogUtil;
import com.calnevel.welovehonda.util.fitxImageView;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class NotificationDetailActivity extends BaseActivity {

    @BindView(R.id.ttitle)
    TextView ttitle;
    @BindView(R.id.tdate)
    TextView tdate;
    @BindView(R.id.tbody)
    TextView tbody;
    @BindView(R.id.img)
    fitxImageView img;
    @BindView(R.id.tdetail)
    TextView tdetail;
    @BindView(R.id.imgmenu)
    ImageView imgmenu;

    /**
     * Set in onCreate from the intent extra. The delete callback later reads its id.
     */
    notification mNotification;
    @BindView(R.id.imgsearch)
    ImageView imgsearch;
    @BindView(R.id.imgnotif)
    ImageView imgnotif;
    @BindView(R.id.tactionbartitle)
    TextView tactionbartitle;
    @BindView(R.id.tnotif)
    TextView tnotif;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_detail);
        ButterKnife.bind(this);

        tactionbartitle.setText("Notifikasi");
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

        // This listener is attached before the extra is checked, but the activity finishes right
        // away when the extra is absent.
        findViewById(R.id.btndelete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.createYesNoDialog(ctx,"Hapus Notifikasi?","Ketika kamu menghapus notifikasi, kamu tidak dapat mengembalikannya","Hapus","Batal", new DialogUtil.yesnoListener() {
                    @Override
                    public void onChoose(boolean isyes) {
                        if (isyes) {
                            showLoadingDialog();
                            APIServices.generateService(ctx).deleteNotification(mNotification.getId(), new Callback<String>() {
                                @Override
                                public void success(String s, Response response) {
                                    dismisLoadingDialog();
                                    showMessage("Notifikasi Berhasil Dihapus");
                                    // Closing returns to the list, whose onResume reloads without
                                    // the deleted entry.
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

        // A null extra ends setup here, before any field of mNotification is read.
        mNotification = (notification) getIntent().getSerializableExtra("notif");
        if (mNotification == null){
            finish();
            return;
        }

        ttitle.setText(mNotification.getTitle());
        tdate.setText(mNotification.getCreated_date());
        // The body is interpreted as HTML, so markup in it is rendered rather than shown as text.
        tbody.setText(Html.fromHtml(mNotification.getBody()));

        if (mNotification.getImage() != null && mNotification.getImage().length()>0){
            Glide.with(ctx).load(mNotification.getImage()).into(img);
        } else {
            // INVISIBLE keeps the image's space in the layout, unlike GONE.
            img.setVisibility(View.INVISIBLE);
        }
        // With a redirect URL, tdetail opens it through ACTION_VIEW. Without one, tdetail is
        // hidden unless the type checks below show it again.
        if (mNotification.getRedirect_url() != null && mNotification.getRedirect_url().length()>0) {
            tdetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = mNotification.getRedirect_url();
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                }
            });
        } else {
            tdetail.setVisibility(View.GONE);
        }
        // The label replaces the link text, even when tdetail was hidden above.
        if (mNotification.getButton_label() != null && mNotification.getButton_label().length()>0){
            tdetail.setText(mNotification.getButton_label());
        }

        // Types "4" and "5" override everything above: visibility, text and click target. For
        // example, a type "5" notification that has a redirect URL shows "Racing" and opens
        // RacingActivity instead of the URL.
        if (mNotification.getType_notif().equalsIgnoreCase("4")){
            tdetail.setVisibility(View.VISIBLE);
            tdetail.setText("Product Catalog");
            tdetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(ctx,ProductClassActivity.class);
                    startActivity(i);
                }
            });
        }
        if (mNotification.getType_notif().equalsIgnoreCase("5")){
            tdetail.setVisibility(View.VISIBLE);
            tdetail.setText("Racing");
            tdetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(ctx,RacingActivity.class);
                    startActivity(i);
                }
            });
        }

        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // A null bundle logs the event without parameters.
        Bundle bundle = null;

        mFirebaseAnalytics.logEvent("Notification_Detail", bundle);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Hides these toolbar items again on every resume, as the list screen does.
        imgnotif.setVisibility(View.GONE);
        imgsearch.setVisibility(View.GONE);
        tnotif.setVisibility(View.GONE);
    }
}
