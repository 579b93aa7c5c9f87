/*
 * Shows two tabbed lists of top users, one of journeys and one of check-ins, in a pager whose tab
 * strip is restyled by hand. onCreate builds the pager at once with empty lists, then requests
 * journeys and, only after that succeeds, check-ins. When both arrive, the two public lists are
 * refilled and the pager is rebuilt from them. A page-scroll listener recolours the tabs so the
 * selected one stands out.
 */
package com.calnevel.welovehonda;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.calnevel.welovehonda.API.APIServices;
import com.calnevel.welovehonda.adapter.FragmentAdapter;
import com.calnevel.welovehonda.data.listdata;
import com.calnevel.welovehonda.data.user_checkin;
import com.calnevel.welovehonda.data.user_journey;
import com.calnevel.welovehonda.fragment.BaseFragmentInterface;
import com.calnevel.welovehonda.fragment.TopUserCheckinListFragment;
import com.calnevel.welovehonda.fragment.TopUserJourneyListFragment;
import com.calnevel.welovehonda.util.CanScrollViewPager;
import com.calnevel.welovehonda.util.CustomTabLayout;
import com.calnevel.welovehonda.util.function;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class TourPlanTopUserActivity extends BaseTourPlanActivity {

    String TITLE = "Perjalanan";

    /**
     * Both lists are filled only in the success callbacks, so they stay empty if a request fails.
     */
    public List<user_journey> lsJourney = new ArrayList<>();
    public List<user_checkin> lsCheckin = new ArrayList<>();


    CustomTabLayout tabs;
    CanScrollViewPager mViewPager;
    private FragmentAdapter mSectionsPagerAdapter;
    List<BaseFragmentInterface> lsFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tour_plan_top_user);

        ButterKnife.bind(this);
        init(6);

        ctx.showLoadingDialog();
        // The check-in request is nested in the journey success callback, so a failed journey
        // request leaves both lists empty and sends no check-in request. Either failure just
        // closes the loading dialog.
        APIServices.generateService(ctx).getTopUserJourney("1", new Callback<listdata<user_journey>>() {
            @Override
            public void success(listdata<user_journey> userJourneylistdata, Response response) {
                lsJourney.clear();
                lsJourney.addAll(userJourneylistdata.getData());

                APIServices.generateService(ctx).getTopUserCheckIn("1", new Callback<listdata<user_checkin>>() {
                    @Override
                    public void success(listdata<user_checkin> userCheckinlistdata, Response response) {
                        ctx.dismisLoadingDialog();
                        lsCheckin.clear();
                        lsCheckin.addAll(userCheckinlistdata.getData());


                        // Rebuilds the fragments and adapter so the pager shows the lists that
                        // were just filled.
                        setupFragment();
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        ctx.dismisLoadingDialog();
                    }
                });

            }

            @Override
            public void failure(RetrofitError error) {
                ctx.dismisLoadingDialog();

            }
        });


        // Runs before the requests return, so tabs exist at once. setuptab comes after it because
        // it styles the tabs present once the tab layout is linked to the pager.
        setupFragment();
        setuptab();
        FirebaseAnalytics.getInstance(ctx).logEvent("Tour_Plan_Top_User", null);
    }

    public void setupFragment() {
        // A fresh list on each call, so the adapter never receives fragments from an earlier
        // build.
        lsFragment = new ArrayList<BaseFragmentInterface>();
        lsFragment.clear();
        lsFragment.add(TopUserJourneyListFragment.Instantiate("Top Journey", lsJourney));
        lsFragment.add(TopUserCheckinListFragment.Instantiate("Top Checkin", lsCheckin));

        mSectionsPagerAdapter = new FragmentAdapter(getSupportFragmentManager(), lsFragment);
        try {
            // Any exception from setAdapter is swallowed, so the tab linking below still runs.
            mViewPager.setAdapter(mSectionsPagerAdapter);
        } catch (Exception ex) {
        }


        tabs.setupWithViewPager(mViewPager);

        // Each call adds another listener. The scroll callback reapplies the tab colours whenever
        // the pager moves.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                permakTabs();
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Sets fixed, filling tab mode and then reaches into the tab layout's view tree: child 0 is
     * cast to the LinearLayout strip, and in each tab child 1 is cast to the TextView label, so a
     * different tab structure breaks these casts. Labels get 7sp text, 5dp horizontal and 3dp
     * vertical padding, a transparent background (colour 0) and a 200dp width.
     */
    private void setuptab() {
        tabs.setTabGravity(CustomTabLayout.GRAVITY_FILL);
        tabs.setTabMode(CustomTabLayout.MODE_FIXED);
        LinearLayout tabStrip = ((LinearLayout)tabs.getChildAt(0));
        for(int i = 0; i < tabs.getTabCount(); i++) {
            tabStrip.setPadding(0,0,0,0);
            View tab = ((LinearLayout)tabStrip.getChildAt(i));

            if(tab != null){

                TextView txt = (TextView) ((LinearLayout)tab).getChildAt(1);
                txt.setTextSize(7);
                txt.setPadding(function.dp2px(ctx, 5),
                        function.dp2px(ctx, 3),
                        function.dp2px(ctx, 5),
                        function.dp2px(ctx, 3));
                txt.setBackgroundColor(0);
                txt.getLayoutParams().width = function.dp2px(ctx, 200);

            }
        }
    }

    // Highlights the selected tab and dims the others
    private void permakTabs(){
        // Runs on every onPageScrolled call and reads the tab layout's selected position, so the
        // colours follow it while swiping. It relies on the same strip and label child positions
        // as setuptab.
        LinearLayout tabStrip = ((LinearLayout)tabs.getChildAt(0));
        for(int i = 0; i < tabs.getTabCount(); i++) {
            LinearLayout tab = ((LinearLayout)tabStrip.getChildAt(i));


            TextView txt = (TextView) tab.getChildAt(1);

            if (tabs.getSelectedTabPosition() == i){
                txt.setTextColor(Color.WHITE);
                tab.setBackgroundColor(Color.parseColor("#e72230"));
            }
            else{
                tab.setBackgroundColor(Color.WHITE);
                // The unselected text colour is the selected background's red with an alpha byte
                // in front, so it shows as a faded red on white.
                txt.setTextColor(Color.parseColor("#55e72230"));
            }
        }
    }

}
