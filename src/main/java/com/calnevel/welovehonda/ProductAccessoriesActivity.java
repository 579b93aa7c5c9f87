/*
 * Shows a product type's accessories as one swipeable page per product, with tabs and arrow
 * buttons to move between pages. onCreate picks a light or dark layout from the "black" extra,
 * binds the views, and reads the product and accessory lists from the intent. It then calls
 * setupFragment, which splits the accessories by product, builds the pager and its tabs, and opens
 * the product passed in. A page listener recolours the tab titles and logs an analytics event when
 * a page settles. The floating button opens a dialog, and prosesBloomResult turns the chosen item
 * into a move to the apparel, dealer, credit, specification or feature screens, some after a
 * server call.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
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
import com.calnevel.welovehonda.fragment.ProductAccessoriesFragment;
import com.calnevel.welovehonda.util.CanScrollViewPager;
import com.calnevel.welovehonda.util.CustomTabLayout;
import com.calnevel.welovehonda.util.DialogUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ProductAccessoriesActivity extends BaseActivity {

    @BindView(R.id.imgmenu)
    ImageView imgmenu;
    @BindView(R.id.tabs)
    CustomTabLayout tabs;
    @BindView(R.id.container)
    CanScrollViewPager mViewPager;
    @BindView(R.id.fab)
    ImageView fab;
    @BindView(R.id.imgleft)
    ImageView imgleft;
    @BindView(R.id.imgright)
    ImageView imgright;
    @BindView(R.id.main)
    RelativeLayout main;
    @BindView(R.id.tactionbartitle)
    TextView tactionbartitle;
    @BindView(R.id.imgsearch)
    ImageView imgsearch;
    @BindView(R.id.imgnotif)
    ImageView imgnotif;
    @BindView(R.id.tnotif)
    TextView tnotif;
    @BindView(R.id.bottombar)
    LinearLayout linearLayout5;

    /**
     * Both lists come from the intent in onCreate. Pages follow mProducts order, which lets later
     * code use the current page index as an index into mProducts.
     */
    List<product_accessories> mProductAccessories;
    List<product> mProducts;
    private FragmentAdapter mSectionsPagerAdapter;
    private List<BaseFragmentInterface> lsFragment;
    /**
     * Set from the "black" intent extra. It chooses the layout and is passed to the dialog and to
     * each page fragment.
     */
    boolean isBlack = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        isBlack = getIntent().getBooleanExtra("black", false);
        // ButterKnife.bind below needs the content view in place first, and whichever layout is
        // chosen must hold every bound id.
        if (isBlack) {
            setContentView(R.layout.activity_product_detail_black);
        } else {
            setContentView(R.layout.activity_product_detail);
        }

        ButterKnife.bind(this);

        tactionbartitle.setText( getIntent().getStringExtra("producttype") );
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

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtil.createbloomdialog(ctx, isBlack, new DialogUtil.BloomListener() {
                    @Override
                    public void onClicked(int position) {
                        prosesBloomResult(position);
                    }
                });
            }
        });

        // Both lists must be present before setupFragment runs, since it iterates over each of
        // them.
        mProducts = (List<product>) getIntent().getSerializableExtra("products");
        mProductAccessories = ((List<product_accessories>) getIntent().getSerializableExtra("productaccessories"));
        setupFragment();


        imgleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops at the first page, so a tap on page 0 does nothing.
                if (mViewPager.getCurrentItem() > 0) {
                    mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1);
                }
            }
        });

        imgright.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With three pages the last index is 2, so a tap on page 2 does nothing.
                if (mViewPager.getCurrentItem() < mSectionsPagerAdapter.getCount() - 1) {
                    mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
                }

            }
        });
    }



    public void setupFragment() {

        // One fragment is built per product, in mProducts order, so tab i shows product i.
        lsFragment = new ArrayList<>();
        lsFragment.clear();
        for (product p1 : mProducts) {

            List<product_accessories>productAccessories = new ArrayList<>();
            productAccessories.clear();
            // Accessories are matched to a product by id, ignoring case. For example, products A
            // and B with accessories tagged a, B and a give A two items and B one. A product with
            // no match still gets a page, with an empty list.
            for(product_accessories pa : mProductAccessories){
                if(p1.getId().equalsIgnoreCase(pa.getProduct().getId())){
                    productAccessories.add(pa);
                }
            }

            lsFragment.add(ProductAccessoriesFragment.Instantiate(ctx, isBlack, productAccessories, p1));
        }

        // The adapter is set before tabs.setupWithViewPager so that the tabs are created from its
        // pages; setuptab then applies gravity and mode.
        mSectionsPagerAdapter = new FragmentAdapter(getSupportFragmentManager(), lsFragment);
        mViewPager.setAdapter(mSectionsPagerAdapter);
        tabs.setupWithViewPager(mViewPager);
        setuptab();

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Starts at -1 so that the first time the pager rests on page 0 it still counts as a
            // new page.
            private int lastLoggedPage = -1;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Acts only once the pager has come to rest on a new page, not on every frame
                // of a swipe.
                if (positionOffset != 0 || position == lastLoggedPage) {
                    return;
                }
                lastLoggedPage = position;

                // Recolours the tab titles when the pager settles so the highlight follows the
                // selected page.
                permakTabs();

                try {
                    // The event name is the page title with spaces turned to underscores, so a
                    // title "X Y" gives "Product_Accessories_X_Y". Any failure here is swallowed,
                    // so logging cannot interrupt the page change.
                    FirebaseAnalytics.getInstance(ctx)
                            .logEvent("Product_Accessories_" + lsFragment.get(position).getTitle().replace(" ", "_"), null);
                } catch (Exception e) {

                }

            }

            @Override
            public void onPageSelected(int position) {
                // Selection and scroll-state changes also recolour the titles, so the highlight
                // moves as soon as the selection does, not only when the pager rests.
                permakTabs();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                permakTabs();
            }
        });

        // Opens on the page whose product id matches the "product" extra, ignoring case. The first
        // match wins, and the return skips the remaining pages.
        product sel = (product) getIntent().getSerializableExtra("product");
        for (int i = 0; i < mSectionsPagerAdapter.getCount(); i++) {
            // Errors are caught per page. If the extra is missing, each check throws and is
            // printed, and the pager stays on page 0.
            try {
                ProductAccessoriesFragment ms = (ProductAccessoriesFragment) lsFragment.get(i);
                if (ms.mproduct.getId().equalsIgnoreCase(sel.getId())) {
                    mViewPager.setCurrentItem(i);

                    return;
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    private void setuptab() {

        tabs.setTabGravity(TabLayout.GRAVITY_FILL);
        // Scrollable mode lets the tabs together run wider than the screen.
        tabs.setTabMode(TabLayout.MODE_SCROLLABLE);
    }

    // highlights the title of the selected tab
    private void permakTabs() {
        // Relies on the tab layout's inner view tree: child 0 is the tab strip, and child 1 of
        // each tab view is its title TextView. A different tree would make these casts fail.
        LinearLayout tabStrip = ((LinearLayout) tabs.getChildAt(0));
        for (int i = 0; i < tabs.getTabCount(); i++) {

            TextView ctv = (TextView) ((LinearLayout) tabStrip.getChildAt(i)).getChildAt(1);

            // The selected tab's title is white and every other title takes the fixed grey.
            if (tabs.getSelectedTabPosition() == i) {
                ctv.setTextColor(Color.WHITE);
            }else
                ctv.setTextColor(Color.parseColor("#aeaeae"));

        }
    }

    /**
     * pos is the item chosen in the dialog. 1 does nothing, 2 to 6 open other screens, and any
     * other value is ignored.
     */
    private void prosesBloomResult(int pos) {

        if (pos == 1) {
        } else if (pos == 2) {

            showLoadingDialog();
            // The loading dialog stays up until the call returns either way. On success the next
            // screen gets the full product list, the product on the current page, the fetched
            // categories, and the forwarded title and "black" flag.
            APIServices.generateService(ctx).getProductApparelCategory("1",  new Callback<listdata<product_apparel_category>>() {
                @Override
                public void success(listdata<product_apparel_category> baseApiResponse, Response response) {
                    dismisLoadingDialog();

                    Intent b = new Intent(ctx, ProductApparelCategoryActivity.class);
                    b.putExtra("black", getIntent().getBooleanExtra("black", false));
                    b.putExtra("products", (Serializable) mProducts);
                    // The current page index selects from mProducts because the pages were built
                    // in the same order.
                    b.putExtra("product", mProducts.get(mViewPager.getCurrentItem()));
                    b.putExtra("apparelcategory", (Serializable) baseApiResponse.getData());
                    b.putExtra("producttype", getIntent().getStringExtra("producttype"));
                    startActivity(b);
                }

                @Override
                public void failure(RetrofitError error) {
                    dismisLoadingDialog();
                }

            });

        } else if (pos == 3) {

            // The dark variant opens its own dealer screen, and the light variant opens the dealer
            // chooser.
            if (isBlack) {
                startActivity(new Intent(ctx, BigbikeDealerActivity.class));
            } else {
                startActivity(new Intent(ctx, DealerChooserActivity.class));
            }
        } else if (pos == 4) {
            startActivity(new Intent(ctx, CreditApplicationActivity.class));
        }

        else if (pos == 5) {

            showLoadingDialog();
            // Specifications are requested for the category of the first product, whichever page
            // is shown.
            APIServices.generateService(ctx).getProductSpesification("1",  mProducts.get(0).getCategory().getId(), new Callback<listdata<product_spesification>>() {
                @Override
                public void success(listdata<product_spesification> baseApiResponse, Response response) {

                    dialog.dismiss();

                    Intent b = new Intent(ctx, ProductSpesificationActivity.class);
                    b.putExtra("black", getIntent().getBooleanExtra("black", false));
                    b.putExtra("products", (Serializable) mProducts);
                    b.putExtra("productspesifications", (Serializable) baseApiResponse.getData());
                    b.putExtra("product", mProducts.get(mViewPager.getCurrentItem()));
                    b.putExtra("producttype", getIntent().getStringExtra("producttype"));
                    startActivity(b);
                  }

                @Override
                public void failure(RetrofitError error) {
                    dismisLoadingDialog();
                }

            });

            } else if (pos == 6) {

            showLoadingDialog();
            APIServices.generateService(ctx).getProductMainFeature("1", mProducts.get(0).getCategory().getId(), new Callback<listdata<product_main_feature>>() {
                @Override
                public void success(listdata<product_main_feature> s, Response response) {

                    dialog.dismiss();

                    // When the response has no data, the loading dialog closes and nothing else
                    // happens.
                    if (s.getData() != null) {

                        boolean isavalabel = false;

                        // The feature screen opens only if some returned feature belongs to the
                        // product on the current page; otherwise a message is shown instead.
                        for (product_main_feature t : s.getData()) {
                            if (t.getProduct().getId().equalsIgnoreCase(mProducts.get(mViewPager.getCurrentItem()).getId())) {
                                isavalabel = true; break;
                            }
                        }

                        if (isavalabel) {
                            Intent b = new Intent(ctx, ProductFeatureActivity.class);
                            b.putExtra("black", getIntent().getBooleanExtra("black", false));
                            b.putExtra("products", (Serializable) mProducts);
                            b.putExtra("productfeatures", (Serializable) s.getData());
                            b.putExtra("product", mProducts.get(mViewPager.getCurrentItem()));
                            b.putExtra("producttype", getIntent().getStringExtra("producttype"));
                            startActivity(b);
                        }else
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
