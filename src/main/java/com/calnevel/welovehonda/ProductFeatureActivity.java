/*
 * Shows one swipeable page per product that has main features, so the user can flip between
 * products and jump to related screens. onCreate picks a dark or light layout from the intent's
 * black flag, binds the views, and reads the product and feature lists from the intent. It then
 * calls setupFragment, which groups features by product id, builds the pages, wires up the tabs
 * and analytics, and opens on the product passed in. The floating button opens a dialog, and the
 * option chosen there goes to prosesBloomResult. That method either starts a screen directly or
 * fetches data first and forwards it along with the current page's product.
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
import com.calnevel.welovehonda.fragment.ProductFeatureFragment;
import com.calnevel.welovehonda.util.CanScrollViewPager;
import com.calnevel.welovehonda.util.CustomTabLayout;
import com.calnevel.welovehonda.util.DialogUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ProductFeatureActivity extends BaseActivity {



    ImageView imgmenu;
    CustomTabLayout tabs;
    CanScrollViewPager mViewPager;
    ImageView fab;
    ImageView imgleft;
    ImageView imgright;
    RelativeLayout main;

    /**
     * Set once in onCreate. It picks the layout and is passed on to each page, the dialog and the
     * screens opened from here.
     */
    boolean isBlack = false;

    /**
     * Both lists come from intent extras, and setupFragment matches them to each other by product
     * id.
     */
    List<product> mProducts;
    List<product_main_feature> mProductFeatures;

    TextView tactionbartitle;
    ImageView imgsearch;
    ImageView imgnotif;
    TextView tnotif;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Assigns and tests in one step, so isBlack keeps the flag for later steps.
        if (isBlack = getIntent().getBooleanExtra("black", false))
            setContentView(R.layout.activity_product_detail_black);
        else
            setContentView(R.layout.activity_product_detail);
        // Must follow setContentView so that the views exist in the layout chosen above.
        butterknife.ButterKnife.bind(this);


        tactionbartitle.setText(getIntent().getStringExtra("producttype"));
        imgmenu.setImageResource(R.drawable.button_back_menu);

        imgmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The notification badge and search icons are hidden on this screen.
        imgnotif.setVisibility(View.GONE);
        imgsearch.setVisibility(View.GONE);
        tnotif.setVisibility(View.GONE);

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.createbloomdialog(ctx, isBlack, new DialogUtil.BloomListener() {
                    @Override
                    public void onClicked(int option) {
                        prosesBloomResult(option);
                    }
                });
            }
        });

        // Unchecked casts: the extras must hold lists of these element types. Both lists are read
        // here, before setupFragment iterates over them.
        mProducts = (List<product>) getIntent().getSerializableExtra("products");
        mProductFeatures = (List<product_main_feature>) getIntent().getSerializableExtra("productfeatures");

        // Runs before the arrow listeners are added, and those listeners read
        // mSectionsPagerAdapter, which setupFragment creates.
        setupFragment();

        imgleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves back one page and stops at page 0.
                if (mViewPager.getCurrentItem() > 0) {
                    mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1);
                }
            }
        });
        imgright.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops at the last page: with three pages, index 2 is the last one, and a tap
                // there does nothing.
                if (mViewPager.getCurrentItem() < mSectionsPagerAdapter.getCount() - 1) {
                    mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
                }
            }
        });

    }


    /**
     * Shared by the adapter, the tab logging and the bloom handlers. Each entry is a
     * ProductFeatureFragment for one product with at least one matching feature.
     */
    private FragmentAdapter mSectionsPagerAdapter;
    private List<BaseFragmentInterface> lsFragment;


    public void setupFragment() {
        lsFragment = new ArrayList<>();
        lsFragment.clear();


        // For each product, gathers the features whose product id matches ignoring case. For
        // example, products A and B with features only for A yield a single page, for A.
        for (product p : mProducts) {
            List<product_main_feature> mProductfeatures = new ArrayList<>();
            mProductfeatures.clear();
            for (product_main_feature prodmainfeat : mProductFeatures) {
                if (p.getId().equalsIgnoreCase(prodmainfeat.getProduct().getId())) {
                    mProductfeatures.add(prodmainfeat);
                }
            }

            if (mProductfeatures.size() > 0 && p != null) {
                lsFragment.add(ProductFeatureFragment.Instantiate(ctx, isBlack, mProductfeatures, p));
            }
        }

        // The adapter is attached before the tabs are linked to the pager, so the tabs are built
        // from the finished page list.
        mSectionsPagerAdapter = new FragmentAdapter(getSupportFragmentManager(), lsFragment);
        mViewPager.setAdapter(mSectionsPagerAdapter);
        tabs.setupWithViewPager(mViewPager);

        setuptab();

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Starts at -1 so that the first page the pager rests on, including page 0, is
            // handled.
            private int lastLoggedPage = -1;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Acts only once the pager has come to rest on a new page, not on every frame
                // of a swipe.
                if (positionOffset != 0 || position == lastLoggedPage) {
                    return;
                }
                lastLoggedPage = position;
                // Recolors the tab labels and logs a page view once per page the pager settles on.
                permakTabs();
                // A title "Main Feature" gives "Product_Features_Main_Feature". Any failure is
                // swallowed so analytics never blocks paging.
                try {
                    FirebaseAnalytics fa = FirebaseAnalytics.getInstance(ctx);
                    fa.logEvent("Product_Features_" + lsFragment.get(position).getTitle().replace(" ", "_"), null);
                } catch (Exception e) {

                }
            }

            @Override
            public void onPageSelected(int position) {
                // Recolors on every selection and every scroll-state change, so the highlight
                // follows the selected tab.
                permakTabs();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                permakTabs();
            }
        });

        // The product to open on. The loop selects the first page whose product id matches it
        // ignoring case. A comparison that throws, for instance when this extra is null, is
        // printed and the next page is tried.
        product p = (product) getIntent().getSerializableExtra("product");

        for (int i = 0; i < mSectionsPagerAdapter.getCount(); i++) {
            try {
                // The cast holds because setupFragment adds only ProductFeatureFragment pages.
                if (((ProductFeatureFragment) lsFragment.get(i)).mproduct.getId().equalsIgnoreCase(p.getId())) {
                    mViewPager.setCurrentItem(i);
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    private void setuptab() {
        // Fill gravity with scrollable mode lets the tab row scroll sideways when there are many
        // product tabs.
        tabs.setTabGravity(CustomTabLayout.GRAVITY_FILL);
        tabs.setTabMode(CustomTabLayout.MODE_SCROLLABLE);
    }

    /**
     * Colors the selected tab's label white and every other label grey. It relies on the tab strip
     * being the first child of tabs.
     */
    private void permakTabs() {
        LinearLayout vg = (LinearLayout) tabs.getChildAt(0);
        for (int j = 0; j < tabs.getTabCount(); j++) {
            // the tab label is the second child of each tab view
            TextView tabTextView = (TextView) ((LinearLayout) vg.getChildAt(j)).getChildAt(1);
            if (tabs.getSelectedTabPosition() == j) {
                tabTextView.setTextColor(Color.WHITE);
            } else {
                tabTextView.setTextColor(Color.parseColor("#aeaeae"));
            }
        }
    }


    /**
     * Options 1, 2 and 5 fetch a list, then start a screen with it, the product lists, the black
     * flag and the current page's product. Options 3 and 4 start a screen at once, and any other
     * value does nothing.
     */
    private void prosesBloomResult(int option) {
        if (option == 1) {

            //accesoris
            showLoadingDialog();
            // The category id is taken from the first entry of mProducts. The loading dialog is
            // closed on both success and failure, so it never stays open.
            APIServices.generateService(ctx).getProductAccessories("1", mProducts.get(0).getCategory().getId(), new Callback<listdata<product_accessories>>() {
                @Override
                public void success(listdata<product_accessories> productAccessories, Response response) {
                    dialog.dismiss();
                    Intent in = new Intent(ctx, ProductAccessoriesActivity.class);
                    in.putExtra("black", getIntent().getBooleanExtra("black", false));
                    in.putExtra("products", (Serializable) mProducts);
                    in.putExtra("productaccessories", (Serializable)productAccessories.getData());
                    // Uses the page showing when the response arrives, which may differ from the
                    // page showing when the option was tapped.
                    in.putExtra("product", ((ProductFeatureFragment) lsFragment.get(mViewPager.getCurrentItem())).mproduct);
                    in.putExtra("producttype", getIntent().getStringExtra("producttype"));
                    startActivity(in);
                }

                @Override
                public void failure(RetrofitError error) {
                    dialog.dismiss();
                }
            });
        } else if (option == 2) {
            //apparel category
            showLoadingDialog();
            // Unlike options 1 and 5, this request sends no category id.
            APIServices.generateService(ctx).getProductApparelCategory("1", new Callback<listdata<product_apparel_category>>() {
                @Override
                public void success(listdata<product_apparel_category> productApparelCategories, Response response) {

                    dismisLoadingDialog();
                    Intent in = new Intent(ctx, ProductApparelCategoryActivity.class);
                    in.putExtra("black", getIntent().getBooleanExtra("black", false));
                    in.putExtra("products", (Serializable) mProducts);
                    in.putExtra("product", ((ProductFeatureFragment) lsFragment.get(mViewPager.getCurrentItem())).mproduct);
                    in.putExtra("apparelcategory", (Serializable)productApparelCategories.getData());
                    in.putExtra("producttype", getIntent().getStringExtra("producttype"));
                    startActivity(in);
                }

                @Override
                public void failure(RetrofitError error) {
                    dismisLoadingDialog();
                }
            });

        } else if (option == 3) {
            //dealer
            if(isBlack)
            startActivity(new Intent(ctx, BigbikeDealerActivity.class));
            else startActivity(new Intent(ctx, DealerChooserActivity.class));
        }
        else if (option == 4) {
            //kredit
            startActivity(new Intent(ctx, CreditApplicationActivity.class));
        }
        else if (option == 5) {
            //spesification
            showLoadingDialog();
            // Same flow as option 1, but it fetches specifications for the first product's
            // category and opens the specification screen.
            APIServices.generateService(ctx).getProductSpesification("1", mProducts.get(0).getCategory().getId(), new Callback<listdata<product_spesification>>() {
                @Override
                public void success(listdata<product_spesification> productSpesifications, Response response) {
                    dialog.dismiss();
                    Intent in = new Intent(ctx, ProductSpesificationActivity.class);
                    in.putExtra("black", getIntent().getBooleanExtra("black", false));
                    in.putExtra("products", (Serializable) mProducts);
                    in.putExtra("productspesifications",(Serializable) productSpesifications.getData());
                    in.putExtra("product", ((ProductFeatureFragment) lsFragment.get(mViewPager.getCurrentItem())).mproduct);
                    in.putExtra("producttype", getIntent().getStringExtra("producttype"));
                    startActivity(in);
                }

                @Override
                public void failure(RetrofitError error) {
                    dismisLoadingDialog();
                }
            });
        }
    }


}
