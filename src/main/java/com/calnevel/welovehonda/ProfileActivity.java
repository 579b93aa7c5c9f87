/*
 * Shows the signed-in user's profile. onCreate inflates and binds the layout, sets the title and
 * sliding menu, and then requests the profile for the stored "uid" preference; initiateProfile
 * fills the views when the response arrives. The logout button clears the session and returns to
 * MainActivity, and the history button opens the tour plan screen in history mode. Each creation
 * also logs a "Profile_Page" analytics event.
 */
package com.calnevel.welovehonda;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.calnevel.welovehonda.API.APIServices;
import com.calnevel.welovehonda.data.data;
import com.calnevel.welovehonda.data.user;
import com.calnevel.welovehonda.util.function;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ProfileActivity extends BaseActivity {
    ImageView imgmenu;
    ImageView imgsearch;
    ImageView imgnotif;
    TextView tnotif;
    TextView tactionbartitle;
    TextView tname;
    ImageView imglevel;
    TextView tlevel;
    TextView tstatus;
    TextView ttopjourney;
    TextView tpoinhcid;
    TextView ttopcheckin;
    Button blogout;
    Button bhistory;
    TextView tpoinapp;
    TextView tdesc;

    /**
     * Stays null until the profile request succeeds, so initiateProfile draws nothing before then.
     */
    user mUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        ButterKnife.bind(this);
        tactionbartitle.setText("Profil");

        // The menu must be set up before the menu button can toggle it.
        setupSlidingMenu();
        imgmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menu.toggle();
            }
        });

        // Calling API
        showLoadingDialog();
        // The call is asynchronous, so the views stay empty until success. On failure the error is
        // printed, the dialog is closed, and the profile is never filled.
        APIServices.generateService(ctx).getUserProfile("1", function.getPreverence(ctx, "uid"), new Callback<data<user>>() {
            @Override
            public void success(data<user> userData, Response response) {
                dismisLoadingDialog();
                mUser = userData.getData();
                initiateProfile();
            }

            @Override
            public void failure(RetrofitError error) {
                error.printStackTrace();
                dismisLoadingDialog();
            }
        });

        blogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                function.doLogout(ctx);
                Intent intent = new Intent(ctx, MainActivity.class);
                // CLEAR_TOP closes any activities above an existing MainActivity in the task, and
                // finish removes this screen, so back does not return to the logged-out profile.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });

        bhistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ctx, TourPlanActivity.class);
                // The flag opens TourPlanActivity in history mode rather than its default view.
                intent.putExtra("history", true);
                startActivity(intent);
            }
        });


        FirebaseAnalytics.getInstance(ctx).logEvent("Profile_Page", null);

    }

    /**
     * Does nothing when the user is null. When profile_user is null, the status, points and level
     * text are skipped and the newbie icon is shown.
     */
    void initiateProfile() {
        if (mUser != null) {
            tname.setText("Hai, " + mUser.getFirst_name() + " " + mUser.getLast_name());
            if (mUser.getProfile_user() != null)
                tstatus.setText("Status : " + mUser.getProfile_user().getDesc_status());
            ttopcheckin.setText("Urutan " + mUser.getTop_check_in_rank());
            ttopjourney.setText("Urutan " + mUser.getTop_journey_rank());
            if (mUser.getProfile_user() != null) {
                tpoinhcid.setText(mUser.getProfile_user().getTotal_point_hcid());
                tpoinapp.setText(mUser.getProfile_user().getTotal_point_welovehonda());
                tlevel.setText(mUser.getProfile_user().getDesc_medal_type());
            }
            tdesc.setText(getResources().getText(R.string.HCID));

            // Medal type "1" shows gold, "2" platinum and "3" bronze, compared ignoring case. A
            // null value, any other value or a missing profile shows the newbie icon.
            if (mUser.getProfile_user() != null && mUser.getProfile_user().getMedal_type() != null && mUser.getProfile_user().getMedal_type().equalsIgnoreCase("1"))
                imglevel.setImageResource(R.drawable.icon_gold_profil);
            else if (mUser.getProfile_user() != null && mUser.getProfile_user().getMedal_type() != null && mUser.getProfile_user().getMedal_type().equalsIgnoreCase("2"))
                imglevel.setImageResource(R.drawable.icon_platinum_profil);
            else if (mUser.getProfile_user() != null && mUser.getProfile_user().getMedal_type() != null && mUser.getProfile_user().getMedal_type().equalsIgnoreCase("3"))
                imglevel.setImageResource(R.drawable.icon_bronze_profil);
            else
                imglevel.setImageResource(R.drawable.icon_newbie_profil);
        }
    }
}
