/*
 * Shows swipeable specification pages, one per product that has at least one matching
 * specification, with tabs, left and right arrows and a floating button that opens an action
 * dialog. onCreate picks a dark or light layout from the "black" extra, binds the views, reads the
 * product and specification lists from the intent and calls setupFragment. setupFragment groups
 * specifications by product id into fragments, attaches them to the pager and tabs, and moves to
 * the page for the "product" extra. Page callbacks recolour the tab titles and log an analytics
 * event per page. prosesBloomResult turns the dialog choice into a fetch-then-open or a plain
 * screen launch, using the product of the page on screen.
 */
package com.calnevel.welovehonda;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.calnevel.welovehonda.API.APIServices;
import com.calnevel.welovehonda.adapter.FragmentAdapter;
import com.calnevel.welovehonda.data.listdata;
import com.calnevel.welovehonda.data.product;
import com.calnevel.welovehonda.data.product_accessories;
import com.calnevel.welovehonda.data.product_apparel_category;
import com.calnevel.welovehonda.data.product_main_feature;
import com.calnevel.welovehonda.data.product_spesification;
import com.calnevel.welovehonda.fragment.BaseFragmentInterface;
import com.calnevel.welovehonda.fragment.ProductSpesificationFragment;
import com.calnevel.welovehonda.util.CanScrollViewPager;
import com.calnevel.welovehonda.util.CustomTabLayout;
import com.calnevel.welovehonda.util.DialogUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ProductSpesificationActivity extends BaseActivity {

    /**
     * Both lists come from intent extras in onCreate and are read without null checks in
     * setupFragment, so the caller must supply both.
     */
    List<product_spesification> mProductSpesifications;
    List<product> mProducts;

    /**
     * These view fields are filled by ButterKnife.bind through the generated binder; they stay
     * null before that call.
     */
    ImageView imgmenu;
    CustomTabLayout tabs;
    CanScrollViewPager mViewPager;
    ImageView fab;
    ImageView imgleft;
    ImageView imgright;
    RelativeLayout main;
    TextView tactionbartitle;
    ImageView imgsearch;
    ImageView imgnotif;
    TextView tnotif;
    /**
     * Taken from the "black" extra. It picks the layout and is passed on to the pages, the action
     * dialog and the dealer-screen choice.
     */
    boolean isBlack = false;

    private FragmentAdapter mSectionsPagerAdapter;
    /**
     * Same order as the pager pages, so a pager index can be used directly as an index into this
     * list.
     */
    private List<BaseFragmentInterface> lsFragment;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isBlack = getIntent().getBooleanExtra("black", false);
        if (isBlack)
            setContentView(R.layout.activity_product_detail_black);
        else
            setContentView(R.layout.activity_product_detail);
        // Must follow setContentView, because the binder looks the views up in the layout just
        // set.
        ButterKnife.bind(this);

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
        // The toolbar title is the "producttype" extra, which is forwarded unchanged to every
        // screen opened from the dialog.
        tactionbartitle.setText(getIntent().getStringExtra("producttype"));

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.createbloomdialog(ctx, isBlack, new DialogUtil.BloomListener() {
                    @Override
                    public void onClicked(int response) {
                        prosesBloomResult(response);
                    }
                });
            }
        });

        mProducts = (List<product>) getIntent().getSerializableExtra("products");
        mProductSpesifications = (List<product_spesification>) getIntent().getSerializableExtra("productspesifications");
        // Must run before the arrow listeners are used, since the right arrow reads the adapter
        // this call creates.
        setupFragment();

        imgleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops at the first page; a tap on page 0 does nothing.
                if (mViewPager.getCurrentItem() > 0)
                    mViewPager.setCurrentItem(mViewPager.getCurrentItem()-1);
            }
        });

        imgright.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops at the last page. For example, with 3 pages the limit is 2, so a tap on
                // page 2 does nothing. With 0 pages the limit is -1 and the arrow never moves.
                if (mViewPager.getCurrentItem() < mSectionsPagerAdapter.getCount()-1)
                    mViewPager.setCurrentItem(mViewPager.getCurrentItem()+1);
            }
        });
    }

    /**
     * Builds one fragment per product, holding the specifications whose product id matches that
     * product's id, ignoring case. A product with no match gets no page, so page indexes can
     * differ from mProducts indexes. For example, with products A, B and C and specifications only
     * for A and C, there are two pages, and page 1 shows C.
     */
    public void setupFragment() {

        lsFragment = new ArrayList<>();
        lsFragment.clear();
        for (product p: mProducts) {
            List<product_spesification> ds = new ArrayList<>();
            ds.clear();
            for (product_spesification d: mProductSpesifications)
                if (p.getId().equalsIgnoreCase(d.getProduct().getId()))
                    ds.add(d);
            if (ds.size() > 0 && p != null) {
                lsFragment.add(ProductSpesificationFragment.Instantiate(ctx, isBlack, ds, p));
            }
        }
        // The adapter takes the fragment list in the order built above, which keeps lsFragment and
        // the pages aligned.
        mSectionsPagerAdapter = new FragmentAdapter(getSupportFragmentManager(),lsFragment);
        mViewPager.setAdapter(mSectionsPagerAdapter);
        // give the tablayout the viewpager
        tabs.setupWithViewPager(mViewPager);
        setuptab();

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Starts at -1 so that the first page the pager rests on is logged too.
            private int lastLoggedPage = -1;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Acts only once the pager has come to rest on a new page, not on every frame
                // of a swipe.
                if (positionOffset != 0 || position == lastLoggedPage) {
                    return;
                }
                // Remembered so that the same page is not logged again until the pager rests on a
                // different page.
                lastLoggedPage = position;
                // Recolouring keeps the highlight in step with the selected tab.
                permakTabs();
                try {
                    // Spaces in the title become underscores. Any failure here, such as a null
                    // title, is swallowed so scrolling carries on.
                    FirebaseAnalytics.getInstance(ctx).logEvent("Product_Spesification_" + lsFragment.get(position).getTitle().replace(" ","_"), null);
                } catch (Exception e){}
            }

            @Override
            public void onPageSelected(int position) {
                // Selection and scroll-state changes also recolour, so the highlight follows taps
                // on tabs as well as swipes.
                permakTabs();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                permakTabs();
            }
        });

        // find selected product
        product p = (product) getIntent().getSerializableExtra("product");
        // Moves to the first page whose product id matches the "product" extra, ignoring case. Any
        // exception, such as a missing extra, is printed and the next page is tried. With no
        // match, the pager stays on the page setAdapter left it on.
        for (int i = 0; i < mSectionsPagerAdapter.getCount();i++) {
            try {
                if (((ProductSpesificationFragment) lsFragment.get(i)).mproduct.getId().equalsIgnoreCase(p.getId())) {
                    mViewPager.setCurrentItem(i);
                    break;
                }
            } catch (Exception e) {e.printStackTrace();}

        }

    }

    private void setuptab() {
        // Fill gravity with scrollable mode lets tabs scroll sideways when there are more than fit
        // on screen.
        tabs.setTabGravity(CustomTabLayout.GRAVITY_FILL);
        tabs.setTabMode(CustomTabLayout.MODE_SCROLLABLE);
    }


    // highlight the title of the selected tab, grey out the others
    private void permakTabs() {
        // Relies on the tab layout's internal view structure: child 0 is the tab strip, and child
        // 1 of each tab view is its title TextView. A different structure would make these casts
        // fail.
        LinearLayout tabStrip = ((LinearLayout)tabs.getChildAt(0));
        for (int i = 0; i < tabs.getTabCount(); i++) {
            LinearLayout tab = ((LinearLayout)tabStrip.getChildAt(i));
            TextView t = (TextView) tab.getChildAt(1);
            if (tabs.getSelectedTabPosition()==i)
                t.setTextColor(Color.WHITE);
            else
                t.setTextColor(Color.parseColor("#aeaeae"));
        }
    }

    /**
     * Choices: 1 fetches accessories, 2 fetches apparel categories, 6 fetches main features, and
     * each then opens its screen; 3 opens a dealer screen and 4 opens credit application. 5 and
     * any other value do nothing.
     */
    private void prosesBloomResult(int response) {
        if (response == 1) {
            showLoadingDialog();
            // The request uses the category of the first product in mProducts, not the category of
            // the product on screen.
            APIServices.generateService(ctx).getProductAccessories("1", mProducts.get(0).getCategory().getId(), new Callback<listdata<product_accessories>>() {
                @Override
                public void success(listdata<product_accessories> dataList, Response response) {
                    dialog.dismiss();
                    Intent intent = new Intent(ctx, ProductAccessoriesActivity.class);
                    intent.putExtra("black", getIntent().getBooleanExtra("black", false));
                    intent.putExtra("products", (Serializable) mProducts);
                    intent.putExtra("productaccessories", (Serializable) dataList.getData());
                    // Passes the product of the page on screen, so the next screen can start on
                    // the same product. This cast assumes every page is a
                    // ProductSpesificationFragment.
                    intent.putExtra("product", ((ProductSpesificationFragment) lsFragment.get(mViewPager.getCurrentItem())).mproduct);
                    intent.putExtra("producttype", getIntent().getStringExtra("producttype"));
                    startActivity(intent);
                }

                @Override
                public void failure(RetrofitError error) {
                    // On failure the loading dialog is closed and nothing else happens, so the
                    // user stays on this screen.
                    dialog.dismiss();
                }
            });
        } else if (response == 2) {
            showLoadingDialog();
            APIServices.generateService(ctx).getProductApparelCategory("1", new Callback<listdata<product_apparel_category>>() {
                @Override
                public void success(listdata<product_apparel_category> dataList, Response response) {
                    dismisLoadingDialog();
                    Intent intent = new Intent(ctx, ProductApparelCategoryActivity.class);
                    intent.putExtra("black", getIntent().getBooleanExtra("black", false));
                    intent.putExtra("products", (Serializable) mProducts);
                    intent.putExtra("product", ((ProductSpesificationFragment) lsFragment.get(mViewPager.getCurrentItem())).mproduct);
                    intent.putExtra("apparelcategory", (Serializable) dataList.getData());
                    intent.putExtra("producttype", getIntent().getStringExtra("producttype"));
                    startActivity(intent);
                }

                @Override
                public void failure(RetrofitError error) {
                    dismisLoadingDialog();
                }
            });
        } else if (response == 3) {
            // Dark-mode products go to the big-bike dealer list; all others go to the general
            // dealer chooser.
            if (isBlack)
                startActivity(new Intent(ctx, BigbikeDealerActivity.class));
            else
                startActivity(new Intent(ctx, DealerChooserActivity.class));
        } else if (response == 4) {
            // APPLY CREDIT
            startActivity(new Intent(ctx, CreditApplicationActivity.class));
        } else if (response == 5) {
            // no action for this option
        } else if (response == 6) {
            showLoadingDialog();
            APIServices.generateService(ctx).getProductMainFeature("1", mProducts.get(0).getCategory().getId(), new Callback<listdata<product_main_feature>>() {
                @Override
                public void success(listdata<product_main_feature> dataList, Response response) {
                    dialog.dismiss();
                    // With no data list, nothing opens and no message is shown.
                    if(dataList.getData() != null)
                    {
                        // Opens the feature screen only if at least one returned feature belongs
                        // to the product on screen. It passes the whole list, not only the
                        // matches, and returns after the first match.
                        for(product_main_feature pmf : dataList.getData())
                        {
                            product current = ((ProductSpesificationFragment) lsFragment.get(mViewPager.getCurrentItem())).mproduct;
                            if(pmf.getProduct().getId().equalsIgnoreCase(current.getId()))
                            {
                                Intent intent = new Intent(ctx, ProductFeatureActivity.class);
                                intent.putExtra("black", getIntent().getBooleanExtra("black", false));
                                intent.putExtra("products", (Serializable) mProducts);
                                intent.putExtra("productfeatures", (Serializable) dataList.getData());
                                intent.putExtra("product", current);
                                intent.putExtra("producttype", getIntent().getStringExtra("producttype"));
                                startActivity(intent);
                                return;
                            }
                        }
                        // Reached when the list has no feature for the current product.
                        showMessage("Untuk sementara Main Feature produk ini belum bisa kami tampilkan");
                    }


                }

                @Override
                public void failure(RetrofitError error) {
                    dialog.dismiss();
                }
            });
        }
    }
}
