/*
 * Runs the home screen: a grid of menu tiles that open other screens, an auto-advancing image
 * slider with dot indicators, and one-off startup work. onCreate binds views, counts launches and
 * starts remote requests for two dated menu tiles, the slider images and an ad. It also wires the
 * action bar, starts a timer thread that calls nextFrag every five seconds, and logs an analytics
 * event with the city and messaging token. Slider data flows from the getSlider callback into the
 * shared Sliders list, then into setupSlider, which builds SectionsPagerAdapter over that same
 * list and draws the dots. The survey methods ask questions one dialog at a time and post the
 * collected answers together.
 */
package com.calnevel.welovehonda;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.calnevel.welovehonda.API.APIServices;
import com.calnevel.welovehonda.adapter.ImageGridAdapter;
import com.calnevel.welovehonda.data.ads;
import com.calnevel.welovehonda.data.data;
import com.calnevel.welovehonda.data.detailschedule;
import com.calnevel.welovehonda.data.listdata;
import com.calnevel.welovehonda.data.nv;
import com.calnevel.welovehonda.data.product;
import com.calnevel.welovehonda.data.rating;
import com.calnevel.welovehonda.data.slider;
import com.calnevel.welovehonda.data.survey;
import com.calnevel.welovehonda.data.surveyquestion;
import com.calnevel.welovehonda.util.DialogUtil;
import com.calnevel.welovehonda.util.function;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * ctx, menu, log, getFCMID and the loading-dialog helpers used here are inherited rather than
 * declared in this class.
 */
public class MainActivity extends BaseActivity {

    /**
     * The {@link ViewPager} that will host the section contents.
     */
    @BindView(R.id.container)
    ViewPager container;
    @BindView(R.id.pageindicator)
    LinearLayout pageindicator;
    @BindView(R.id.menugrid)
    GridView menugrid;
    @BindView(R.id.imgmenu)
    ImageView imgmenu;
    @BindView(R.id.main_content)
    CoordinatorLayout mainContent;
    @BindView(R.id.tactionbartitle)
    TextView tactionbartitle;
    @BindView(R.id.bar)
    RelativeLayout actionbar;
    @BindView(R.id.imgsearch) ImageView imgsearch;
    @BindView(R.id.imgnotif) ImageView imgnotif;

    /**
     * The pager adapter keeps a reference to this same list, so it is cleared and refilled in
     * place rather than replaced.
     */
    List<slider> Sliders;
    /**
     * The {@link FragmentPagerAdapter} that provides a fragment for each slider.
     */
    private SectionsPagerAdapter mSectionsPagerAdapter;

    /**
     * The {@link ViewPager} that will host the section contents.
     */
    private ViewPager mViewPager;
    
    /**
     * Set by showRating before generatesurveyquestion reads its questions.
     */
    survey msurvey;
    /**
     * Ids and answers are always appended together, so the same index in both lists pairs a
     * question with its answer when submitted.
     */
    ArrayList<String> lsquiestionid = new ArrayList<String>();
    ArrayList<String> lsanswer = new ArrayList<String>();
    /**
     * Number of survey questions still unanswered; it counts down to zero.
     */
    int scount;
    /**
     * Cleared at destroy so the slider timer thread ends.
     */
    private volatile boolean sliderRunning = true;

    @Override
    protected void onDestroy() {
        // Cleared before super so the timer loop sees false on its next check; it may still post
        // one more step after the sleep in progress.
        sliderRunning = false;
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must follow setContentView so the annotated fields can be found in the inflated layout.
        ButterKnife.bind(this);
        Sliders = new ArrayList<slider>();

        // Count app launches, stopping at three
        int i = 0;
        try {
            // A missing or non-numeric stored value leaves i at 0. For example, stored "2" saves
            // "3", while stored "3" saves nothing, so the count never goes past three.
            i = Integer.parseInt(function.getPreverence(ctx,"openapps"));
        } catch(NumberFormatException nfe) {

        }
        if (i<3) {
            function.savePreverence(ctx,"openapps", String.valueOf(i+1));
        }
        // Captured once, so both schedule callbacks compare against the moment the screen was
        // created, not the moment the reply arrives.
        Date dNow = new Date( Calendar.getInstance().getTimeInMillis() );
        // Each tile carries a fixed id that the click listener below dispatches on; list order is
        // grid order.
        List<ImageGridAdapter.MenuItem> items = new ArrayList<ImageGridAdapter.MenuItem>();
        items.add(new ImageGridAdapter.MenuItem(0, R.drawable.ic_honda, "Produk Katalog"));
        items.add(new ImageGridAdapter.MenuItem(1, R.drawable.menu_lokasi_dealer, "Lokasi Dealer"));
        items.add(new ImageGridAdapter.MenuItem(3, R.drawable.menu_racing, "Racing"));
        items.add(new ImageGridAdapter.MenuItem(4, R.drawable.menu_safety_riding, "Safety Riding"));
        items.add(new ImageGridAdapter.MenuItem(5, R.drawable.menu_hubungi_kami, "Hubungi Kami"));
        items.add(new ImageGridAdapter.MenuItem(7, R.drawable.menu_ahm_oil, "Velora Oil"));
        items.add(new ImageGridAdapter.MenuItem(10, R.drawable.icon_hcid, "HCID"));

        // Every request below shows the loading dialog, and its callback dismisses it on both
        // success and failure.
        showLoadingDialog();
        // Schedule "3" controls the tile with id 8, which is appended only while the current
        // moment lies inside its date window.
        APIServices.generateService(ctx).schedule_menu("3", "1", new Callback<detailschedule>() {
            @Override
            public void success(detailschedule detailschedule, Response response) {
                dismisLoadingDialog();
                if (detailschedule!=null && detailschedule.getData()!=null) {
                    String starttime = detailschedule.getData().getStart_date();
                    String endtime = detailschedule.getData().getEnd_date();
                    Date d1 = function.parseDate(starttime, "yyyy-MM-dd");
                    Date d2 = function.parseDate(endtime, "yyyy-MM-dd");
                    // Both comparisons are strict, so a moment equal to either parsed bound does
                    // not add the tile.
                    if (dNow.before(d2) && dNow.after(d1)) {
                        items.add(new ImageGridAdapter.MenuItem(8, R.drawable.menu_mudik_bareng_honda, "Mudik Bareng Velora"));
                        ((BaseAdapter) menugrid.getAdapter()).notifyDataSetChanged();
                    } else {
                        if (items.get(0).menuid==8) {
                            items.clear();
                        }
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dismisLoadingDialog();
            }
        });

        showLoadingDialog();
        // Same window check for schedule "6", which controls the tile with id 9.
        APIServices.generateService(ctx).schedule_menu("6", "1", new Callback<detailschedule>() {
            @Override
            public void success(detailschedule detailschedule, Response response) {
                dismisLoadingDialog();
                if (detailschedule!=null && detailschedule.getData()!=null) {
                    String starttime = detailschedule.getData().getStart_date();
                    String endtime = detailschedule.getData().getEnd_date();
                    Date d1 = function.parseDate(starttime, "yyyy-MM-dd");
                    Date d2 = function.parseDate(endtime, "yyyy-MM-dd");
                    if (dNow.before(d2) && dNow.after(d1)) {
                        items.add(new ImageGridAdapter.MenuItem(9, R.drawable.menu_bale_santai_honda, "Bale Santai Velora"));
                        ((BaseAdapter) menugrid.getAdapter()).notifyDataSetChanged();
                    } else {
                        if (items.get(0).menuid==9) {
                            items.clear();
                        }
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dismisLoadingDialog();
            }
        });

        // Each branch opens the screen for its tile id. Id 10 logs an analytics event and then
        // opens a web page, while ids 2 and 6 choose their screen from stored state.
        ImageGridAdapter adapter = new ImageGridAdapter(ctx, 0, items, new ImageGridAdapter.ImageClicklistener() {
            @Override
            public void onItemClick(ImageGridAdapter.MenuItem item) {
                if (item.menuid==0) {
                    Intent i = new Intent(ctx, ProductClassActivity.class);
                    startActivity(i);
                } else if (item.menuid==1) {
                    Intent i = new Intent(ctx, DealerChooserActivity.class);
                    startActivity(i);
                } else if (item.menuid==2) {
                    // A stored non-empty trip id resumes the trip screen; otherwise the planner
                    // start screen opens.
                    if (function.getPreverence(ctx,"tripid").length()>0) {
                        Intent i = new Intent(ctx, TripActivity.class);
                        startActivity(i);
                    } else {
                        Intent i = new Intent(ctx, TourPlanStartActivity.class);
                        startActivity(i);
                    }
                } else if (item.menuid==3) {
                    Intent i = new Intent(ctx, RacingActivity.class);
                    startActivity(i);
                } else if (item.menuid==4) {
                    Intent i = new Intent(ctx, SafetyRidingActivity.class);
                    startActivity(i);
                } else if (item.menuid==5) {
                    Intent i = new Intent(ctx, ContactUsActivity.class);
                    startActivity(i);
                } else if (item.menuid==6) {
                    // Logged-in users go straight in; everyone else answers a yes/no dialog that
                    // picks the community login or the regular login screen.
                    if (function.isLogin(ctx)) {
                        Intent i = new Intent(ctx, ActivityActivity.class);
                        startActivity(i);
                    } else {
                        DialogUtil.createLoginChooserDialog(ctx, "Apakah anda termasuk Komunitas Velora?", new DialogUtil.yesnointerface() {
                            @Override
                            public void onchoose(boolean isYes) {
                                if (isYes) {
                                    Intent i = new Intent(ctx, LoginComunityActivity.class);
                                    startActivity(i);
                                } else {
                                    Intent i = new Intent(ctx, LoginActivity.class);
                                    startActivity(i);
                                }
                            }
                        });
                    }
                } else if (item.menuid==7) {
                    Intent i = new Intent(ctx, AHMOilActivity.class);
                    startActivity(i);
                } else if (item.menuid==8) {
                    Intent i = new Intent(ctx, MBHActivity.class);
                    startActivity(i);
                } else if (item.menuid==9) {
                    Intent i = new Intent(ctx, BSHActivity.class);
                    startActivity(i);
                } else if (item.menuid==10) {
                    // The click event is logged without parameters before the external page is
                    // opened.
                    FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(ctx);
                    mFirebaseAnalytics.logEvent("HCID_Clicked", null);
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse("https://www.velora.example/community"));
                    startActivity(i);
                }
            }
        });
        menugrid.setAdapter(adapter);


        showLoadingDialog();
        // Requests slider list "1". A null or empty response keeps the current list and skips
        // setup, so the pager gets no adapter.
        APIServices.generateService(ctx).getSlider("1", new Callback<listdata<slider>>() {
            @Override
            public void success(listdata<slider> listdata, Response response) {
                dismisLoadingDialog();
                if (listdata!=null && listdata.getData()!=null && listdata.getData().size()>0) {
                    // Clearing and then adding keeps the list object that any existing adapter
                    // already holds.
                    Sliders.clear();
                    Sliders.addAll(listdata.getData());
                    log(String.valueOf(Sliders.size()));
                    setupSlider();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dismisLoadingDialog();
            }
        });

        // The ad is shown once per stored flag: the flag is saved only after a non-empty response
        // was actually displayed, so a failed or empty request is retried on the next launch.
        if (!function.getPreverenceBool(ctx, "hasads")) {
            showLoadingDialog();
            APIServices.generateService(ctx).getads("1", new Callback<data<List<ads>>>() {
                @Override
                public void success(data<List<ads>> adsdata, Response response) {
                    dismisLoadingDialog();
                    if (adsdata != null && adsdata.getData() != null && adsdata.getData().size() > 0) {
                        DialogUtil.createAdsDialog(ctx, adsdata.getData().get(0));
                        function.savePreverence(ctx,"hasads",true);
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    dismisLoadingDialog();
                }
            });
        }
        setupSlidingMenu();
        imgmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menu.toggle();
            }
        });
        // Shrinks the menu icon to one pixel wide, so the logo title, which toggles the same menu,
        // works as the menu button.
        imgmenu.getLayoutParams().width = 1;
        tactionbartitle.getLayoutParams().width = function.dp2px(ctx, 100);
        tactionbartitle.setBackgroundResource(R.drawable.logo_honda_landing_page);
        actionbar.setBackgroundColor(Color.WHITE);
        imgnotif.setImageResource(R.drawable.button_notifikasi_black);
        imgsearch.setImageResource(R.drawable.button_search_black);
        tactionbartitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menu.toggle();
            }
        });

        // A launch carrying the "notif" extra opens the notification screen on top of home.
        if (getIntent().getBooleanExtra("notif", false)) {
            startActivity(new Intent(ctx, NotificationActivity.class));
        }
        // Advance the slider every five seconds
        final Handler hand = new Handler();
        // Sleeps off the main thread and posts each step through a Handler created on the main
        // thread, so nextFrag always touches the pager on the UI thread.
        new Thread(new Runnable() {
            public void run() {
                while (sliderRunning) {
                    try {
                        Thread.sleep(5000);
                    } catch (InterruptedException ie) {
                        // An interrupt only cuts the current wait short; the loop keeps running
                        // while sliderRunning is true.
                        ie.printStackTrace();
                    }
                    hand.post(new Runnable() {
                        public void run() {
                            // Exceptions from nextFrag, such as when no slider has been set up yet
                            // and the pager field is still null, are printed and the timer keeps
                            // running.
                            try {
                                nextFrag();
                            } catch (Exception te) {
                                te.printStackTrace();
                            }
                        }
                    });
                }
            }
        }).start();


        Location location = null;
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Without either location permission this branch is empty and location stays null.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
        } else {
            // Providers are tried in the order GPS, network, passive, taking the first cached fix;
            // no new fix is requested.
            location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);

            if (location==null) {
                location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            if (location==null) {
                location = manager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
            }

        }
        // The messaging token is stored under "fcmid", while the value sent with the event below
        // comes from getFCMID.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        function.savePreverence(getApplicationContext(),"fcmid", refreshedToken);
        String city = "unknown";
        // The city stays "unknown" when no cached fix was found.
        if (location!=null) {
            city = function.getLocationName(location.getLatitude(), location.getLongitude(), ctx);
        }
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle b = new Bundle();
        b.putString("city", city);
        b.putString("fcmid", getFCMID());
        mFirebaseAnalytics.logEvent("Home_Page", b);
    }

    /**
     * Called only after slider data arrives, because the adapter's page count is the size of
     * Sliders.
     */
    private void setupSlider() {
        // Create the adapter that will return a fragment for each slider.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager(), Sliders);

        // Set up the ViewPager with the sections adapter.
        mViewPager = (ViewPager) findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);

        // Only page selection is handled: each change rebuilds every indicator dot.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setupPageIndicator();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Starts on the first page and draws the dots right away instead of waiting for a
        // selection event.
        mViewPager.setCurrentItem(0);
        setupPageIndicator();
    }

    /**
     * Rebuilds the dots from scratch on each call, one 15dp square with 10dp margins per slider.
     * The current page gets the filled drawable and no click handler. Every other dot stores its
     * page index as its view id, so a tap jumps to that page. For example, with three sliders and
     * page 1 selected, dots 0 and 2 are tappable, with ids 0 and 2.
     */
    private void setupPageIndicator() {
        pageindicator.removeAllViews();
        for (int i=0;i<Sliders.size(); i++ ) {
            View v = new View(ctx);
            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(function.dp2px(ctx, 15), function.dp2px(ctx, 15));
            p.setMargins(function.dp2px(ctx, 10), function.dp2px(ctx, 10), function.dp2px(ctx, 10), function.dp2px(ctx, 10));
            v.setLayoutParams(p);
            v.setPadding(function.dp2px(ctx, 10), function.dp2px(ctx, 10), function.dp2px(ctx, 10), function.dp2px(ctx, 10));
            if (i==mViewPager.getCurrentItem()) {
                v.setBackgroundResource(R.drawable.icon_slider_f);
                pageindicator.addView(v);
            } else {
                v.setBackgroundResource(R.drawable.icon_slider_uf);
                v.setId(i);
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(v.getId());
                    }
                });
                pageindicator.addView(v);
            }
        }
    }

    /**
     * Fetches survey "1", records how many questions it has and starts asking them; a failed
     * request does nothing.
     */
    void showRating() {
        APIServices.generateService(ctx).getSurvey("1", new Callback<data<survey>>() {
            @Override
            public void success(data<survey> result, Response response) {
                msurvey = result.getData();
                scount = msurvey.getSurvey_question().size();
                generatesurveyquestion();
            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
    }

    /**
     * Picks the next question by turning the countdown into an index: with three questions, scount
     * values 3, 2 and 1 select indexes 0, 1 and 2. The question type "2", "3" or "5" chooses the
     * dialog. Each answer appends to both lists, decrements scount and recurses to the next
     * question.
     */
    void generatesurveyquestion() {
        if (scount>0) {
            surveyquestion s = msurvey.getSurvey_question().get(msurvey.getSurvey_question().size() - scount);
            if (s.getType_question().equalsIgnoreCase("2")) {
                DialogUtil.createRatingDescDialog(ctx, s, msurvey.getSurvey_question().size(), scount, new DialogUtil.ratingListener() {
                    @Override
                    public void onRate(String answer, surveyquestion question) {
                        lsquiestionid.add(question.getId());
                        lsanswer.add(answer);
                        scount--;
                        generatesurveyquestion();
                    }
                });
            } else if (s.getType_question().equalsIgnoreCase("3")) {
                DialogUtil.createRatingFeatureDialog(ctx, s, msurvey.getSurvey_question().size(), scount, new DialogUtil.ratingListener() {
                    @Override
                    public void onRate(String answer, surveyquestion question) {
                        lsquiestionid.add(question.getId());
                        lsanswer.add(answer);
                        scount--;
                        generatesurveyquestion();
                    }
                });
            } else if (s.getType_question().equalsIgnoreCase("5")) {
                DialogUtil.createRatingDialog(ctx, s, msurvey.getSurvey_question().size(), scount, new DialogUtil.ratingListener() {
                    @Override
                    public void onRate(String answer, surveyquestion question) {
                        lsquiestionid.add(question.getId());
                        lsanswer.add(answer);
                        scount--;
                        generatesurveyquestion();
                    }
                });
            }
        } else if (scount==0) {
            // At zero the answers are submitted, but only if at least one was collected.
            if (lsquiestionid.size()>0) submitsurvey();
        }
    }

    /**
     * Posts all collected ids and answers in one request. Success shows a thank-you dialog, saves
     * the "hassurvey" flag and logs an analytics event; failure shows a connection message.
     */
    void submitsurvey() {
        ctx.showLoadingDialog();
        APIServices.generateService(ctx).submitsurvey(msurvey.getId(), lsquiestionid, lsanswer, new Callback<nv>() {
            @Override
            public void success(nv data, Response response) {
                ctx.dismisLoadingDialog();
                DialogUtil.createRatingResultDialog(ctx, "Terimakasih atas masukan anda.\nKami akan terus meningkatkan performa sesuai dengan yang anda harapkan");
                function.savePreverence(ctx,"hassurvey",true);
                FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(ctx);
                Bundle b = new Bundle();
                mFirebaseAnalytics.logEvent("Submit_Rating", null);
            }

            @Override
            public void failure(RetrofitError error) {
                ctx.dismisLoadingDialog();
                ctx.showMessage("Conection Break");
            }
        });
    }

    /**
     * Sends one rating with two values and the stored "uid"; success and failure are handled the
     * same way as in submitsurvey.
     */
    void submitRating(String surveyid, String questionid, String val1, String val2) {
        ctx.showLoadingDialog();

        APIServices.generateService(ctx).submitRating(surveyid, questionid, val1, val2, function.getPreverence(ctx,"uid"), new Callback<rating>() {
            @Override
            public void success(rating rating, Response response) {
                ctx.dismisLoadingDialog();
                DialogUtil.createRatingResultDialog(ctx, "Terimakasih atas masukan anda.\nKami akan terus meningkatkan performa sesuai dengan yang anda harapkan");
                function.savePreverence(ctx,"hassurvey",true);
                FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(ctx);
                Bundle b = new Bundle();
                mFirebaseAnalytics.logEvent("Submit_Rating", null);
            }

            @Override
            public void failure(RetrofitError error) {
                ctx.dismisLoadingDialog();
                ctx.showMessage("Conection Break");
            }
        });
    }

    /**
     * Pages come straight from the list passed in, which is the activity's Sliders list, so that
     * list's size is the page count.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        List<slider> listitem;
        public SectionsPagerAdapter(FragmentManager fm, List<slider> listitem) {
            super(fm);
            this.listitem = listitem;
        }

        @Override
        public Fragment getItem(int position) {
            // getItem is called to instantiate the fragment for the given page.
            // Return a PlaceholderFragment (defined as a static inner class below).
            return PlaceholderFragment.newInstance(listitem.get(position));
        }

        @Override
        public int getCount() {
            return listitem.size();
        }

        /**
         * The slider's image string serves as the page title.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            return listitem.get(position).getImage();
        }
    }

    /**
     * A placeholder fragment containing a simple view.
     */
    public static class PlaceholderFragment extends Fragment {
        /**
         * The fragment argument representing the section number for a
         * fragment.
         */
        private static final String ARG_SECTION_NUMBER = "section_number";

        /**
         * newInstance sets the slider as a field, not as an argument; a fragment created without
         * it has a null mSlider, which onCreateView checks before each use.
         */
        public PlaceholderFragment() {
        }

        public static PlaceholderFragment newInstance(slider slider) {
            PlaceholderFragment f = new PlaceholderFragment();
            f.mSlider = slider;
            return f;
        }
        BaseActivity ctx;

        slider mSlider;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_gif, container, false);
            // The host activity is kept for gotoProduct, which needs its context and loading
            // dialog.
            ctx = (BaseActivity)getActivity();
            final ImageView imageViewGif = (ImageView) rootView.findViewById(R.id.imageView);

            if (mSlider!=null) {
                // Loads the slider image with disk caching turned off and sets the drawable once
                // it is ready.
                Glide.with(this).load(mSlider.getImage()).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable>
                            glideAnimation) {
                        imageViewGif.setImageDrawable(resource);
                    }
                });
            }

            // When a slider has both a redirect URL and a product, the product listener set below
            // replaces this one.
            if (mSlider!=null && mSlider.getFirst_redirect_url()!=null) {
                imageViewGif.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(mSlider.getFirst_redirect_url()));
                        startActivity(i);
                    }
                });
            }

            if (mSlider!=null && mSlider.getProduct()!=null) {
                imageViewGif.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        gotoProduct(mSlider.getProduct());
                    }
                });
            }
            return rootView;
        }

        /**
         * Opens the product detail screen with the whole fetched category list, so the user can
         * page through it. "black" is true only for category id "4". The tapped product's position
         * in the list becomes "tid": for ids a, b and c and a product with id b, tid is 1. With no
         * match, tid is not set.
         */
        private void gotoProduct(final product p) {
            final Intent i = new Intent(ctx, ProductDetailActivity.class);
            i.putExtra("black", p.getCategory().getId().equalsIgnoreCase("4"));
            ctx.showLoadingDialog();
            APIServices.generateService(ctx).getProduct("1", p.getCategory().getId(), new Callback<listdata<product>>() {
                @Override
                public void success(listdata<product> result, Response response) {
                    ctx.dismisLoadingDialog();
                    if (result!=null && result.getData()!=null && result.getData().size()>0) {
                        i.putExtra("products",(Serializable)result.getData());
                        i.putExtra("producttype", p.getCategory().getName());
                        for (int x=0;x<result.getData().size();x++) {
                            if (result.getData().get(x).getId().equalsIgnoreCase(p.getId())) {
                                i.putExtra("tid", x);
                                break;
                            }
                        }
                        ctx.startActivity(i);
                    } else {
                        ctx.showMessage(ctx.getString(R.string.nodata_product));
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    try {
                        ctx.dismisLoadingDialog();
                        ctx.showMessage(getString(R.string.nodata_product));
                    } catch (Exception e) {
                    }
                }
            });
        }

    }
    /**
     * Advances one page and wraps from the last page back to the first: with three pages, 0 goes
     * to 1, 1 goes to 2, and 2 returns to 0.
     */
    public void nextFrag(){
        if(mViewPager.getCurrentItem()<mSectionsPagerAdapter.getCount() -1){
            mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
        }
        else{
            mViewPager.setCurrentItem(0, true);
        }
    }



}
