/*
 * Shows driving tips as a swipeable image slider under a custom action bar that has only a back
 * button and a title. onCreate binds the views, shows a loading dialog and requests the tips with
 * arguments "1","1". A non-empty result fills the shared list and builds a ViewPager whose
 * SectionsPagerAdapter makes one PlaceholderFragment per tip, each loading its image with Glide. A
 * failed request shows a toast, and nextFrag steps the pager forward and wraps back to the first
 * page.
 */
package com.calnevel.welovehonda;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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
import com.calnevel.welovehonda.API.APIServices;
import com.calnevel.welovehonda.data.listdata;
import com.calnevel.welovehonda.data.tips;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class TipsBerkendaraActivity extends BaseActivity {

    // Views bound by TipsBerkendaraActivity$$ViewBinder
    ImageView imgmenu;
    ImageView imgsearch;
    ImageView imgnotif;
    TextView tactionbartitle;
    TextView tnotif;
    private SectionsPagerAdapter sectionsPagerAdapter;
    private ViewPager viewPager;

    /**
     * Shared with the adapter, which keeps this same reference, so the pages read whatever this
     * list holds.
     */
    List<tips> list;
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tips_berkendara);
        // Must run before the view fields below are used, since it fills them through the
        // generated binder.
        ButterKnife.bind(this);

        tactionbartitle.setText("Tips Berkendara");
        imgmenu.setImageResource(R.drawable.button_back_menu);
        imgmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // INVISIBLE rather than GONE keeps the action bar layout spacing unchanged.
        imgnotif.setVisibility(View.INVISIBLE);
        imgsearch.setVisibility(View.INVISIBLE);
        tnotif.setVisibility(View.INVISIBLE);

        list = new ArrayList<>();
        context = getApplicationContext();
        // Dismissed in both the success and failure callbacks.
        showLoadingDialog();
        APIServices.generateService(context).tipsBerkendara("1","1",new Callback<listdata<tips>>() {
            @Override
            public void success(listdata<tips> listdata, Response response) {
                dismisLoadingDialog();
                // A null or empty result sets up no pager and shows no message, leaving the screen
                // blank.
                if (listdata != null && listdata.getData() != null && listdata.getData().size() > 0) {
                    list.clear();
                    list.addAll(listdata.getData());
                    setupSlider();
                }
            }
            @Override
            public void failure(RetrofitError retrofitError) {
                dismisLoadingDialog();
                Toast.makeText(TipsBerkendaraActivity.this, "Gagal memuat tips", Toast.LENGTH_LONG).show();
            }
        });
    }
    /**
     * Runs only after the list holds data, so the page count equals the number of tips.
     */
    private void setupSlider() {
        sectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager(), list);
        viewPager = (ViewPager) findViewById(R.id.container);
        viewPager.setAdapter(sectionsPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {

            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        viewPager.setCurrentItem(0);
    }
    /**
     * Depends on setupSlider having set viewPager and the adapter. With 3 pages, item 0 goes to 1,
     * and item 2 wraps to 0.
     */
    public void nextFrag() {
        if (viewPager.getCurrentItem() < sectionsPagerAdapter.getCount() - 1)
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
        else
            viewPager.setCurrentItem(0, true);
    }

    /**
     * FragmentPagerAdapter calls getItem only for a position whose fragment does not already exist
     * in the fragment manager, so a page is built at most once while it is kept.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {
        List<tips> listitem;

        public SectionsPagerAdapter(FragmentManager fm, List<tips> listitem) {
            super(fm);
            this.listitem = listitem;
        }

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
            // Uses the tip's image string as the page title.
            return listitem.get(position).getImage();
        }
    }

    public static class PlaceholderFragment extends Fragment {
        private static final String ARG_SECTION_NUMBER = "section_number";
        private static final String ARG_IMAGE = "image";
        tips mSlider;
        BaseActivity ctx;

        public PlaceholderFragment() {

        }

        /**
         * Keeps the tip in a field, and its image also in arguments, so a fragment the system
         * recreates through the empty constructor has a null mSlider and uses the image from its
         * arguments.
         */
        public static PlaceholderFragment newInstance(tips mSlider) {
            PlaceholderFragment fragment = new PlaceholderFragment();
            fragment.mSlider = mSlider;
            if (mSlider != null) {
                Bundle args = new Bundle();
                args.putString(ARG_IMAGE, mSlider.getImage());
                fragment.setArguments(args);
            }
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            // Inflates the layout and looks up the image view once per view creation.
            View rootView = inflater.inflate(R.layout.fragment_gif, container, false);
            ctx = (BaseActivity) getActivity();
            final ImageView imageView = (ImageView) rootView.findViewById(R.id.imageView);
            String image = mSlider != null ? mSlider.getImage()
                    : getArguments() != null ? getArguments().getString(ARG_IMAGE) : null;
            // With no image, the page shows an empty image view.
            if (image != null) {
                // Skips Glide's disk cache, and the target sets the drawable on the image view
                // once it has loaded.
                Glide.with(this).load(image)
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                        .into(new SimpleTarget<Drawable>() {

                            @Override
                            public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                                imageView.setImageDrawable(drawable);
                            }
                        });
            }
            return rootView;
        }
    }
}
