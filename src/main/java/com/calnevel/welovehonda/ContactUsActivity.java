/*
 * Shows the customer care page. onCreate binds views, sets the action bar title and back button,
 * and fills three labels with HTML-formatted service hours. The view binder wires the call, site,
 * email and SMS images to onViewClicked. That method logs an analytics event for the chosen
 * channel, then starts an intent for it. A tap counter on the call label opens the FCM id dialog.
 */
package com.calnevel.welovehonda;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.calnevel.welovehonda.util.DialogUtil;

public class ContactUsActivity extends BaseActivity {
    ImageView imgmenu;
    ImageView imgsearch;
    ImageView imgnotif;
    TextView tnotif;
    TextView tactionbartitle;

    TextView tcall;
    TextView temail;
    TextView tsms;

    /**
     * Counts taps on the call label. It starts at zero for each new activity instance and is never
     * reset.
     */
    int egg = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        ButterKnife.bind(this);
        tactionbartitle.setText("Honda Customer Care");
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

        // Html.fromHtml turns the b and br tags into bold text and a line break.
        tcall.setText(Html.fromHtml("Layanan <b>24 jam</b>"));
        temail.setText(Html.fromHtml("Layanan<br><b>07.30 - 16.30 WIB</b>"));
        tsms.setText(Html.fromHtml("Layanan<br><b>07.30 - 16.30 WIB</b>"));


        // Tapping the call label four or more times opens the FCM id dialog
        tcall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: taps one to three do nothing and the fourth opens the dialog. Because
                // the count keeps rising, every later tap opens it again.
                egg++;
                if(egg>=4){
                    DialogUtil.createFCMIDDialog(ctx);
                }
            }
        });

        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mFirebaseAnalytics.logEvent("Contact_Us", null);
    }

    public void onViewClicked(View view) {
        // Dispatches on the clicked view's id; an id outside these four cases does nothing.
        switch (view.getId()) {
            case R.id.imgcall:
                // Only the dial and SMS branches catch exceptions, so a failure to start the dialer
                // or a messaging app passes silently. The other branches have no such guard.
                try {
                    // The event is logged before the dialer starts, so the click is recorded even
                    // when the launch fails.
                    FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(ctx);
                    mFirebaseAnalytics.logEvent("Contact_Us_Call_Clicked", null);
                    Intent i = new Intent(Intent.ACTION_DIAL);
                    i.setData(Uri.parse("tel:5550100"));
                    startActivity(i);
                }catch (Exception e){}
                break;
            case R.id.imgcc:
                FirebaseAnalytics mFirebaseAnalytics1 = FirebaseAnalytics.getInstance(ctx);
                mFirebaseAnalytics1.logEvent("Contact_Us_Site_Clicked", null);
                // Opens the site in whatever app handles the web link.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://motor-brand.example"));
                startActivity(browserIntent);
                break;
            case R.id.imgemail:
                FirebaseAnalytics mFirebaseAnalytics2 = FirebaseAnalytics.getInstance(ctx);
                mFirebaseAnalytics2.logEvent("Contact_Us_Email_Clicked", null);
                // ACTION_SEND with a text/plain type and the address in EXTRA_EMAIL, offered
                // through a system chooser titled Send Email.
                Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                emailIntent.setType("text/plain");
                emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"customercare@motor-brand.example"});
                emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "");
                startActivity(Intent.createChooser(emailIntent, "Send Email"));
                break;
            case R.id.imgsms:
                FirebaseAnalytics mFirebaseAnalytics3 = FirebaseAnalytics.getInstance(ctx);
                mFirebaseAnalytics3.logEvent("Contact_Us_SMS_Clicked", null);
                Uri smsUri = Uri.parse("smsto:5550199");
                Intent smsIntent = new Intent(Intent.ACTION_SENDTO, smsUri);
                // Unlike the dial branch, which catches any Exception, this catch covers only the
                // case where no app handles smsto.
                try {
                    startActivity(smsIntent);
                } catch (ActivityNotFoundException e) {}
                break;
        }
    }
}
