/*
 * Shows an image slider of items fetched from the informasihonda service, with a row of dots
 * marking the current page. onCreate sets up the action bar and starts the request. On a non-empty
 * result, the shared slider_info list is refilled and setupSlider builds the pager adapter; every
 * page change then rebuilds the dots. Each page is a PlaceholderFragment that loads its item's
 * image with Glide.
 */
package com.calnevel.welovehonda;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.calnevel.welovehonda.data.infohonda;
import com.calnevel.welovehonda.data.listdata;
import com.calnevel.welovehonda.util.function;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class InfoHondaActivity extends BaseActivity {

    ImageView imgmenu;
    ImageView imgsearch;
    ImageView imgnotif;
    TextView tactionbartitle;
    TextView tnotif;
    LinearLayout pageindicator;

    private SectionsPagerAdapter sectionsPagerAdapter;
    private ViewPager viewPager;
    /**
     * The adapter holds this same list by reference, so its count and items follow whatever
     * success last put here.
     */
    List<infohonda> slider_info = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_honda);
        ButterKnife.bind(this);
        tactionbartitle.setText("Informasi Honda");

        imgmenu.setImageResource(R.drawable.button_back_menu);
        imgmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        imgnotif.setVisibility(View.INVISIBLE);
        imgsearch.setVisibility(View.INVISIBLE);
        tnotif.setVisibility(View.INVISIBLE);

        // The dialog is shown before the request and dismissed in both callbacks, so it closes
        // whether the call succeeds or fails.
        showLoadingDialog();
        APIServices.generateService(ctx).informasihonda("1", "1", new Callback<listdata<infohonda>>() {
            @Override
            public void success(listdata<infohonda> infohondalistdata, Response response) {
                dismisLoadingDialog();
                // A null body, null data or an empty list leaves the slider unbuilt and the pager
                // without an adapter. Only a list with at least one item reaches setupSlider.
                if(infohondalistdata!=null && infohondalistdata.getData()!=null && infohondalistdata.getData().size()>0)
                {
                    slider_info.clear();
                    slider_info.addAll(infohondalistdata.getData());
                    setupSlider();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dismisLoadingDialog();
            }
        });

        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mFirebaseAnalytics.logEvent("Informasi_Honda_Page", null);
    }

    private void setupSlider() {
        sectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager(), slider_info);
        viewPager = (ViewPager) findViewById(R.id.container);
        viewPager.setAdapter(sectionsPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
        viewPager.setCurrentItem(0);

        // Calling setCurrentItem(0) on a new adapter need not fire onPageSelected, so the dots for
        // the starting page are drawn directly here.
        setupPageIndicator();
    }

    /**
     * Rebuilds every dot from scratch: removeAllViews drops the old ones, then one View per item
     * is added in order, sized and spaced with function.dp2px values of 15 and 10. The current
     * page's dot gets the filled drawable and no click handler. Every other dot gets the unfilled
     * drawable and jumps to its page. For example, with three items and page 1 selected, dots 0
     * and 2 are clickable and dot 1 is not.
     */
    private void setupPageIndicator() {

        pageindicator.removeAllViews();
        for(int i=0; i<slider_info.size(); i++)
        {
            View tv = new View(ctx);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    function.dp2px(ctx, 15),
                    function.dp2px(ctx, 15));
            lp.setMargins(function.dp2px(ctx, 10), function.dp2px(ctx, 10), function.dp2px(ctx, 10), function.dp2px(ctx, 10));
            tv.setLayoutParams(lp);
            tv.setPadding(function.dp2px(ctx, 10), function.dp2px(ctx, 10), function.dp2px(ctx, 10), function.dp2px(ctx, 10));
            if(i==(viewPager.getCurrentItem()))
            {
                tv.setBackgroundResource(R.drawable.icon_slider_apparel_f);
                pageindicator.addView(tv);
            }
            else
            {
                tv.setBackgroundResource(R.drawable.icon_slider_apparel_uf);
                // the view id holds the page index to jump to
                tv.setId(i);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Selecting the page fires onPageSelected, which rebuilds the dots so that
                        // the tapped one becomes the filled dot.
                        viewPager.setCurrentItem(v.getId());
                    }
                });
                pageindicator.addView(tv);
            }
        }
    }

    /**
     * Advances one page with smooth scrolling and wraps from the last page to the first; with a
     * count of 3, page 2 goes to page 0. It requires setupSlider to have run, since viewPager and
     * sectionsPagerAdapter are assigned only there.
     */
    public void nextFrag() {
        if (viewPager.getCurrentItem() < sectionsPagerAdapter.getCount() - 1)
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
        else viewPager.setCurrentItem(0, true);
    }

    /**
     * One slider page showing a single item's image. The activity's adapter creates one for each
     * position.
     */
    public static class PlaceholderFragment extends Fragment {
        private static final String ARG_SECTION_NUMBER = "section_number";
        private static final String ARG_IMAGE = "image";
        infohonda mSlider;

        public PlaceholderFragment() {
        }

        /**
         * The item is kept in a field, and its image is also kept in arguments. A fragment the
         * system recreates through the empty constructor has a null mSlider and uses the image
         * from its arguments.
         */
        public static PlaceholderFragment newInstance(infohonda listitem) {
            PlaceholderFragment fragment = new PlaceholderFragment();
            fragment.mSlider = listitem;
            if (listitem != null) {
                Bundle args = new Bundle();
                args.putString(ARG_IMAGE, listitem.getImage());
                fragment.setArguments(args);
            }
            return fragment;
        }

        BaseActivity ctx;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_gif, container, false);
            ctx = (BaseActivity) getActivity();
            final ImageView imageView = (ImageView) rootView.findViewById(R.id.imageView);

            // The held item takes priority. The argument copy is used only when mSlider is null,
            // and image ends up null when both are missing.
            String image = mSlider != null ? mSlider.getImage()
                    : getArguments() != null ? getArguments().getString(ARG_IMAGE) : null;
            // Glide.with(this) ties the request to the fragment's lifecycle.
            // DiskCacheStrategy.NONE keeps the image out of Glide's disk cache, so a page
            // recreated later fetches it again unless it is still in memory.
            if (mSlider != null || image != null)
                Glide.with(this)
                        .load(image)
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                imageView.setImageDrawable(resource);
                            }
                        });

            return rootView;
        }
    }

    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        List<infohonda> listitem;

        public SectionsPagerAdapter(FragmentManager fm, List<infohonda> listitem) {
            super(fm);
            this.listitem = listitem;
        }

        /**
         * FragmentPagerAdapter calls getItem only for a position whose fragment the
         * FragmentManager does not already hold, so each page gets a new PlaceholderFragment only
         * once.
         */
        @Override
        public Fragment getItem(int position) {
            return PlaceholderFragment.newInstance(listitem.get(position));
        }

        @Override
        public int getCount() {
            return listitem.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return listitem.get(position).getImage();
        }
    }

}
