/*
 * Shows journey and check-in lists on two tabbed pages, filled from two chained server requests.
 * onCreateView first builds the pager and tabs over the empty shared lists, then requests journeys
 * and, only after that succeeds, check-ins; once both succeed the pager is rebuilt so fresh child
 * fragments read the filled lists. A loading dialog on the host, which must be a TourPlanActivity,
 * stays up until the chain ends. Tab colors are repainted on every page scroll.
 */
package com.calnevel.welovehonda.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnevel.welovehonda.API.APIServices;
import com.calnevel.welovehonda.R;
import com.calnevel.welovehonda.TourPlanActivity;
import com.calnevel.welovehonda.adapter.FragmentAdapter;
import com.calnevel.welovehonda.data.listdata;
import com.calnevel.welovehonda.data.user_checkin;
import com.calnevel.welovehonda.data.user_journey;
import com.calnevel.welovehonda.util.CanScrollViewPager;
import com.calnevel.welovehonda.util.CustomTabLayout;
import com.calnevel.welovehonda.util.function;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class TopUserFragment extends Fragment implements BaseFragmentInterface {

    String TITLE = "Perjalanan";

    @Override
    public String getTitle() {
        return TITLE;
    }

    public static TopUserFragment Instantiate(String title) {
        TopUserFragment fragmentJourney = new TopUserFragment();
        fragmentJourney.TITLE = title;


        return fragmentJourney;
    }

    List<BaseFragmentInterface> lsFragment;
    TourPlanActivity ctx;
    @BindView(R.id.tabs)
    CustomTabLayout tabs;
    /**
     * The child list fragments get these same list objects, so the callbacks below clear and
     * refill them in place rather than replacing them.
     */
    public List<user_journey> lsJourney= new ArrayList<>();
    public List<user_checkin> lsCheckin= new ArrayList<>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View inflate = inflater.inflate(R.layout.fragment_top_user, container, false);
        ButterKnife.bind(this, inflate);



        ctx=(TourPlanActivity) getActivity();
        ctx.showLoadingDialog();
        APIServices.generateService(ctx).getTopUserJourney("1", new Callback<listdata<user_journey>>() {
            @Override
            public void success(listdata<user_journey> content, Response response) {

                lsJourney.clear();
                lsJourney.addAll(content.getData());

                // Check-ins are fetched only after journeys succeed; if the journey request fails,
                // neither list is refilled and the pager is never rebuilt.
                APIServices.generateService(ctx).getTopUserCheckIn("1", new Callback<listdata<user_checkin>>() {
                    @Override
                    public void success(listdata<user_checkin> contentb, Response response) {
                        ctx.dismisLoadingDialog();
                        lsCheckin.clear();
                        lsCheckin.addAll(contentb.getData());

                        // Rebuilds the pager so that new child fragments are created over the
                        // refilled lists, unless the fragment has left its screen meanwhile.
                        if (isAdded()) setupFragment();

                    }

                    @Override
                    public void failure(RetrofitError error) {
                        ctx.dismisLoadingDialog();

                    }
                });
            }

            @Override
            public void failure(RetrofitError error) {
                // Every path that ends the request chain dismisses the loading dialog, so it stays
                // shown until one of them runs.
                ctx.dismisLoadingDialog();

            }
        });



        // The pager and tabs are built at once over the still-empty lists, so the screen exists
        // while the requests run; setuptab comes after so it styles the tabs linked to the pager.
        setupFragment();
        setuptab();
        return inflate;

    }

    @BindView(R.id.container)
    CanScrollViewPager mViewPager;

    private FragmentAdapter mSectionsPagerAdapter;

    /**
     * Called from onCreateView and again after both requests succeed; each call makes new child
     * fragments and a new adapter over the same two lists, and registers another page-change
     * listener.
     */
    public void setupFragment() {
        lsFragment = new ArrayList<>();

        lsFragment.clear();

        lsFragment.add(TopUserJourneyListFragment.Instantiate("Top Journey",lsJourney));
        lsFragment.add(TopUserCheckinListFragment.Instantiate("Top Checkin",lsCheckin));

        // The child fragment manager keeps the pages nested inside this fragment.
        mSectionsPagerAdapter = new FragmentAdapter(getChildFragmentManager(), lsFragment);

        // Set up the ViewPager with the sections adapter.
        mViewPager.setAdapter(mSectionsPagerAdapter);

        tabs.setupWithViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Repainting on every scroll callback lets the tab colors follow the selection
                // while the user swipes.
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

    private void setuptab() {

        // gravity fill, fixed mode
        tabs.setTabGravity(0);
        tabs.setTabMode(1);
        // The tab layout's first child is taken to be a strip of one LinearLayout per tab, with
        // each title TextView at child index 1; permakTabs reads the same structure.
        LinearLayout slidingTabStrip = (LinearLayout) tabs.getChildAt(0);
        for (int i = 0; i < tabs.getTabCount(); i++) {

            slidingTabStrip.setPadding(
                    0,
                    0,
                    0,
                    0);

            LinearLayout tab = (LinearLayout) slidingTabStrip.getChildAt(i);
            if (tab != null) {
                TextView tabTitle = (TextView) tab.getChildAt(1);
                // TextView.setTextSize with one argument uses scaled pixels, so this is 7sp.
                tabTitle.setTextSize(7);
                tabTitle.setPadding(function.dp2px(ctx,5),function.dp2px(ctx,3),function.dp2px(ctx,5),function.dp2px(ctx,3));
                tabTitle.setBackgroundColor(Color.TRANSPARENT);
                tabTitle.getLayoutParams().width = function.dp2px(ctx,200);
            }
        }

    }


    private void permakTabs() {


        LinearLayout slidingTabStrip = (LinearLayout) tabs.getChildAt(0);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            LinearLayout tab = (LinearLayout) slidingTabStrip.getChildAt(i);
            TextView tabTitle = (TextView) tab.getChildAt(1);

            // The selected tab gets a #e72230 background with white text; every other tab gets a
            // white background and text in the same color at alpha 0x55.
            if (tabs.getSelectedTabPosition() == i) {
                tabTitle.setTextColor(Color.WHITE);
                tab.setBackgroundColor(Color.parseColor("#e72230"));
            } else {
                tab.setBackgroundColor(Color.WHITE);
                tabTitle.setTextColor(Color.parseColor("#55e72230"));

            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
