/*
 * Shows a tab bar over a pager whose single page is either a plain reminder page or a reminder
 * dashboard built from license and registration data. onCreate binds the views, sets up the
 * sliding menu and fetches reminder data. Only after that request succeeds does setupFragment
 * build the pager, style the tabs and start logging page views. mSIM and mSTNK carry the data
 * between the callback, setupFragment and onActivityResult, which replaces them when a result
 * arrives with request code RC_SIM or RC_STNK.
 */
package com.calnevel.welovehonda;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.calnevel.welovehonda.API.APIServices;
import com.calnevel.welovehonda.adapter.FragmentAdapter;
import com.calnevel.welovehonda.data.reminderdata;
import com.calnevel.welovehonda.data.sim;
import com.calnevel.welovehonda.data.stnk;
import com.calnevel.welovehonda.fragment.BaseFragmentInterface;
import com.calnevel.welovehonda.fragment.ReminderDashboardFragment;
import com.calnevel.welovehonda.fragment.ReminderFragment;
import com.calnevel.welovehonda.util.CanScrollViewPager;
import com.calnevel.welovehonda.util.CustomTabLayout;
import com.calnevel.welovehonda.util.function;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ActivityActivity extends BaseActivity {

    private FragmentAdapter mSectionsPagerAdapter;
    @BindView(R.id.imgmenu)
    ImageView imgmenu;
    @BindView(R.id.imgnotif)
    ImageView imgnotif;
    @BindView(R.id.tabs)
    CustomTabLayout tabs;
    @BindView(R.id.container)
    CanScrollViewPager mViewPager;
    @BindView(R.id.imgsearch)
    ImageView imgsearch;
    @BindView(R.id.tactionbartitle)
    TextView tactionbartitle;
    @BindView(R.id.tnotif)
    TextView tnotif;
    private List<BaseFragmentInterface> lsFragment;
    /**
     * Request codes compared in onActivityResult, where 1 reads the "sim" extra and 2 reads the
     * "stnk" extra.
     */
    public final int RC_SIM = 1;
    public final int RC_STNK = 2;

    public sim mSIM;
    public stnk mSTNK;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dealer);
        ButterKnife.bind(this);
        tactionbartitle.setText("Aktifitas");
        setupSlidingMenu();
        imgmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menu.toggle();
            }
        });

        showLoadingDialog();
        APIServices.generateService(ctx).getReminder("1", new Callback<reminderdata>(){

            @Override
            public void success(reminderdata r, Response response) {
                dismisLoadingDialog();
                if (r!=null){
                    // Both lists must be non-empty for either field to be set; if only one list
                    // has entries, both fields keep their previous values.
                    if (r.getDriver_license()!=null&&r.getDriver_license().size()>0&&r.getVehicle_registration()!=null&&r.getVehicle_registration().size()>0){
                        mSIM = r.getDriver_license().get(0);
                        mSTNK = r.getVehicle_registration().get(0);
                    }
                }
                // setupFragment runs even when r is null, and then the current mSIM and mSTNK
                // alone decide the page; on failure it is not called, so the pager gets no
                // adapter.
                setupFragment();
            }

            @Override
            public void failure(RetrofitError error) {
                dismisLoadingDialog();
                showMessage("error");
            }
        });


    }

    public void setupFragment(){
        lsFragment = new ArrayList<BaseFragmentInterface>();
        lsFragment.clear();
        // The dashboard is chosen when either mSIM or mSTNK has a non-empty license number, and
        // ReminderFragment only when neither does. For example, with mSIM null and an mSTNK
        // holding a three-character number, the outer test is true and the inner one false, so the
        // dashboard is added.
        if (mSIM==null||mSIM.getLicense_number().length()==0) {
            if (mSTNK==null||mSTNK.getLicense_number().length()==0) {
                lsFragment.add(ReminderFragment.Instantiate());
            }
            else
                lsFragment.add(ReminderDashboardFragment.Instantiate(mSIM,mSTNK));
        }
        else lsFragment.add(ReminderDashboardFragment.Instantiate(mSIM,mSTNK));
        mSectionsPagerAdapter = new FragmentAdapter(getSupportFragmentManager(), lsFragment);
        mViewPager.setAdapter(mSectionsPagerAdapter);
        // The tab bar is tied to the pager after the adapter is set so that its tabs come from the
        // adapter's pages, and setuptab then styles those tabs.
        tabs.setupWithViewPager(mViewPager);
        setuptab();
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Starts at -1 so that the first rest on page 0 counts as new and is logged.
            private int lastLoggedPage = -1;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Acts only once the pager has come to rest on a new page, not on every frame
                // of a swipe.
                if (positionOffset != 0 || position == lastLoggedPage) {
                    return;
                }
                lastLoggedPage = position;
                permakTabs();
                try {
                    FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(ctx);
                    // The event name joins "Aktifitas_" with the page title, with spaces turned
                    // into underscores, so a title "My Page" gives "Aktifitas_My_Page"; any
                    // exception while building or logging it is caught and only printed.
                    mFirebaseAnalytics.logEvent("Aktifitas_" + lsFragment.get(position).getTitle().replace(" ","_"), null);
                }catch (Exception e){e.printStackTrace();}
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The starting page comes from the "tid" intent extra and defaults to 0.
        mViewPager.setCurrentItem(getIntent().getIntExtra("tid",0),true);
    }

    private void setuptab(){
        tabs.setTabGravity(TabLayout.GRAVITY_FILL);
        tabs.setTabMode(TabLayout.MODE_FIXED);

        // Child 0 of the tab layout is taken as the strip that holds one LinearLayout per tab, and
        // child 1 of each tab as its TextView; the casts depend on that view structure.
        LinearLayout slidingTabStrip = (LinearLayout) tabs.getChildAt(0);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            slidingTabStrip.setPadding(0, 0, 0, 0);
            LinearLayout v = (LinearLayout) slidingTabStrip.getChildAt(i);
            if (v != null) {

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(function.dp2px(ctx, 20), function.dp2px(ctx, 20));
                layoutParams.setMargins(0, 0, 0, function.dp2px(ctx, -3));

                TextView tv = ((TextView) v.getChildAt(1));
                tv.setTextSize(10f);
                tv.setPadding(function.dp2px(ctx, 10), function.dp2px(ctx, 3), function.dp2px(ctx, 10), function.dp2px(ctx, 3));
                tv.setBackgroundColor(0);
                // Each tab label gets 10-unit text, a transparent background and a width of
                // function.dp2px applied to 200.
                tv.getLayoutParams().width = function.dp2px(ctx, 200);
            }
        }
    }
    /**
     * Recolors the labels so that the selected tab's text is white and all others are gray; the
     * pager listener runs this each time it comes to rest on a new page.
     */
    private void permakTabs(){
        LinearLayout slidingTabStrip = (LinearLayout) tabs.getChildAt(0);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            LinearLayout v = (LinearLayout) slidingTabStrip.getChildAt(i);
            TextView tv = ((TextView) v.getChildAt(1));
            if (tabs.getSelectedTabPosition() == i) {
                tv.setTextColor(Color.WHITE);
            } else {
                tv.setTextColor(Color.parseColor("#888888"));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_SIM && resultCode == RESULT_OK) {
            // Only the fields are replaced here; this method does not rebuild the page already in
            // the pager.
            mSIM = (sim) data.getSerializableExtra("sim");
        }
        else
        if (requestCode == RC_STNK && resultCode == RESULT_OK) {
            mSTNK = (stnk) data.getSerializableExtra("stnk");
        }
    }
}
