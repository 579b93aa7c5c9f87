/*
 * Drives a feature page. On creation it fetches slider images and two schedules from the API. It
 * fills a ViewPager with one image fragment per slider and shows each of the two option rows only
 * inside its scheduled date window. A background thread wakes every five seconds and posts
 * nextFrag to the main thread, which steps the pager forward and wraps from the last page to the
 * first. onDestroy interrupts that thread to end the loop. The slider list is shared by reference
 * between the activity, which refills it from the response, and the pager adapter.
 */
package com.calnevel.welovehonda;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.calnevel.welovehonda.API.APIServices;
import com.calnevel.welovehonda.data.detailschedule;
import com.calnevel.welovehonda.data.listdata;
import com.calnevel.welovehonda.data.slider_mbh;
import com.calnevel.welovehonda.util.function;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MBHActivity extends BaseActivity {

    ImageView imgmenu;
    ImageView imgsearch;
    ImageView imgnotif;
    TextView tactionbartitle;
    TextView tnotif;
    RelativeLayout bar;
    ViewPager container;
    LinearLayout pageindicator;
    LinearLayout llregpoint;
    LinearLayout llgpstrack;
    LinearLayout menugrid;
    CoordinatorLayout mainContent;
    ImageView imggps;

    /**
     * Refilled from the slider response and handed by reference to the pager adapter, so clearing
     * or adding here changes what the adapter counts.
     */
    List<slider_mbh> MBH_Sliders;
    /**
     * The {@link PagerAdapter} that will provide
     * fragments for each of the sections. We use a
     * {@link FragmentPagerAdapter} derivative, which will keep every
     * loaded fragment in memory. If this becomes too memory intensive, it
     * may be best to switch to a
     * {@link FragmentStatePagerAdapter}.
     */
    private SectionsPagerAdapter sectionsPagerAdapter;

    /**
     * The {@link ViewPager} that will host the section contents.
     */
    private ViewPager viewPager;

    /**
     * Kept so that onDestroy can interrupt the slider loop; otherwise the loop would keep posting
     * ticks after the page is gone.
     */
    private Thread sliderThread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mbh);
        ButterKnife.bind(this);

        MBH_Sliders=new ArrayList<>();
        tactionbartitle.setText("Mudik Bareng Honda");

        llregpoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(ctx,RegisterPointActivity.class);
                startActivity(intent);
            }
        });

        llgpstrack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("http://homecoming-ride.example/mobile/"));
                startActivity(intent);
            }
        });

        imgmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menu.toggle();
            }
        });

        imgnotif.setVisibility(View.GONE);
        imgsearch.setVisibility(View.GONE);



        // Each of the three requests below pairs its own showLoadingDialog with a
        // dismisLoadingDialog in both the success and the failure callback.
        showLoadingDialog();
        APIServices.generateService(ctx).MBHSlider("1","1",new Callback<listdata<slider_mbh>>() {
            @Override
            public void success(listdata<slider_mbh> mArticles, Response response) {
                dismisLoadingDialog();
                // A missing or empty list skips setupSlider, so the pager stays without an adapter
                // and no slides appear.
                if(mArticles!=null&&mArticles.getData()!=null&&mArticles.getData().size()>0){
                    MBH_Sliders.clear();
                    MBH_Sliders.addAll(mArticles.getData());
                    log(MBH_Sliders.size()+"");
                    setupSlider();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dismisLoadingDialog();
            }
        });


        // Captured once, so both schedule checks compare against the moment the page was created,
        // not the moment each reply lands.
        final Date today = new Date(Calendar.getInstance().getTimeInMillis());

        showLoadingDialog();
        APIServices.generateService(ctx).schedule_menu("3","1",new Callback<detailschedule>() {
            @Override
            public void success(detailschedule mArticles, Response response) {
                dismisLoadingDialog();
                if(mArticles!=null&&mArticles.getData()!=null){

                    String strsdate=mArticles.getData().getStart_date();
                    String stredate=mArticles.getData().getEnd_date();

                    Date start_date = function.parseDate(strsdate,"yyyy-MM-dd");
                    Date end_date = function.parseDate(stredate,"yyyy-MM-dd");

                    // The row is made visible only when today is strictly after start_date. The
                    // end check runs second and can override it: if today is past both dates the
                    // row ends GONE, and if today is between them it ends VISIBLE.
                    if (today.after(start_date)) {
                        llregpoint.setVisibility(View.VISIBLE);
                    }else{
                        llregpoint.setVisibility(View.GONE);
                    }

                    if(today.after(end_date)){
                        llregpoint.setVisibility(View.GONE);
                    }

                }
            }

            @Override
            public void failure(RetrofitError error) {
                dismisLoadingDialog();
            }
        });


        showLoadingDialog();
        APIServices.generateService(ctx).schedule_menu("4","1",new Callback<detailschedule>() {
            @Override
            public void success(detailschedule mArticles, Response response) {
                dismisLoadingDialog();
                if(mArticles!=null&&mArticles.getData()!=null){

                    String strsdate=mArticles.getData().getStart_date();
                    String stredate=mArticles.getData().getEnd_date();

                    Date start_date = function.parseDate(strsdate,"yyyy-MM-dd");
                    Date end_date = function.parseDate(stredate,"yyyy-MM-dd");

                    // Same window rule as above, applied to the GPS-tracking row using the
                    // schedule fetched under the other id.
                    if (today.after(start_date)) {
                        llgpstrack.setVisibility(View.VISIBLE);
                    }else{
                        llgpstrack.setVisibility(View.GONE);
                    }

                    if(today.after(end_date)){
                        llgpstrack.setVisibility(View.GONE);
                    }

                }
            }

            @Override
            public void failure(RetrofitError error) {
                dismisLoadingDialog();
            }
        });



        // Created on the main thread, so runnables posted to it run there, where changing the
        // ViewPager is allowed.
        final Handler handler = new Handler();

        // Advances the slider every 5 seconds.
        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                while (true) {
                    try {
                        // An interrupt at any point makes this sleep throw, either at once or on
                        // the next pass, and the catch returns and ends the loop.
                        Thread.sleep(5000);
                    } catch (InterruptedException e) {
                        return;
                    }

                     handler.post(new Runnable() {

                    @Override
                    public void run() {
                        // Any exception from nextFrag, for instance before setupSlider has
                        // assigned viewPager, is printed and swallowed so that a tick does not end
                        // the app.
                        try {
                            nextFrag();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                }
            }
        });

        thread.start();
        sliderThread = thread;

        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mFirebaseAnalytics.logEvent("MBH_Page", null);

    }

    @Override
    protected void onDestroy() {
        // Interrupting before super.onDestroy makes the loop's sleep throw and return, which stops
        // further ticks from being posted.
        if (sliderThread != null) sliderThread.interrupt();
        super.onDestroy();
    }

    /**
     * Called from the slider success callback once the shared list has been refilled; it builds
     * the adapter over that list and attaches it.
     */
    private void setupSlider() {

        // Create the adapter that will return a fragment for each slider.
        sectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager(),MBH_Sliders);

        // Set up the ViewPager with the sections adapter.
        viewPager = (ViewPager) findViewById(R.id.container);
        // viewPager is the same view that is bound to the container field; attaching the adapter
        // here is what makes the pages appear.
        viewPager.setAdapter(sectionsPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                                              @Override
                                              public void onPageScrolled(int i, float v, int i1) {

                                              }

                                              @Override
                                              public void onPageSelected(int i) {


                                              }

                                              @Override
                                              public void onPageScrollStateChanged(int i) {

                                              }
                                          }




        );


        viewPager.setCurrentItem(0);


    }

    /**
     * Moves one page forward with animation, or jumps back to page 0 from the last page; with
     * three sliders the pages go 0, 1, 2, 0. viewPager and sectionsPagerAdapter must already be
     * set by setupSlider.
     */
    public void nextFrag(){
        if(viewPager.getCurrentItem() < sectionsPagerAdapter.getCount()-1)
            viewPager.setCurrentItem(viewPager.getCurrentItem()+1,true);
        else viewPager.setCurrentItem(0,true);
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
         * Key under which newInstance stores the slider image, so onCreateView can still find it
         * when mSlider is unset.
         */
        private static final String ARG_IMAGE = "image";

        BaseActivity ctx;
        /**
         * Assigned directly by newInstance and never saved, so a fragment that the framework
         * rebuilds through the empty constructor has it null.
         */
        slider_mbh mSlider;

        /**
         * The framework needs a public no-argument constructor to recreate the fragment.
         */
        public PlaceholderFragment(){

        }

        /**
         * Returns a new instance of this fragment for the given slider.
         */
        public static PlaceholderFragment newInstance(slider_mbh Slider) {
            PlaceholderFragment fragment = new PlaceholderFragment();
            // The slider is kept in a field; its image also goes in the fragment arguments.
            fragment.mSlider = Slider;
            // A null slider yields a fragment with neither arguments nor a slider, so it shows no
            // image.
            if (Slider != null) {
                Bundle args = new Bundle();
                args.putCharSequence(ARG_IMAGE, Slider.getImage());
                fragment.setArguments(args);
            }
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_gif, container, false);
            ctx = (BaseActivity) getActivity();
            final ImageView imageView = (ImageView) rootView.findViewById(R.id.imageView);

            // Uses the slider field first and falls back to the saved argument; if neither is
            // present, the image view stays empty.
            CharSequence image = mSlider != null ? mSlider.getImage()
                    : (getArguments() != null ? getArguments().getCharSequence(ARG_IMAGE) : null);
            if(image!=null){
                // DiskCacheStrategy.NONE stops Glide from writing these images to the disk cache;
                // the custom target puts the loaded drawable on the view.
                Glide.with(this).load(image.toString()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).into(
                        new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                imageView.setImageDrawable(resource);
                            }
                        });
            }

            return rootView;
        }
    }

    /**
     * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        List<slider_mbh> listitem;

        public SectionsPagerAdapter(FragmentManager fm, List<slider_mbh>  itemlist) {
            super(fm);
            // Keeps the caller's list reference, not a copy, so the list's current size decides
            // the page count.
            listitem=itemlist;
        }

        @Override
        public Fragment getItem(int position) {
             // FragmentPagerAdapter calls this only for positions that have no fragment yet, and
             // it keeps the created fragments in memory.
             Fragment f = PlaceholderFragment.newInstance(listitem.get(position));
            return f;
        }

        @Override
        public int getCount() {
            // Both branches return the list size; an empty list gives zero pages.
            if(listitem.size()>0){
                return listitem.size();
            }else{
                return 0;
            }

        }

            @Override
            public CharSequence getPageTitle(int position) {
                // Uses the slider's image string as the page title.
                return listitem.get(position).getImage();
            }
        }

}
