/*
 * Shows a swipeable set of product detail pages, one per non-null product passed in the launching
 * intent, with tabs, arrow buttons and a bloom dialog that opens related screens. onCreate binds
 * the views, applies a black theme when the "black" extra is set, reads the title and products,
 * then calls setupFragment, which builds the pages, adapter and tabs and moves to the "tid" page.
 * The bloom actions in prosesBloomResult use the current pager position as an index into
 * mProducts, so that list and the pages must stay in the same order. Most bloom choices fetch data
 * through APIServices and start another activity with the products and the current product as
 * extras.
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
import com.calnevel.welovehonda.fragment.ProductDetailFragment;
import com.calnevel.welovehonda.util.CanScrollViewPager;
import com.calnevel.welovehonda.util.CustomTabLayout;
import com.calnevel.welovehonda.util.DialogUtil;
import com.calnevel.welovehonda.util.function;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ProductDetailActivity extends BaseActivity {

    // views are bound by ProductDetailActivity$$ViewBinder
    ImageView imgmenu;

    CustomTabLayout tabs;

    CanScrollViewPager mViewPager;

    /**
     * Created in setupFragment; the right-arrow handler reads its count, so it must exist before
     * that button is clicked.
     */
    private FragmentAdapter mSectionsPagerAdapter;

    ImageView fab;

    ImageView imgleft;

    ImageView imgright;

    RelativeLayout main;

    TextView tactionbartitle;

    ImageView imgsearch;

    ImageView imgnotif;

    TextView tnotif;

    LinearLayout llline;

    LinearLayout bottombar;

    RelativeLayout rlbarmain;

    /**
     * After setupFragment, entry i is the page for mProducts entry i.
     */
    private List<BaseFragmentInterface> lsFragment;
    /**
     * Read from the "products" extra, then replaced in setupFragment by its non-null entries only.
     */
    List<product> mProducts;
    boolean isBlack = false;
    /**
     * True only when the "producttype" title equals "ev" ignoring case; it is passed to the bloom
     * dialog and the dealer chooser.
     */
    boolean isEV = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);
        // Every view field is null until this call, so binding must come before any of them is
        // used below.
        ButterKnife.bind(this);
        isBlack = getIntent().getBooleanExtra("black", false);
        if (isBlack) {
            rlbarmain.setBackgroundColor(Color.BLACK);
            main.setBackgroundColor(Color.BLACK);
            tabs.setBackgroundColor(Color.BLACK);
            imgleft.setBackgroundColor(Color.BLACK);
            imgright.setBackgroundColor(Color.BLACK);
            llline.setBackgroundColor(Color.BLACK);

            // In the black theme the bottom bar alone is set to white.
            bottombar.setBackgroundColor(Color.WHITE);
        }
        //ivmenu actionbar
        imgmenu.setImageResource(R.drawable.button_back_menu);
        imgmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        // hide notification and search in the actionbar
        imgnotif.setVisibility(View.GONE);
        imgsearch.setVisibility(View.GONE);
        tnotif.setVisibility(View.GONE);


        String title = getIntent().getStringExtra("producttype");
        tactionbartitle.setText(title);
        // A null title gives false; "EV" or "Ev" gives true.
        isEV = (title != null && title.equalsIgnoreCase("ev"));

        // create bloom attr
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The number the dialog reports is handed to prosesBloomResult, which acts only on
                // 1 to 6.
                DialogUtil.createbloomdialog(ctx, isBlack, new DialogUtil.BloomListener() {
                    @Override
                    public void onClicked(int which) {
                        prosesBloomResult(which);
                    }
                }, isEV);
            }
        });

        // Must be read before setupFragment, which iterates this list.
        mProducts = (List<product>) getIntent().getSerializableExtra("products");
        setupFragment();

        imgleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops at the first page; the arrows never wrap around.
                if (mViewPager.getCurrentItem() > 0)
                    mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1);
            }
        });
        imgright.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With 4 pages the last index is 3, so the pager moves right only while the
                // current item is 0, 1 or 2.
                if (mViewPager.getCurrentItem() < (mSectionsPagerAdapter.getCount() - 1))
                    mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
            }
        });
    }


    public void setupFragment() {
        lsFragment = new ArrayList<>();
        lsFragment.clear();
        // Null entries get no page. Page position is used below as an index into mProducts, so
        // mProducts is replaced by the non-null products to keep the two lined up.
        List<product> pageProducts = new ArrayList<>();
        for (product prod : mProducts) {
            if (prod != null) {
                pageProducts.add(prod);
                lsFragment.add(ProductDetailFragment.Instantiate(ctx, isBlack, prod));
            }
        }
        // For example [A, null, B] becomes [A, B], with A on page 0 and B on page 1.
        mProducts = pageProducts;

        mSectionsPagerAdapter = new FragmentAdapter(getSupportFragmentManager(), lsFragment);

        mViewPager.setAdapter(mSectionsPagerAdapter);
        // The tabs take their titles from the adapter, so the pager must already hold it; setuptab
        // then sizes the tabs from the adapter's count.
        tabs.setupWithViewPager(mViewPager);

        setuptab();

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Starts at -1 so that the first rest on page 0 is still handled.
            private int lastLoggedPage = -1;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Acts only once the pager has come to rest on a new page, not on every frame
                // of a swipe.
                if (positionOffset != 0 || position == lastLoggedPage) {
                    return;
                }
                lastLoggedPage = position;

                permakTabs();

                try {
                    FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(ctx);
                    // The event name comes from the page's fragment title with spaces replaced,
                    // e.g. a title "Type A" gives "Product_Varian_Type_A"; any exception is
                    // swallowed so the callback goes on.
                    firebaseAnalytics.logEvent(
                            "Product_Varian_" + lsFragment.get(position).getTitle().replace(" ", "_"),
                            null);
                } catch (Exception e) {
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Recolours the tab labels whenever a page becomes selected.
                permakTabs();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Also recolours on every scroll state change, so the label colours follow the
                // selection throughout a swipe.
                permakTabs();
            }
        });

        // The "tid" extra picks the starting page, defaulting to 0; the listener is registered
        // before this move so it sees the change.
        mViewPager.setCurrentItem(getIntent().getIntExtra("tid", 0), true);
    }


    // setup tab
    private void setuptab() {
        tabs.setTabGravity(TabLayout.GRAVITY_FILL);
        // More than 3 pages makes the tabs scrollable with a minimum width of 80dp; 3 or fewer
        // gives fixed tabs that fill the width.
        if (mSectionsPagerAdapter.getCount() > 3) {
            tabs.setTabMode(TabLayout.MODE_SCROLLABLE);
            tabs.setMinimumWidth(function.dp2px(ctx, 80));
        } else {
            tabs.setTabMode(TabLayout.MODE_FIXED);
        }
    }

    /**
     * Colours the selected tab's label white and the others #aeaeae. It reaches into the tab
     * layout's own child views: child 0 of tabs is taken as the strip, each tab in it as a
     * LinearLayout, and that tab's child 1 as its TextView.
     */
    private void permakTabs() {
        LinearLayout linearLayout = (LinearLayout) tabs.getChildAt(0);

        for (int i = 0; i < tabs.getTabCount(); i++) {

            LinearLayout tabLayout = (LinearLayout) linearLayout.getChildAt(i);
            TextView tabTextView = (TextView) tabLayout.getChildAt(1);

            if (tabs.getSelectedTabPosition() == i) {
                tabTextView.setTextColor(Color.WHITE);
            } else {
                tabTextView.setTextColor(Color.parseColor("#aeaeae"));
            }
        }
    }


    /**
     * Chooses an action by number: 1, 2, 5 and 6 show the loading dialog, query the API and then
     * open a screen, while 3 and 4 start an activity at once; any other value does nothing.
     */
    private void prosesBloomResult(int inputConfig) {
        if (inputConfig == 1) {
            showLoadingDialog();

            APIServices api = APIServices.generateService(ctx);
            // The category id comes from the first product in mProducts, not from the page being
            // shown.
            api.getProductAccessories("1", mProducts.get(0).getCategory().getId(), new Callback<listdata<product_accessories>>() {
                @Override
                public void success(listdata<product_accessories> product_accessories, Response response) {
                    // The loading dialog is dismissed on success and on failure alike; a failure
                    // opens nothing.
                    dialog.dismiss();
                    Intent i = new Intent(ctx, ProductAccessoriesActivity.class);
                    i.putExtra("black", getIntent().getBooleanExtra("black", false));
                    i.putExtra("products", (Serializable) mProducts);
                    i.putExtra("productaccessories", (Serializable) product_accessories.getData());
                    // The current pager position picks the product, which relies on mProducts
                    // being lined up with the pages in setupFragment.
                    i.putExtra("product", mProducts.get(mViewPager.getCurrentItem()));
                    i.putExtra("producttype", getIntent().getStringExtra("producttype"));
                    startActivity(i);
                }

                @Override
                public void failure(RetrofitError error) {
                    dialog.dismiss();
                }
            });
        } else if (inputConfig == 2) {
            showLoadingDialog();
            APIServices api = APIServices.generateService(ctx);
            // The apparel request passes no category id.
            api.getProductApparelCategory("1", new Callback<listdata<product_apparel_category>>() {
                @Override
                public void success(listdata<product_apparel_category> product_apparel_category, Response response) {
                    dismisLoadingDialog();
                    Intent i = new Intent(ctx, ProductApparelCategoryActivity.class);
                    i.putExtra("black", getIntent().getBooleanExtra("black", false));
                    i.putExtra("products", (Serializable) mProducts);
                    i.putExtra("product", mProducts.get(mViewPager.getCurrentItem()));
                    i.putExtra("apparelcategory", (Serializable) product_apparel_category.getData());
                    i.putExtra("producttype", getIntent().getStringExtra("producttype"));
                    startActivity(i);
                }

                @Override
                public void failure(RetrofitError error) {
                    dismisLoadingDialog();
                }
            });
        } else if (inputConfig == 3) {
            // cari dealer
            if (isBlack) {
                // The black theme opens BigbikeDealerActivity with no EV flag; otherwise the
                // dealer chooser receives isEV.
                startActivity(new Intent(ctx, BigbikeDealerActivity.class));
            } else {
                Intent i = new Intent(ctx, DealerChooserActivity.class);
                i.putExtra("isEV",isEV);
                startActivity(i);
            }
        } else if (inputConfig == 4) {
            // ajukan kredit
            startActivity(new Intent(ctx, CreditApplicationActivity.class));
        } else if (inputConfig == 5) {
            // spesifikasi
            showLoadingDialog();

            APIServices api = APIServices.generateService(ctx);
            api.getProductSpesification("1", mProducts.get(0).getCategory().getId(), new Callback<listdata<product_spesification>>() {
                @Override
                public void success(listdata<product_spesification> product_spesification, Response response) {
                    dialog.dismiss();
                    // Any exception while building or starting the intent is caught and ignored,
                    // so the screen simply does not open.
                    try{

                        Intent i = new Intent(ctx, ProductSpesificationActivity.class);
                        i.putExtra("black", getIntent().getBooleanExtra("black", false));
                        i.putExtra("products", (Serializable) mProducts);
                        i.putExtra("productspesifications", (Serializable) product_spesification.getData());
                        i.putExtra("product", mProducts.get(mViewPager.getCurrentItem()));
                        i.putExtra("producttype", getIntent().getStringExtra("producttype"));
                        startActivity(i);
                    }catch(Exception e){}
                }

                @Override
                public void failure(RetrofitError error) {
                    dismisLoadingDialog();
                }
            });
        } else if (inputConfig == 6) {
            // fitur utama
            showLoadingDialog();

            APIServices api = APIServices.generateService(ctx);
            api.getProductMainFeature("1", mProducts.get(0).getCategory().getId(), new Callback<listdata<product_main_feature>>() {
                @Override
                public void success(listdata<product_main_feature> product_main_feature, Response response) {
                    dialog.dismiss();
                    // With null data the dialog is closed, and no screen or message follows.
                    if (product_main_feature.getData() != null) {
                        boolean found = false;
                        for(product_main_feature pmf : product_main_feature.getData()){
                            // Product ids are compared ignoring case against the current page's
                            // product, and the loop stops at the first match.
                            if(pmf.getProduct().getId().equalsIgnoreCase(mProducts.get(mViewPager.getCurrentItem()).getId())){
                                found = true;
                                break;
                            }
                        }

                        if(found){
                            Intent i = new Intent(ctx, ProductFeatureActivity.class);
                            i.putExtra("black", getIntent().getBooleanExtra("black", false));
                            i.putExtra("products", (Serializable) mProducts);
                            i.putExtra("productfeatures", (Serializable) product_main_feature.getData());
                            i.putExtra("product", mProducts.get(mViewPager.getCurrentItem()));
                            i.putExtra("producttype", getIntent().getStringExtra("producttype"));
                            startActivity(i);
                        }else{
                            // Shown when no main feature entry belongs to the product on the
                            // current page.
                            showMessage("Untuk sementara Main Feature produk ini belum bisa kami tampilkan");
                        }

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
