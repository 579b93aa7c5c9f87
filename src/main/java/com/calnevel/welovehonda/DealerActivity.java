/*
 * Shows dealers in a tabbed pager, with one tab per dealer type, or a single electric-vehicle tab
 * when the "isEV" extra is true. onCreate reads the intent extras and requests the dealer list for
 * the chosen service, province and city. It then sorts the result into ls1 to ls3 by matching each
 * dealer's category id against the first three entries of dealertypes. setupFragment rebuilds the
 * fragments, adapter, tabs and page listener from those lists; the listener recolours tab titles
 * through permakTabs and logs one analytics event per settled page. setupFragment runs once right
 * after the request is sent, with empty lists, and again when a non-empty result arrives.
 */
package com.calnevel.welovehonda;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.calnevel.welovehonda.API.APIServices;
import com.calnevel.welovehonda.adapter.FragmentAdapter;
import com.calnevel.welovehonda.data.dealer;
import com.calnevel.welovehonda.data.dealer_type;
import com.calnevel.welovehonda.data.listdata;
import com.calnevel.welovehonda.fragment.BaseFragmentInterface;
import com.calnevel.welovehonda.fragment.DealerFragment;
import com.calnevel.welovehonda.util.CanScrollViewPager;
import com.calnevel.welovehonda.util.CustomTabLayout;
import com.calnevel.welovehonda.util.function;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class DealerActivity extends BaseActivity {
    /**
     * The {@link ViewPager} that will host the section contents.
     */
    CanScrollViewPager mViewPager;
    /**
     * These view fields are assigned by DealerActivity$$ViewBinder during ButterKnife.bind, so
     * they are null until then and must stay visible to that class within the package.
     */
    CustomTabLayout tabs;
    ImageView imgmenu;
    ImageView imgnotif;
    ImageView imgsearch;
    TextView tnotif;
    TextView tactionbartitle;

    /**
     * One fragment per tab, in tab order; the page listener indexes into it by pager position to
     * read the title it logs.
     */
    private List<BaseFragmentInterface> lsFragment;
    private FragmentAdapter mSectionsPagerAdapter;


    // dealers grouped by the first, second and third dealer type
    List<dealer> ls1, ls2, ls3;
    /**
     * Received from the intent; only the first three entries get dealer lists and tabs, so any
     * type after index 2 is ignored.
     */
    List<dealer_type> dealertypes;

    /**
     * When true, every returned dealer goes into ls1 and a single fixed tab is shown instead of
     * one tab per type.
     */
    boolean isEV = false;

    /**
     * Kept in a field so that a rebuild can remove the previous listener before adding a new one.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dealer);
        // Binding must follow setContentView, because the views are looked up in the layout that
        // was just inflated.
        ButterKnife.bind(this);
        isEV = getIntent().getBooleanExtra("isEV", false);

        tactionbartitle.setText("Dealer");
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

        dealertypes = (List<dealer_type>) getIntent().getSerializableExtra("types");
        // Without the types there is no tab set to build, so the screen closes; the return keeps
        // the rest of onCreate away from the null list.
        if (dealertypes == null) {
            finish();
            return;
        }

        // The lists exist before the request is sent, so the setupFragment call at the end of
        // onCreate can build empty tabs straight away.
        ls1 = new ArrayList<>();
        ls2 = new ArrayList<>();
        ls3 = new ArrayList<>();
        showLoadingDialog();
        // The preference value sent with the request is "1" in EV mode and "2" otherwise.
        String pref = "2";
        if (isEV) pref = "1";
        // The tid, pid and cid string extras are passed through as they are; when one is absent,
        // getStringExtra supplies null.
        APIServices.generateService(ctx).getDealer("1", getIntent().getStringExtra("tid")
                , getIntent().getStringExtra("pid")
                , getIntent().getStringExtra("cid")
                , pref, new Callback<listdata<dealer>>() {
                    @Override
                    public void success(listdata<dealer> dealerlistdata, Response response) {
                        dismisLoadingDialog();
                        // A null or empty response, like a failure, leaves in place the empty tabs
                        // built when onCreate ended.
                        if (dealerlistdata != null && dealerlistdata.getData() != null && dealerlistdata.getData().size() > 0) {
                            ls1.clear();
                            ls2.clear();
                            ls3.clear();
                            for (dealer d : dealerlistdata.getData()) {
                                if (isEV) {
                                    ls1.add(d);
                                } else {
                                    // The first match wins, and a dealer whose category matches
                                    // none of the first three type ids is dropped. For example,
                                    // with type ids "1", "2" and "3", a dealer with category "2"
                                    // goes to ls2. The comparison ignores case.
                                    if (!dealertypes.isEmpty() && d.getCategory().getId().equalsIgnoreCase(dealertypes.get(0).getId())) {
                                        ls1.add(d);
                                    } else if (dealertypes.size() > 1 && d.getCategory().getId().equalsIgnoreCase(dealertypes.get(1).getId())) {
                                        ls2.add(d);
                                    } else if (dealertypes.size() > 2 && d.getCategory().getId().equalsIgnoreCase(dealertypes.get(2).getId())) {
                                        ls3.add(d);
                                    }
                                }
                            }
                            // The fragments are rebuilt so that the tabs show the lists that were
                            // just filled.
                            setupFragment();
                            setuptab();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        dismisLoadingDialog();
                    }
                });
        // Runs while the request is still in flight, so the pager and tabs exist, with empty
        // lists, before any response arrives.
        setupFragment();
    }

    public void setupFragment() {
        // A new list on each call means fragments from an earlier build are not reused.
        lsFragment = new ArrayList<>();
        lsFragment.clear();
        if (isEV) {
            // The EV tab uses a locally built type with a fixed name and id "4", not an entry from
            // dealertypes.
            dealer_type dt = new dealer_type();
            dt.setBody("Dealer sepeda motor listrik Contoso");
            dt.setDescription("Dealer sepeda motor listrik Contoso");
            dt.setImage("http://dealer-app.example/static/images/Regular-Resized-250px.png");
            dt.setImage_description("http://dealer-app.example/static/images/Regular-Resized-250px.png");
            dt.setName("Dealer EV");
            dt.setId("4");
            lsFragment.add(DealerFragment.Instantiate(ls1, dt.getName(), dt));
        } else {
            // Indexes 0, 1 and 2 pair with ls1, ls2 and ls3; for larger indexes no branch matches
            // and no fragment is added.
            for (int i = 0; i < dealertypes.size(); i++) {
                if (i == 0)
                    lsFragment.add(DealerFragment.Instantiate(ls1, dealertypes.get(i).getName(), dealertypes.get(i)));
                else if (i == 1)
                    lsFragment.add(DealerFragment.Instantiate(ls2, dealertypes.get(i).getName(), dealertypes.get(i)));
                else if (i == 2)
                    lsFragment.add(DealerFragment.Instantiate(ls3, dealertypes.get(i).getName(), dealertypes.get(i)));
            }
        }

        // Each call replaces the adapter, so the pager shows only the fragments from this build.
        mSectionsPagerAdapter = new FragmentAdapter(getSupportFragmentManager(), lsFragment);

        try {
            mViewPager.setAdapter(mSectionsPagerAdapter);
        } catch (Exception ee) {

        }

        // setupWithViewPager creates the tabs from the adapter, so setuptab must run after it;
        // before this point there are no tab views to style.
        tabs.setupWithViewPager(mViewPager);
        setuptab();

        // Without this removal, each rebuild would stack another listener and log every page once
        // per build.
        if (pageChangeListener != null) mViewPager.removeOnPageChangeListener(pageChangeListener);
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            // Lives in each listener instance, so after a rebuild the first page that settles is
            // logged again.
            private int lastLoggedPage = -1;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Acts only once the pager has come to rest on a new page, not on every frame
                // of a swipe.
                if (positionOffset != 0 || position == lastLoggedPage) {
                    return;
                }
                // Recorded before logging, so a page whose logging throws still counts as handled
                // and is not retried on later frames.
                lastLoggedPage = position;
                // The event name is "Dealer_" plus
                // the page title with spaces turned into underscores; for example, "Dealer EV"
                // gives "Dealer_EV".
                permakTabs();
                try {
                    Bundle bundle = null;
                    FirebaseAnalytics.getInstance(ctx).logEvent("Dealer_" + lsFragment.get(position).getTitle().replace(" ", "_"), bundle);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        mViewPager.addOnPageChangeListener(pageChangeListener);
        mViewPager.setCurrentItem(getIntent().getIntExtra("tid",0), true);
    }

    /**
     * Restyles each tab view. It takes the first child of tabs as the strip that holds the tab
     * views, treats child 1 of each tab view as the title TextView, and sets a 10 sp text size, 10
     * dp by 3 dp padding, a transparent background and a 200 dp width.
     */
    private void setuptab()
    {
        // fill gravity, fixed tab mode
        tabs.setTabGravity(0);
        tabs.setTabMode(1);
        LinearLayout tabLayout = ((LinearLayout) tabs.getChildAt(0));

        for (int j = 0; j < tabs.getTabCount(); j++) {
            tabLayout.setPadding(0,0,0,0);
            LinearLayout tabView = (LinearLayout) tabLayout.getChildAt(j);
            if(tabView != null)
            {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(function.dp2px(ctx,20), function.dp2px(ctx,20));
                lp.setMargins(0,0,0,function.dp2px(ctx,-3));
                TextView title = (TextView) tabView.getChildAt(1);
                title.setTextSize(10);
                title.setPadding(function.dp2px(ctx,10),function.dp2px(ctx,3),function.dp2px(ctx,10),function.dp2px(ctx,3));
                title.setBackgroundColor(Color.TRANSPARENT);
                // function.dp2px converts the 200 dp width to pixels for the current display
                // before it is stored in the title's layout params.
                title.getLayoutParams().width =  function.dp2px(ctx,200);
            }
        }
    }

    /**
     * Colours the title of the selected tab white and the other titles grey (#888888). The page
     * listener calls it whenever the pager settles, so the colours follow the current page. It
     * relies on the same child layout as setuptab.
     */
    private void permakTabs()
    {
        LinearLayout tabLayout = ((LinearLayout) tabs.getChildAt(0));
        for (int j = 0; j < tabs.getTabCount(); j++)
        {
            LinearLayout tabView = (LinearLayout) tabLayout.getChildAt(j);
            TextView title = (TextView) tabView.getChildAt(1);
            if(tabs.getSelectedTabPosition() == j)
            {
                title.setTextColor(Color.WHITE);
            }
            else
            {
                title.setTextColor(Color.parseColor("#888888"));
            }
        }
    }
}
