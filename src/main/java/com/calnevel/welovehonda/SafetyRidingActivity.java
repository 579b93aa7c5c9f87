/*
 * Shows a tabbed ViewPager of three pages built from riding info, location and contact lists
 * fetched from the server. onCreate binds the views, shows a loading dialog and starts the three
 * requests. Each callback stores its list, sets its own flag on success or failure, and calls
 * cekdismisdialog. Only when all three flags are set does that close the dialog and run
 * setupFragment. setupFragment builds the page fragments from the stored lists, links the tabs to
 * the pager, styles them and opens the page named by the "tid" extra. Page changes then recolour
 * the tabs and log an analytics event.
 */
package com.calnevel.welovehonda;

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
import com.calnevel.welovehonda.data.listdata;
import com.calnevel.welovehonda.data.riding_contact;
import com.calnevel.welovehonda.data.riding_info;
import com.calnevel.welovehonda.data.riding_location;
import com.calnevel.welovehonda.fragment.BaseFragmentInterface;
import com.calnevel.welovehonda.fragment.RidingContactFragment;
import com.calnevel.welovehonda.fragment.RidingFragment;
import com.calnevel.welovehonda.fragment.RidingLocationFragment;
import com.calnevel.welovehonda.util.CanScrollViewPager;
import com.calnevel.welovehonda.util.CustomTabLayout;
import com.calnevel.welovehonda.util.function;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SafetyRidingActivity extends BaseActivity {
    @BindView(R.id.imgmenu) ImageView imgmenu;
    @BindView(R.id.imgnotif) ImageView imgnotif;
    @BindView(R.id.tnotif) TextView tnotif;

    @BindView(R.id.tabs) CustomTabLayout tabs;
    @BindView(R.id.container) CanScrollViewPager mViewPager;

    @BindView(R.id.imgsearch) ImageView imgsearch;
    @BindView(R.id.tactionbartitle)
    TextView tactionbartitle;

    @BindView(R.id.bottombar)
    LinearLayout linearLayout5;

    /**
     * These lists start empty and stay empty when a request fails or returns no data, so each page
     * is still built, just without items.
     */
    List<riding_info> lsRidingInfo = new ArrayList<>();
    List<riding_contact> lsRidingContact = new ArrayList<>();
    List<riding_location> lsRidingLocation = new ArrayList<>();
    /**
     * Filled from the location response's description and passed to the location page; it keeps
     * its initial value if the response carries none.
     */
    String sDescription = "";
    private FragmentAdapter mSectionsPagerAdapter;
    private List<BaseFragmentInterface> lsFragment;

    /**
     * There is one flag per request, set in both the success and the failure callback, so a failed
     * request never holds the loading dialog open.
     */
    boolean hasinfo=false,haslocation=false,hascontact=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dealer);
        ButterKnife.bind(this);

        // The dealer layout is reused, so the title, the back button and the hidden header icons
        // are set here.
        tactionbartitle.setText("Safety Riding");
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

        // The dialog stays up until cekdismisdialog sees all three flags set.
        showLoadingDialog();

        // The three requests run concurrently and may finish in any order; the constant "1" is
        // passed unchanged to each one.
        APIServices.generateService(ctx).getRidingInfo("1", new Callback<listdata<riding_info>>() {
            @Override
            public void success(listdata<riding_info> ridingInfoResult, Response response) {

                // A null result or null data leaves the list as it was; otherwise the list is
                // replaced, not appended to.
                if(ridingInfoResult!=null && ridingInfoResult.getData()!=null){
                    lsRidingInfo.clear();
                    lsRidingInfo.addAll(ridingInfoResult.getData());
                }
                hasinfo = true;
                cekdismisdialog();
            }

            @Override
            public void failure(RetrofitError error) {
                hasinfo = true;
                cekdismisdialog();
            }
        });

        APIServices.generateService(ctx).getRidingLocation("1", new Callback<listdata<riding_location>>() {
            @Override
            public void success(listdata<riding_location> ridingLocationResult, Response response) {
                if(ridingLocationResult!=null && ridingLocationResult.getData()!=null){
                    lsRidingLocation.clear();
                    lsRidingLocation.addAll(ridingLocationResult.getData());
                }
                // The description is read separately from data, so a response with a description
                // but no items still sets it.
                if(ridingLocationResult!=null && ridingLocationResult.getDescription()!=null)
                    sDescription = ridingLocationResult.getDescription();
                haslocation=true;
                cekdismisdialog();
            }

            @Override
            public void failure(RetrofitError error) {
                haslocation=true;
                cekdismisdialog();
            }
        });

        APIServices.generateService(ctx).getRidingContact("1", new Callback<listdata<riding_contact>>() {
            @Override
            public void success(listdata<riding_contact> ridingContactResult, Response response) {
                if(ridingContactResult!=null && ridingContactResult.getData()!=null){
                    lsRidingContact.clear();
                    lsRidingContact.addAll(ridingContactResult.getData());
                }
                hascontact=true;
                cekdismisdialog();
            }

            @Override
            public void failure(RetrofitError error) {
                hascontact=true;
                cekdismisdialog();
            }
        });
    }

    /**
     * The callback that arrives last sees all three flags true and triggers setupFragment; earlier
     * ones return without effect. Example: info and contact answer first and set two flags, then
     * the location callback sets the third and the pages are built.
     */
    private void cekdismisdialog(){
        if(hasinfo && hascontact && haslocation){
            dismisLoadingDialog();
            setupFragment();
        }
    }

    /**
     * Must run after all three lists are filled, because each fragment is created from its list as
     * it is now. Page order is info at 0, location at 1 and contact at 2, which is also how "tid"
     * and the analytics index pages.
     */
    public void setupFragment(){
        lsFragment = new ArrayList<>();
        lsFragment.clear();
        lsFragment.add(RidingFragment.Instantiate(lsRidingInfo,"Detail Info"));
        lsFragment.add(RidingLocationFragment.Instantiate(lsRidingLocation,"Lokasi",sDescription));
        lsFragment.add(RidingContactFragment.Instantiate(lsRidingContact,"Kontak\nTrainer"));
        mSectionsPagerAdapter = new FragmentAdapter(getSupportFragmentManager(),lsFragment);
        mViewPager.setAdapter(mSectionsPagerAdapter);
        // setupWithViewPager creates the tab views from the adapter, so setuptab must run after it
        // to find them.
        tabs.setupWithViewPager(mViewPager);
        setuptab();
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Starts at -1 so the first page the pager rests on, including page 0 right after
            // setup, counts as new.
            private int lastLoggedPage = -1;

            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // Acts only once the pager has come to rest on a new page, not on every frame
                // of a swipe.
                if (v != 0 || i == lastLoggedPage) {
                    return;
                }
                lastLoggedPage = i;

                // Recolours every tab when the pager settles, so the highlight follows the
                // selected page.
                permakTabs();
                // Any exception from analytics or the title lookup is printed and swallowed, so
                // paging carries on.
                try {
                    // generate firebase event
                    FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(ctx);
                    // The event name comes from the page title with spaces replaced, e.g. "Detail
                    // Info" gives "Safety_Riding_Detail_Info"; i is the page the pager rests on.
                    mFirebaseAnalytics.logEvent("Safety_Riding_" + lsFragment.get(i).getTitle().replace(" ", "_"), null);
                } catch (Exception e){ e.printStackTrace();}
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

            @Override
            public void onPageSelected(int i) {

            }
        });

        // The "tid" extra picks the starting page and defaults to 0 when absent; for example, 2
        // scrolls smoothly to the contact page.
        mViewPager.setCurrentItem(getIntent().getIntExtra("tid",0), true);
    }

    /**
     * Assumes the tab strip is the first child of tabs and that each tab view's second child is
     * its TextView; another structure would make these casts fail. Fixed mode with fill gravity
     * spreads the tabs across the full width.
     */
    private void setuptab(){
        // set tab
        tabs.setTabGravity(TabLayout.GRAVITY_FILL);
        tabs.setTabMode(TabLayout.MODE_FIXED);
        LinearLayout tabStrip = ((LinearLayout) tabs.getChildAt(0));
        for(int i = 0; i < tabs.getTabCount(); i++) {
            tabStrip.setPadding(0,0,0,0);
            LinearLayout tab = (LinearLayout) tabStrip.getChildAt(i);
            if (tab != null){
                int xdp = 20;
                int ydp = 20;
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(function.dp2px(ctx,xdp), function.dp2px(ctx,ydp));
                lp.setMargins(0, 0, 0, function.dp2px(ctx,-3));
                TextView btntab = (TextView) tab.getChildAt(1);
                // Gives each label 10 dp horizontal and 3 dp vertical padding, a transparent
                // background and a 200 dp width, each converted to pixels by function.dp2px.
                btntab.setPadding(function.dp2px(ctx,10), function.dp2px(ctx,3), function.dp2px(ctx,10), function.dp2px(ctx,3));
                btntab.setBackgroundColor(Color.TRANSPARENT);
                btntab.getLayoutParams().width = function.dp2px(ctx,200);
            }
        }
    }

    /**
     * Runs after each settled page change, turning the selected tab's label white and every other
     * label grey (#888888), using the same child layout that setuptab assumes.
     */
    private void permakTabs(){
        // highlight the selected tab's text
        LinearLayout tabStrip = ((LinearLayout) tabs.getChildAt(0));
        for(int i = 0; i < tabs.getTabCount(); i++) {
            LinearLayout tab = (LinearLayout) tabStrip.getChildAt(i);
            TextView btntab = (TextView) tab.getChildAt(1);
            if(tabs.getSelectedTabPosition() == i){
                btntab.setTextColor(Color.WHITE);
            }else{
                btntab.setTextColor(Color.parseColor("#888888"));
            }
        }
    }
}
