/*
 * Shows a swipeable slider of riding info entries, one image page per entry, with a row of dot
 * indicators and the current entry's title and body below it. Instantiate copies the entries and
 * sets the tab title. onCreateView binds the views, then setupSlider attaches a
 * SectionsPagerAdapter of PlaceholderFragment pages to the ViewPager. Each page change rebuilds
 * the indicator row, which is also what refreshes the title and description texts. Tapping an
 * inactive dot moves the ViewPager to that page.
 */
package com.calnevel.welovehonda.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.calnevel.welovehonda.BaseActivity;
import com.calnevel.welovehonda.R;
import com.calnevel.welovehonda.data.riding_info;
import com.calnevel.welovehonda.util.function;

import java.util.ArrayList;
import java.util.List;

public class RidingFragment extends Fragment implements BaseFragmentInterface {

    String TITLE = "DETAIL INFO";

    BaseActivity ctx;

    List<riding_info> ridingInfos;

    private Unbinder unbinder;

    /**
     * The entries are copied into a new list, so later changes to the caller's list don't reach
     * the slider; ridingInfos must not be null, because addAll would throw.
     */
    public static RidingFragment Instantiate(List<riding_info> ridingInfos, String title) {
        RidingFragment ridingFragment = new RidingFragment()       ;
        ridingFragment.ridingInfos = new ArrayList<riding_info>();

        ridingFragment.ridingInfos.addAll(ridingInfos);
        ridingFragment.TITLE = title;
        return ridingFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_raiding, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // The host must be a BaseActivity, and ctx has to be set before setupSlider, since
        // setupPageIndicator uses it to create every dot and to convert dp values.
        ctx = (BaseActivity) getActivity();
        setupSlider();

        return rootView;
    }

    @Override
    public String getTitle() {
        return TITLE;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder stays null if onCreateView never ran, and it is reset so that a repeated
        // onDestroyView doesn't hit the unbinder's already-cleared check.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    private SectionsPagerAdapter mSectionsPagerAdapter;

    @BindView(R.id.container)
    ViewPager container;

    @BindView(R.id.pageindicator)
    LinearLayout pageindicator;

    @BindView(R.id.ttitle)
    TextView ttitle;

    @BindView(R.id.tdes)
    TextView tdes;

    private void setupSlider() {

        // Create the adapter that will return a fragment for each riding info.
        mSectionsPagerAdapter =
                new SectionsPagerAdapter(getChildFragmentManager(), ridingInfos);

        // Set up the ViewPager with the sections adapter.
        container.setAdapter(mSectionsPagerAdapter);

        // Only page selection matters here: each selected page rebuilds the indicator row and the
        // title and description, while the scroll callbacks are left empty.
        container.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                setupPageIndicator();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // The explicit setupPageIndicator call below builds the first row and texts without
        // depending on a page-change callback.
        container.setCurrentItem(0);

        setupPageIndicator();
    }

    private void setupPageIndicator() {
        // The row is rebuilt from scratch each time: old dots are removed, then one dot per entry
        // is added in order, so a dot's index equals its page index.
        pageindicator.removeAllViews();
        for (int i = 0; ridingInfos != null && i < ridingInfos.size(); i++) {
            View v = new View(ctx);
            // Each dot is 20 by 8 dp with 10 dp margins on every side, converted to pixels for
            // this device.
            LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(function.dp2px(ctx, 20), function.dp2px(ctx, 8));

            layoutparams.setMargins(function.dp2px(ctx, 10), function.dp2px(ctx, 10), function.dp2px(ctx, 10), function.dp2px(ctx, 10));
            v.setLayoutParams(layoutparams);
            v.setPadding(function.dp2px(ctx, 10), function.dp2px(ctx, 10), function.dp2px(ctx, 10), function.dp2px(ctx, 10));

            // Example: with three entries and page 1 current, dot 1 gets the selected drawable and
            // sets the texts, while dots 0 and 2 get ids 0 and 2 and jump to those pages when
            // tapped.
            if (i == container.getCurrentItem()) {
                v.setBackgroundResource(R.drawable.icon_slider_image_f);
                pageindicator.addView(v);

                // The title and body are parsed as HTML markup and shown as styled text.
                ttitle.setText(Html.fromHtml(ridingInfos.get(i).getTitle()));
                tdes.setText(Html.fromHtml(ridingInfos.get(i).getBody()));
            } else {
                v.setBackgroundResource(R.drawable.icon_slider_image_uf);
                v.setId(i);

                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tapped view's id is its page index, set when the dot was built.
                        container.setCurrentItem(v.getId());
                    }
                });
                pageindicator.addView(v);
            }
        }
    }

    /**
     * Feeds the ViewPager one PlaceholderFragment per entry, each created on demand from the entry
     * at that position.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        List<riding_info> listitem;

        public SectionsPagerAdapter(FragmentManager fm, List<riding_info> listitem) {
            super(fm);
            // A null list becomes an empty one, so getCount returns 0 instead of failing.
            if (listitem != null)
                this.listitem = listitem;
            else
                this.listitem = new ArrayList<riding_info>();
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

        @Override
        public CharSequence getPageTitle(int position) {
            // The page title is the entry's image string, not its title.
            return listitem.get(position).getImage();
        }
    }

    public static class PlaceholderFragment extends Fragment {

        riding_info mRidingInfo;

        public static PlaceholderFragment newInstance(riding_info ridingInfo) {
            PlaceholderFragment fragment = new PlaceholderFragment();
            fragment.mRidingInfo = ridingInfo;
            return fragment;
        }

        public PlaceholderFragment() {
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_gif, container, false);
            final ImageView imageView = (ImageView) rootView.findViewById(R.id.imageView);

            // With no entry, the layout is returned without an image; otherwise Glide fetches the
            // image asynchronously into a custom target that sets the drawable once it is ready.
            if (mRidingInfo != null) {
            Glide.with(this).load(mRidingInfo.getImage())
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                imageView.setImageDrawable(resource);
                            }
                        });

            Log.e("image", mRidingInfo.getImage());
            }
            return rootView;
        }
    }

}
