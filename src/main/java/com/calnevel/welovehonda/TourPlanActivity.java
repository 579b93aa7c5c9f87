/*
 * Runs the tour-plan screen, a six-page tabbed pager (trip, hotel, resto, SPBU, history, top user)
 * with arrow buttons and a slide menu. onCreate fires three loads: hotel and resto lists from the
 * app API, and the device location through a Google API client, which then asks Google Places for
 * nearby gas stations. Pages are built at once with empty lists; each load sets its flag and calls
 * dismisDialogLoading, which, once all four flags are true, closes the loading dialog and rebuilds
 * the pages with the filled lists. The pager's listener adds one-time notices and a login prompt.
 */
package com.calnevel.welovehonda;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.calnevel.welovehonda.API.APIServices;
import com.calnevel.welovehonda.API.GoogleAPIServices;
import com.calnevel.welovehonda.adapter.FragmentAdapter;
import com.calnevel.welovehonda.data.google.Place;
import com.calnevel.welovehonda.data.google.PlacesResults;
import com.calnevel.welovehonda.data.listdata;
import com.calnevel.welovehonda.data.place;
import com.calnevel.welovehonda.fragment.BaseFragmentInterface;
import com.calnevel.welovehonda.fragment.HotelFragment;
import com.calnevel.welovehonda.fragment.RestoFragment;
import com.calnevel.welovehonda.fragment.SPBUFragment;
import com.calnevel.welovehonda.fragment.TopUserFragment;
import com.calnevel.welovehonda.fragment.TripFragment;
import com.calnevel.welovehonda.fragment.TripHistoryFragment;
import com.calnevel.welovehonda.util.CanScrollViewPager;
import com.calnevel.welovehonda.util.Constants;
import com.calnevel.welovehonda.util.CustomTabLayout;
import com.calnevel.welovehonda.util.DialogUtil;
import com.calnevel.welovehonda.util.function;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class TourPlanActivity extends BaseActivity {


    /**
     * Rebuilt on every setupFragment call; its order fixes the page positions used elsewhere: 0
     * trip, 1 hotel, 2 resto, 3 SPBU, 4 history, 5 top user.
     */
    List<BaseFragmentInterface> lsFragment;
    TripFragment tripFragment;

    @BindView(R.id.imgmenu)
    ImageView imgmenu;
    @BindView(R.id.imgsearch)
    ImageView imgsearch;
    @BindView(R.id.imgnotif)
    ImageView imgnotif;
    @BindView(R.id.tnotif)
    TextView tnotif;
    @BindView(R.id.tactionbartitle)
    TextView tactionbartitle;
    @BindView(R.id.tabs)
    CustomTabLayout tabs;
    @BindView(R.id.container)
    CanScrollViewPager mViewPager;
    @BindView(R.id.imgleft)
    ImageView imgleft;
    @BindView(R.id.imgright)
    ImageView imgright;

    /**
     * Filled by the network callbacks and handed to the hotel, resto and SPBU pages on the next
     * setupFragment call; each stays empty until its load returns data.
     */
    List<place> lsHotel = new ArrayList<>();
    List<place> lsResto = new ArrayList<>();
    List<place> lsSPBU = new ArrayList<>();

    public String lonstart = "";
    public String latstart = "";
    public String lonend = "";
    public String latend = "";
    /**
     * Completion flags for the startup loads; each is set on failure as well as on success, so one
     * failed load cannot keep the loading dialog open.
     */
    boolean hasHotel = false;
    boolean hasResto = false;
    boolean hasSPBU = false;
    boolean haslon = false;
    /**
     * Last known position as decimal strings, set in onConnected only when the location API
     * returns a location; otherwise they stay null.
     */
    public String lon;
    public String lat;
    /**
     * Keep each tab notice to at most one showing per activity instance.
     */
    private boolean hasdialoghotel;
    private boolean hasdialogresto;
    GoogleApiClient mGoogleApiClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tour_plan);
        ButterKnife.bind(this);

        final LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // The GPS dialog does not block; onCreate goes on and starts the loads, while either
        // dialog button finishes the activity.
        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            buildAlertMessageNoGps();
        }

        tactionbartitle.setText("Rencana Perjalanan");
        setupSlidingMenu();

        imgmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menu.toggle();
            }
        });

        hasdialogresto = false;
        hasdialoghotel = false;


        // One loading dialog covers all the startup loads and is closed only by
        // dismisDialogLoading once every flag is set.
        showLoadingDialog();

        APIServices.generateService(ctx).getHotel("1", "", "", new Callback<listdata<place>>() {
            @Override
            public void success(listdata<place> listdata, Response response) {

                // A null body, null data or empty data leaves lsHotel as it was, but the flag
                // below is still set.
                if (listdata != null)
                    if (listdata.getData() != null)
                        if (listdata.getData().size() > 0) {

                            lsHotel.clear();
                            lsHotel.addAll(listdata.getData());
                        }

                hasHotel = true;
                dismisDialogLoading();

            }

            @Override
            public void failure(RetrofitError error) {
                error.printStackTrace();
                // A failure counts as finished so the gate can still open, with lsHotel left
                // empty.
                hasHotel = true;
                dismisDialogLoading();

            }
        });

        APIServices.generateService(ctx).getResto("1", "", "", new Callback<listdata<place>>() {
            @Override
            public void success(listdata<place> listdata, Response response) {

                if (listdata != null)
                    if (listdata.getData() != null)
                        if (listdata.getData().size() > 0) {

                            lsResto.clear();
                            lsResto.addAll(listdata.getData());
                        }

                hasResto = true;
                dismisDialogLoading();

            }

            @Override
            public void failure(RetrofitError error) {
                error.printStackTrace();
                hasResto = true;
                dismisDialogLoading();

            }
        });

        // Reset before the location client connects; only the location callbacks set it.
        hasSPBU = false;


        //membuat fragment untuk tab order
        setupFragment();
        // Must follow setupFragment, because it decorates the tabs that setupWithViewPager has
        // just created by inserting an icon at index 0 of each tab view.
        setuptab();

        //location

        mGoogleApiClient = new GoogleApiClient.Builder(ctx)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {

                    @Override
                    public void onConnected(Bundle connectionHint) {

                        // Without either location permission both location steps are marked done
                        // with no gas stations, so the gate is not blocked.
                        if (ActivityCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                            // TODO: Consider calling
                            //    ActivityCompat#requestPermissions
                            // here to request the missing permissions, and then overriding
                            //   public void onRequestPermissionsResult(int requestCode, String[] permissions,
                            //                                          int[] grantResults)
                            // to handle the case where the user grants the permission. See the documentation
                            // for ActivityCompat#requestPermissions for more details.
                            haslon = true;
                            hasSPBU = true;
                            dismisDialogLoading();
                            return;
                        }
                        // The result can be null; that case is handled in the else branch below.
                        Location mLastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);

                        if (mLastLocation != null) {
                            lat = String.valueOf(mLastLocation.getLatitude());
                            lon = String.valueOf(mLastLocation.getLongitude());

                            //request SPBU dari google
                            ctx.showLoadingDialog();

                            // Location is sent as "lat, lon"; for example latitude -6.2 and
                            // longitude 106.8 give "-6.2, 106.8".
                            String llocation = lat + ", " + lon;
                            String sradius = "20000"; //20km
                            String stype = "gas_station";
                            String ssortby = "distance";
                            String ssensor = "true";
                            String skey = Constants.GOOGLE_API_KEY;

                            GoogleAPIServices.generateService().getPlaces(llocation, sradius, stype, ssortby, ssensor, skey, new Callback<PlacesResults>() {

                                @Override
                                public void success(PlacesResults placesresult, Response response) {

                                    // Each Google result becomes a local place with name as title,
                                    // vicinity as body and coordinates as strings, so the SPBU
                                    // page gets the same type as hotel and resto. With zero
                                    // results lsSPBU keeps its previous content.
                                    if (placesresult.getResults().size() > 0) {
                                        lsSPBU.clear();

                                        for (Place item : placesresult.getResults()) {
                                            place ens = new place();
                                            ens.setTitle(item.getName());
                                            ens.setBody(item.getVicinity());
                                            ens.setLatitude(String.valueOf(item.getGeometry().getLocation().getLat()));
                                            ens.setLongitude(String.valueOf(item.getGeometry().getLocation().getLng()));

                                            lsSPBU.add(ens);

                                        }

                                    }


                                    hasSPBU = true;
                                    dismisDialogLoading();

                                }

                                @Override
                                public void failure(RetrofitError error) {

                                    error.printStackTrace();
                                    hasSPBU = true;
                                    dismisDialogLoading();

                                }
                            });

                        } else {
                            // no location, so no gas station request will finish
                            hasSPBU = true;
                        }
                        // haslon is set as soon as the request has been sent, so when a location
                        // exists the gate still waits for hasSPBU from the Places callback.
                        haslon = true;
                        dismisDialogLoading();
                    }

                    @Override
                    public void onConnectionSuspended(int i) {
                        // A suspended connection ends both location steps so the gate can open
                        // without gas stations.
                        haslon = true;

                        hasSPBU = true;
                        dismisDialogLoading();

                    }
                }).build();

        mGoogleApiClient.connect();

        imgleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Page 0 is the lower bound; the left arrow does nothing there.
                if (mViewPager.getCurrentItem() > 0) {
                    mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1);
                }

            }
        });

        imgright.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With six pages getCount() - 1 is 5, so the right arrow stops on the top-user
                // page.
                if (mViewPager.getCurrentItem() < mSectionsPagerAdapter.getCount() - 1) {
                    mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
                }
            }
        });

        FirebaseAnalytics.getInstance(ctx).logEvent("Tour_Plan", null);

    }


    /**
     * Gate for the startup loads: it does nothing until all four flags are true. From then on
     * every call closes the dialog and rebuilds the pages so they pick up the filled lists, then
     * logs the three list sizes.
     */
    private void dismisDialogLoading() {
        if (hasHotel && hasResto && hasSPBU && haslon) {
            dismisLoadingDialog();

            setupFragment();

            log(lsHotel.size());
            log(lsResto.size());
            log(lsSPBU.size());

        }
    }

    /**
     * Replaced on each setupFragment call; the right-arrow bound reads its page count.
     */
    private FragmentAdapter mSectionsPagerAdapter;
    /**
     * Kept so a rebuild can remove the old listener before attaching the new one, leaving a single
     * listener on the pager.
     */
    private ViewPager.OnPageChangeListener mPageChangeListener;

    public void setupFragment() {

        lsFragment = new ArrayList<>();
        lsFragment.clear();

        tripFragment = TripFragment.Instantiate("Perjalanan");
        lsFragment.add(tripFragment);
        lsFragment.add(HotelFragment.Instantiate("Hotel", lsHotel));
        lsFragment.add(RestoFragment.Instantiate("Resto", lsResto));
        lsFragment.add(SPBUFragment.Instantiate("SPBU", lsSPBU));
        lsFragment.add(TripHistoryFragment.Instantiate("History"));
        lsFragment.add(TopUserFragment.Instantiate("Top User"));


        // A new adapter is made on each call, over the fragment list just built.
        mSectionsPagerAdapter = new FragmentAdapter(getSupportFragmentManager(), lsFragment);
        mViewPager.setAdapter(mSectionsPagerAdapter);

        // Rebuilds the tab row from the new adapter's pages.
        tabs.setupWithViewPager(mViewPager);
        // True on every call after the first, since only this method assigns mPageChangeListener.
        boolean rebuild = mPageChangeListener != null;
        if (rebuild) {
            mViewPager.removeOnPageChangeListener(mPageChangeListener);
        }
        mPageChangeListener = new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {

                // Recolours tab icons and labels on every scroll step, so the highlight follows
                // the selected tab.
                permakTabs();
            }

            @Override
            public void onPageSelected(int i) {

                // Positions follow the lsFragment order, so 1 is Hotel and 2 is Resto; each notice
                // shows only on the first visit.
                if (i == 1) {
                    if (!hasdialoghotel) {
                        hasdialoghotel = true;
                        showMessageDialog("Informasi Hotel yang ada pada menu ini merupakan postingan dari komunitas honda");
                    }
                } else if (i == 2) {
                    if (!hasdialogresto) {
                        hasdialogresto = true;
                        showMessageDialog("Informasi Resto yang ada pada menu ini merupakan postingan dari komunitas honda");
                    }
                }

                // Position 4 is History; without a login an alert appears, and when it is
                // dismissed by any means the login screen opens.
                if (i == 4 && !function.isLogin(ctx)) {

                    DialogUtil.createAlertDialog(ctx, "Silahkan login terlebih dahulu untuk menggunakan fitur ini", "Log In").setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            startActivity(new Intent(ctx, LoginComunityActivity.class));
                        }
                    });
                    mViewPager.setCurrentItem(4, false);
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        };
        // On the first call the listener is attached before the start tab is selected, so that
        // selection already triggers its notices.
        if (!rebuild) {
            mViewPager.addOnPageChangeListener(mPageChangeListener);
        }

        // The start page comes from the intent: history=true opens page 4, otherwise the "tid"
        // extra is used, defaulting to page 0.
        if (getIntent().getBooleanExtra("history", false)) {
            //show histori

            mViewPager.setCurrentItem(4, true);


        } else {
            mViewPager.setCurrentItem(getIntent().getIntExtra("tid", 0), true);

        }
        // A rebuild selects the start tab again with the listener off, so its notice or login
        // alert shows only once.
        if (rebuild) {
            mViewPager.addOnPageChangeListener(mPageChangeListener);
        }

    }

    /**
     * Tabs are set to fill and the row scrolls horizontally; position i gets the icon for that
     * page, matching the lsFragment order.
     */
    private void setuptab() {
        tabs.setTabGravity(TabLayout.GRAVITY_FILL);
        tabs.setTabMode(TabLayout.MODE_SCROLLABLE);

        // Child 0 of the TabLayout is taken as the strip that holds one LinearLayout per tab.
        LinearLayout tabStrip = ((LinearLayout) tabs.getChildAt(0));

        for (int i = 0; i < tabs.getTabCount(); i++) {
            tabStrip.setPadding(0, 0, 0, 0);
            LinearLayout tab = (LinearLayout) tabStrip.getChildAt(i);
            // A tab view missing at this index is skipped.
            if (tab != null) {


                ImageView imgtab = new ImageView(ctx);
                switch (i) {
                    case 0:
                        imgtab.setImageResource(R.drawable.button_perjalanan);
                        break;
                    case 1:
                        imgtab.setImageResource(R.drawable.button_hotel);
                        break;
                    case 2:
                        imgtab.setImageResource(R.drawable.button_resto);
                        break;
                    case 3:
                        imgtab.setImageResource(R.drawable.button_spbu);
                        break;
                    case 4:
                        imgtab.setImageResource(R.drawable.button_history);
                        break;
                    case 5:
                        imgtab.setImageResource(R.drawable.button_top_user);
                        break;
                }

                // Inserting at 0 shifts the tab's own children up, which is why permakTabs reads
                // the icon at 0 and the label at 2.
                tab.addView(imgtab, 0);


            }
        }


    }

    /**
     * Gives the selected tab a white label and its normal icon, and every other tab a grey label
     * and the _uf icon variant.
     */
    private void permakTabs() {
        LinearLayout tabStrip = ((LinearLayout) tabs.getChildAt(0));
        for (int i = 0; i < tabs.getTabCount(); i++) {
            LinearLayout child = (LinearLayout) tabStrip.getChildAt(i);

            ImageView imgtab = (ImageView) child.getChildAt(0);

            // Index 2 holds the label once setuptab has placed the icon in front of the tab's own
            // children.
            TextView tstab = (TextView) child.getChildAt(2);

            if (tabs.getSelectedTabPosition() == i) {
                tstab.setTextColor(Color.parseColor("#FFFFFF"));
                switch (i) {
                    case 0:
                        imgtab.setImageResource(R.drawable.button_perjalanan);
                        break;
                    case 1:
                        imgtab.setImageResource(R.drawable.button_hotel);
                        break;
                    case 2:
                        imgtab.setImageResource(R.drawable.button_resto);
                        break;
                    case 3:
                        imgtab.setImageResource(R.drawable.button_spbu);
                        break;
                    case 4:
                        imgtab.setImageResource(R.drawable.button_history);
                        break;
                    case 5:
                        imgtab.setImageResource(R.drawable.button_top_user);
                        break;
                }
            } else {
                tstab.setTextColor(Color.parseColor("#AAAAAA"));
                switch (i) {
                    case 0:
                        imgtab.setImageResource(R.drawable.button_perjalanan_uf);
                        break;
                    case 1:
                        imgtab.setImageResource(R.drawable.button_hotel_uf);
                        break;
                    case 2:
                        imgtab.setImageResource(R.drawable.button_resto_uf);
                        break;
                    case 3:
                        imgtab.setImageResource(R.drawable.button_spbu_uf);
                        break;
                    case 4:
                        imgtab.setImageResource(R.drawable.button_history_uf);
                        break;
                    case 5:
                        imgtab.setImageResource(R.drawable.button_top_user_uf);
                        break;
                }
            }
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Disconnected so no connection callback reaches this activity after it is destroyed.
        if (mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
        }
        super.onDestroy();
    }

    /**
     * Not cancelable, so the back key cannot dismiss it; Yes opens the system location settings
     * and No cancels the dialog, and both finish this activity.
     */
    private void buildAlertMessageNoGps() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Anda belum mengaktirkan GPS, aktifkan GPS sekarang?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(@SuppressWarnings("unused") final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));

                        finish();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                        dialog.cancel();

                        finish();
                    }
                });
        final AlertDialog alert = builder.create();
        alert.show();
    }
}
