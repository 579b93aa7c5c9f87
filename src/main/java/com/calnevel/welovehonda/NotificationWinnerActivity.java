/*
 * Shows a prize notification passed in through the launching Intent as the "notif" extra. The
 * title greets the stored username, the body names the voucher brand, and the screen shows the
 * discount value, voucher code and validity period. The user can delete the notification on the
 * server, share its text or read the prize's terms. onCreate does all the wiring and closes the
 * screen at once if the notification or its prize is missing.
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
import com.calnevel.welovehonda.data.notification;
import com.calnevel.welovehonda.data.prize;
import com.calnevel.welovehonda.util.DialogUtil;
import com.calnevel.welovehonda.util.function;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class NotificationWinnerActivity extends BaseActivity {


    // Views are bound by NotificationWinnerActivity$$ViewBinder
    ImageView imgmenu;
    ImageView imgsearch;
    ImageView imgnotif;
    TextView tactionbartitle;
    TextView tnotif;

    ImageView imgtop;
    TextView ttitle;
    TextView tdate;

    TextView tbody;
    TextView tvouchervalue;
    TextView tbody2;
    TextView tvouchercode;
    TextView tvalidity;

    TextView ttnc;
    TextView tshare;

    ImageView imgmerchant;

    /**
     * Set in onCreate from the "notif" extra; the delete and share handlers read it later.
     */
    notification mNotification;
    /**
     * The prize nested in mNotification, which supplies the voucher fields and the terms text;
     * non-null past onCreate's guard.
     */
    prize mPrize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_winner);
        // Must follow setContentView, because every bound view is looked up in the inflated
        // layout.
        ButterKnife.bind(this);

        tactionbartitle.setText("SHAKE & WIN");

        imgmenu.setImageResource(R.drawable.button_back_menu);
        imgmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        imgsearch.setVisibility(View.GONE);
        imgnotif.setVisibility(View.GONE);
        tnotif.setVisibility(View.GONE);

        // Same delete flow as the product screen: confirm, show the loading dialog and call
        // deleteNotification with this notification's ID. Success closes the screen, and failure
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
                                if (yes){
                            showLoadingDialog();
                            APIServices.generateService(ctx).deleteNotification(mNotification.getId(), new Callback<String>() {
                                @Override
                                public void success(String s, Response response) {
                                    dismisLoadingDialog();
                                    showMessage("Notifikasi Berhasil Dihapus");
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
        mPrize = mNotification != null ? mNotification.getShake_win_redeem() : null;

        // Nothing can be shown without both objects, so the screen closes and return skips every
        // field access below.
        if (mNotification == null || mPrize == null) { finish(); return; }

        // Greets the user with the value function.getPreverence returns for the key "username";
        // the "\n" puts the rest of the title on a second line.
        ttitle.setText("Selamat "+ function.getPreverence(ctx, "username")+"\nAnda memenangkan Shake & Win");
        tdate.setText(mNotification.getCreated_date());

        // The brand name is wrapped in bold tags, and Html.fromHtml renders them as bold text.
        tbody.setText(Html.fromHtml("Anda mendapatkan Voucher <b>"+mPrize.getShake_win_prize_id().getBrand_name()+"</b>"));
        tvouchervalue.setText(function.formatRupiah(mPrize.getShake_win_prize_id().getDiscount_value()));
        tbody2.setText("Masukan/tunjukan Kode Voucher ini saat melakukan pembayaran");
        tvouchercode.setText(mPrize.getVoucher_code());
        // The validity line is "* Masa berlaku Voucher: " followed by the start period, " - " and
        // the end period, joined as returned.
        tvalidity.setText("* Masa berlaku Voucher: "+mPrize.getStart_validity_period()+ " - "+ mPrize.getEnd_validity_period());

        // Without an image URL, imgmerchant keeps whatever the layout gives it.
        if (mNotification.getImage() != null) {
            Glide.with(ctx).load(mNotification.getImage()).into(imgmerchant);
        }

        tshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares the notification's share text as plain text through the system chooser
                // titled "Share".
                String shareBody = mNotification.getSharetext();
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "Share"));
            }
        });
        ttnc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The terms are wrapped in a bold heading and small-text tags before being passed
                // to showMessageDialog.
                showMessageDialog("<b>Term and Condition</b><br/><br/><small>"+mPrize.getShake_win_prize_id().getTerm_condition()+"</small>");
            }
        });

        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mFirebaseAnalytics.logEvent("Notification_Detail_ShanenWin", null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hides the unused action-bar icons each time the screen returns to the front, as onCreate
        // did the first time.
        imgnotif.setVisibility(View.GONE);
        imgsearch.setVisibility(View.GONE);
        tnotif.setVisibility(View.GONE);
    }
}
