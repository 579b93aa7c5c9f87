/*
 * Presents a product_apparel in a dialog in two ways: as a DialogFragment whose onCreateView fills
 * the dialog_apparel layout from the appr field, and through createApparelDialog, which fills the
 * same layout from its arguments into a plain Dialog that it shows itself. Both routes copy each
 * apparel detail into a slider list and hand it to SectionsPagerAdapter, which creates one
 * PlaceholderFragment per slider to load that slider's image. Both also keep a row of dot views in
 * step with the pager's current page. The fragment route saves appr across re-creation and
 * restores it in onCreate, before onCreateView reads it.
 */
package com.calnevel.welovehonda.util;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.calnevel.welovehonda.BaseActivity;
import com.calnevel.welovehonda.R;
import com.calnevel.welovehonda.data.product_apparel;
import com.calnevel.welovehonda.data.product_apparel_description;
import com.calnevel.welovehonda.data.product_apparel_detail;
import com.calnevel.welovehonda.data.slider;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog showing one product_apparel: title, size and price, description lines, and a pager with
 * one image per apparel detail plus tappable dot indicators. setAppr and setCtx must be called
 * before the view is created, since onCreateView reads both without null checks; a re-created
 * dialog takes the apparel from its saved state and its host activity as ctx.
 */
public class DialogApparel extends DialogFragment {
    /**
     * Apparel shown by the fragment route; it is set through setAppr or restored from the "appr"
     * key of saved state.
     */
    product_apparel appr;
    /**
     * Activity used as the Context for the description text views and the indicator dots; on
     * re-creation it is taken from getActivity().
     */
    BaseActivity ctx;

    public BaseActivity getCtx() {
        return ctx;
    }

    public void setCtx(BaseActivity ctx) {
        this.ctx = ctx;
    }

    public product_apparel getAppr() {
        return appr;
    }

    public void setAppr(product_apparel appr) {
        this.appr = appr;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a re-created fragment has saved state; a new one keeps whatever setAppr and setCtx
        // stored.
        if (savedInstanceState != null) {
            appr = (product_apparel) savedInstanceState.getSerializable("appr");
            ctx = (BaseActivity) getActivity();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with onCreate: the apparel is written under "appr" through putSerializable, so
        // product_apparel must be Serializable to survive re-creation.
        outState.putSerializable("appr", appr);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_apparel, container);
        getDialog().setTitle("Pager Dialog");

        final Dialog dialog = getDialog();
        dialog.setCancelable(true);
        // This takes effect because the fragment only sets the dialog's content after onCreateView
        // returns.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Consume clicks on the content so they do nothing
        rootView.findViewById(R.id.main_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        TextView tTitle = (TextView)rootView.findViewById(R.id.ttitle);
        TextView tSize = (TextView)rootView.findViewById(R.id.tsize);

        tTitle.setText(appr.getTitle());
        // Size and formatted price share one text view, with the price on the line below the size.
        tSize.setText(appr.getSize() + "\n" + function.formatRupiah(appr.getPrice()));

        // Description lines are added only when the list is non-null and non-empty; otherwise
        // llbody keeps what the layout declares. removeAllViews clears that layout content first,
        // so only the description lines show.
        if (appr.getApparel_description() != null && appr.getApparel_description().size() > 0) {
            LinearLayout body = (LinearLayout)rootView.findViewById(R.id.llbody);

            body.removeAllViews();
            for (product_apparel_description item : appr.getApparel_description()) {
                TextView tt = new TextView(ctx);
                tt.setTextColor(Color.BLACK);
                tt.setText(item.getBody());
                body.addView(tt);
            }
        }


        // One slider per apparel detail, built from its id, image colour and colour. The detail
        // list is iterated without a null check, so it must be non-null, unlike the description
        // list.
        List<slider> Sliders = new ArrayList<>();

        for (product_apparel_detail item : appr.getApparel_detail()) {
            Sliders.add(new slider(item.getId(), item.getImage_color(), item.getColor()));
        }

        final LinearLayout pageindicator = (LinearLayout) rootView.findViewById(R.id.pageindicator);

        // The child fragment manager makes the page fragments belong to this dialog fragment.
        SectionsPagerAdapter mSectionsPagerAdapter = new SectionsPagerAdapter(getChildFragmentManager(), Sliders);
        final ViewPager mViewPager = (ViewPager) rootView.findViewById(R.id.container);

        mViewPager.setAdapter(mSectionsPagerAdapter);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Rebuilds the whole dot row on every page change. The current page gets the
                // filled drawable with no id and no listener. Every other page gets the unfilled
                // drawable, its index as view id and a listener that moves the pager to that id.
                // With three sliders and page 1 selected, dots 0 and 2 can be tapped; tapping dot
                // 2 calls setCurrentItem(2), which selects page 2 and runs this method again.
                pageindicator.removeAllViews();
                for (int i=0; i<Sliders.size(); i++) {
                    View v = new View(ctx);
                    // Each dot is function.dp2px(ctx, 15) wide and high, with margins and padding
                    // of function.dp2px(ctx, 10) on every side.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(function.dp2px(ctx, 15), function.dp2px(ctx, 15));
                    params.setMargins(function.dp2px(ctx, 10), function.dp2px(ctx, 10), function.dp2px(ctx, 10), function.dp2px(ctx, 10));
                    v.setLayoutParams(params);
                    v.setPadding(function.dp2px(ctx, 10), function.dp2px(ctx, 10), function.dp2px(ctx, 10), function.dp2px(ctx, 10));
                    if (i == mViewPager.getCurrentItem()) {
                        v.setBackgroundResource(R.drawable.icon_slider_apparel_f);
                        pageindicator.addView(v);
                    }
                    else {
                        v.setBackgroundResource(R.drawable.icon_slider_apparel_uf);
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

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Builds the first dot row directly, with the same steps as onPageSelected, so dot 0 shows
        // as current as soon as the view appears. An empty detail list gives an empty row and a
        // pager with no pages.
        mViewPager.setCurrentItem(0);
        pageindicator.removeAllViews();
        for (int i=0; i<Sliders.size(); i++) {
            View v = new View(ctx);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(function.dp2px(ctx, 15), function.dp2px(ctx, 15));
            params.setMargins(function.dp2px(ctx, 10), function.dp2px(ctx, 10), function.dp2px(ctx, 10), function.dp2px(ctx, 10));
            v.setLayoutParams(params);
            v.setPadding(function.dp2px(ctx, 10), function.dp2px(ctx, 10), function.dp2px(ctx, 10), function.dp2px(ctx, 10));
            if (i == mViewPager.getCurrentItem()) {
                v.setBackgroundResource(R.drawable.icon_slider_apparel_f);
                pageindicator.addView(v);
            }
            else {
                v.setBackgroundResource(R.drawable.icon_slider_apparel_uf);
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

        return rootView;
    }

    /**
     * Fills and shows a separate Dialog from the given activity and apparel, not from the fields.
     * It differs from onCreateView in several ways: size is shown without price, descriptions are
     * prefixed with "- ", tapping main_layout dismisses the dialog, and the dots use icon_slider_f
     * and icon_slider_uf. The pager adapter still comes from this fragment's child fragment
     * manager.
     */
    public void createApparelDialog(final BaseActivity ctx, product_apparel appr) {
        View rootView = ctx.getLayoutInflater().inflate(R.layout.dialog_apparel, null);

        final Dialog dialog = new Dialog(ctx);
        dialog.setCancelable(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        rootView.findViewById(R.id.main_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        TextView tTitle = (TextView)rootView.findViewById(R.id.ttitle);
        TextView tSize = (TextView)rootView.findViewById(R.id.tsize);

        tTitle.setText(appr.getTitle());
        tSize.setText(appr.getSize());

        if (appr.getApparel_description() != null && appr.getApparel_description().size() > 0) {
            LinearLayout body = (LinearLayout)rootView.findViewById(R.id.llbody);

            body.removeAllViews();
            for (product_apparel_description item : appr.getApparel_description()) {
                TextView tt = new TextView(ctx);
                tt.setTextColor(Color.BLACK);
                tt.setText("- " + item.getBody());
                body.addView(tt);
            }
        }

        List<slider> Sliders = new ArrayList<>();

        for (product_apparel_detail item : appr.getApparel_detail()) {
            Sliders.add(new slider(item.getId(), item.getImage_color(), item.getColor()));
        }

        final LinearLayout pageindicator = (LinearLayout) rootView.findViewById(R.id.pageindicator);

        SectionsPagerAdapter mSectionsPagerAdapter = new SectionsPagerAdapter(getChildFragmentManager(), Sliders);
        final ViewPager mViewPager = (ViewPager) rootView.findViewById(R.id.container);

        mViewPager.setAdapter(mSectionsPagerAdapter);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                pageindicator.removeAllViews();
                for (int i=0; i<Sliders.size(); i++) {
                    View v = new View(ctx);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(function.dp2px(ctx, 15), function.dp2px(ctx, 15));
                    params.setMargins(function.dp2px(ctx, 10), function.dp2px(ctx, 10), function.dp2px(ctx, 10), function.dp2px(ctx, 10));
                    v.setLayoutParams(params);
                    v.setPadding(function.dp2px(ctx, 10), function.dp2px(ctx, 10), function.dp2px(ctx, 10), function.dp2px(ctx, 10));
                    if (i == mViewPager.getCurrentItem()) {
                        v.setBackgroundResource(R.drawable.icon_slider_f);
                        pageindicator.addView(v);
                    }
                    else {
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

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Same initial dot row as in onCreateView, built before the dialog is given its content
        // and shown.
        mViewPager.setCurrentItem(0);
        pageindicator.removeAllViews();
        for (int i=0; i<Sliders.size(); i++) {
            View v = new View(ctx);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(function.dp2px(ctx, 15), function.dp2px(ctx, 15));
            params.setMargins(function.dp2px(ctx, 10), function.dp2px(ctx, 10), function.dp2px(ctx, 10), function.dp2px(ctx, 10));
            v.setLayoutParams(params);
            v.setPadding(function.dp2px(ctx, 10), function.dp2px(ctx, 10), function.dp2px(ctx, 10), function.dp2px(ctx, 10));
            if (i == mViewPager.getCurrentItem()) {
                v.setBackgroundResource(R.drawable.icon_slider_f);
                pageindicator.addView(v);
            }
            else {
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

        dialog.setContentView(rootView);
        dialog.show();
    }



    /**
     * Serves one PlaceholderFragment per slider; getCount follows the size of the list passed in,
     * and pages read that list by position.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        List<slider> listitem;
        public SectionsPagerAdapter(FragmentManager fm, List<slider> listitem) {
            super(fm);
            this.listitem = listitem;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when the fragment manager holds no fragment for
            // the position yet, so each page's slider is wrapped once per fragment.
            return PlaceholderFragment.newInstance(listitem.get(position));
        }

        @Override
        public int getCount() {
            return listitem.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // A page's title is the image value of its slider.
            return listitem.get(position).getImage();
        }
    }

    /**
     * One pager page showing a slider image. The slider is also kept in the arguments bundle, so
     * a page that the system re-creates still has it.
     */
    public static class PlaceholderFragment extends Fragment {
        slider mSlider;

        private static final String ARG_SECTION_NUMBER = "section_number";

        public static PlaceholderFragment newInstance(slider item) {
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putSerializable("slider", item);
            fragment.setArguments(args);
            // Also set directly, though onCreateView replaces it with the value from the
            // arguments.
            fragment.mSlider = item;
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_gif, container, false);
            mSlider = (slider) getArguments().getSerializable("slider");


            final ImageView imageView = (ImageView)rootView.findViewById(R.id.imageView);

            // A null slider leaves the image view as the layout declares it.
            if (mSlider != null) {
                // Disk caching is off, so each page load fetches the image from its source again.
                // Glide.with(this) ties the request to this page fragment's lifecycle, and the
                // SimpleTarget puts the drawable into the view once it is ready.
                RequestOptions requestOptions = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE);
                Glide.with(this).load(mSlider.getImage())
                        .apply(requestOptions)
                        .into(new SimpleTarget<Drawable>() {
                                  @Override
                                  public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                      imageView.setImageDrawable(resource);
                                  }
                              });

            }

            return rootView;
        }
    }
}
