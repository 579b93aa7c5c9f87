/*
 * Lets the user pick a start and an end place and then start a trip on the server. Taps on either
 * text field open a place picker; its result, keyed by request code, puts the address in the field
 * and the coordinates, as strings, on the host activity, where the swap button and beginTrip read
 * them too. The start button does nothing while a trip id is stored, asks a logged-out user to log
 * in, and otherwise calls beginTrip. A successful start saves the trip to preferences, calls the
 * host's startTripServices, opens TripActivity and finishes the host.
 */
package com.calnevel.welovehonda.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.libraries.places.compat.Place;
import com.google.android.libraries.places.compat.ui.PlacePicker;
import com.google.gson.Gson;
import com.calnevel.welovehonda.API.APIServices;
import com.calnevel.welovehonda.LoginComunityActivity;
import com.calnevel.welovehonda.R;
import com.calnevel.welovehonda.TourPlanActivity;
import com.calnevel.welovehonda.TripActivity;
import com.calnevel.welovehonda.data.trip;
import com.calnevel.welovehonda.util.DialogUtil;
import com.calnevel.welovehonda.util.function;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class TripFragment extends Fragment implements BaseFragmentInterface {

    String TITLE = "Perjalanan";

    @Override
    public String getTitle() {
        return TITLE;
    }

    public static TripFragment Instantiate(String title) {
        TripFragment fragmentJourney = new TripFragment();
        fragmentJourney.TITLE = title;
        return fragmentJourney;
    }

    /**
     * The host activity must be a TourPlanActivity; its latstart, lonstart, latend and lonend
     * strings hold the chosen coordinates for this fragment.
     */
    TourPlanActivity ctx;
    @BindView(R.id.etstart)
    public TextView etstart;
    @BindView(R.id.etend)
    public TextView etend;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View inflate = inflater.inflate(R.layout.fragment_trip, container, false);
        unbinder = ButterKnife.bind(this, inflate);
        ctx = (TourPlanActivity) getActivity();

        // With focus off, a tap runs the click listener to open the place picker instead of the
        // keyboard; focus returns only when the picker can't be built, so the user can type the
        // address.
        etstart.setFocusable(false);
        etstart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlacePicker.IntentBuilder builder = new PlacePicker.IntentBuilder();
                try {
                    // Request code 13 tags the start field's picker; onActivityResult matches on
                    // it.
                    startActivityForResult(builder.build(ctx), 13);
                } catch (GooglePlayServicesRepairableException e) {
                    Toast.makeText(ctx, "Maaf ponsel anda tidak mendukung pemilihan map, silahkan input manual", Toast.LENGTH_LONG).show();
                    etstart.setFocusable(true);
                } catch (GooglePlayServicesNotAvailableException e) {
                    Toast.makeText(ctx, "Maaf ponsel anda tidak mendukung pemilihan map, silahkan input manual", Toast.LENGTH_LONG).show();
                    etstart.setFocusable(true);
                }
            }
        });

        etend.setFocusable(false);
        etend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlacePicker.IntentBuilder builder = new PlacePicker.IntentBuilder();
                try {
                    // Request code 14 tags the end field's picker.
                    startActivityForResult(builder.build(ctx), 14);
                } catch (GooglePlayServicesRepairableException e) {
                    Toast.makeText(ctx, "Maaf ponsel anda tidak mendukung pemilihan map, silahkan input manual", Toast.LENGTH_LONG).show();
                    etend.setFocusable(true);
                } catch (GooglePlayServicesNotAvailableException e) {
                    Toast.makeText(ctx, "Maaf ponsel anda tidak mendukung pemilihan map, silahkan input manual", Toast.LENGTH_LONG).show();
                    etend.setFocusable(true);
                }
            }
        });

        imgswap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text and coordinates are swapped together so each address stays paired with its
                // own latitude and longitude.
                String tempstart=etstart.getText().toString();
                etstart.setText(etend.getText().toString());
                etend.setText(tempstart);
                String lonend=ctx.lonend;
                String latend=ctx.latend;

                ctx.lonend=ctx.lonstart;
                ctx.latend=ctx.latstart;

                ctx.lonstart=lonend;
                ctx.latstart=latend;


            }
        });

        imgstart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-empty stored "tripid", saved by beginTrip on success, makes the tap do
                // nothing; a null or empty value lets the trip start.
                if(function.getPreverence(ctx,"tripid")!=null&&function.getPreverence(ctx,"tripid").length()>0){}
                else {
                    if (function.isLogin(ctx)) {
                        beginTrip();
                    } else {
                        // The login screen opens whenever the alert is dismissed, however the user
                        // closes it.
                        DialogUtil.createAlertDialog(ctx, "Silahkan login terlebih dahulu untuk menggunakan fitur ini", "Log In").setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {
                                startActivity(new Intent(ctx, LoginComunityActivity.class));
                            }
                        });
                    }
                }
            }
        });
        return inflate;

    }

    @BindView(R.id.imgstart)
    ImageView imgstart;
    @BindView(R.id.imgswap)
    ImageView imgswap;
    private Unbinder unbinder;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the unbinder keeps a repeated onDestroyView from calling unbind twice, which
        // would throw.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * Validates the four coordinates, measures the straight-line distance, then asks the server to
     * start the trip; the host's coordinate strings must be non-null here, since length() is
     * called on each.
     */
    void beginTrip() {
        // Each string must be longer than one character, which rules out empty values.
        if (ctx.lonstart.length() > 1 && ctx.latstart.length() > 1 && ctx.lonend.length() > 1 && ctx.latend.length() > 1) {

            Location locationstart = new Location("");
            // Values written by onActivityResult are String.valueOf(double) output and parse back;
            // a non-numeric string would make parseDouble throw NumberFormatException.
            locationstart.setLatitude(Double.parseDouble(ctx.latstart));
            locationstart.setLongitude(Double.parseDouble(ctx.lonstart));
            Location locationend = new Location("");
            locationend.setLatitude(Double.parseDouble(ctx.latend));
            locationend.setLongitude(Double.parseDouble(ctx.lonend));


            // distanceTo returns meters as a float and the int cast truncates, so 1234.9 m is
            // logged and sent as "1234".
            float distanceInMeters = locationstart.distanceTo(locationend);
            ctx.log(String.valueOf((int)distanceInMeters));


            ctx.showLoadingDialog();

            // Arguments go start then end, longitude before latitude, followed by the distance,
            // both address texts, the stored uid and the device id.
            APIServices.generateService(ctx).startTrip(ctx.lonstart, ctx.latstart, ctx.lonend, ctx.latend, String.valueOf((int)distanceInMeters), etstart.getText().toString(), etend.getText().toString(), function.getPreverence(ctx, "uid"), ctx.getDeviceID(), new Callback<trip>() {
                @Override
                public void success(trip trip, Response response) {

                    ctx.dismisLoadingDialog();
                    ctx.showMessage("Perjalanan Dimulai!");
                    function.savePreverence(ctx, "tripid", trip.getId());
                    // The whole trip is also stored as JSON under "trip"; finish closes the host,
                    // so TripActivity takes over.
                    function.savePreverence(ctx, "trip", new Gson().toJson(trip));
                    ctx.startTripServices();
                    Intent intent = new Intent(ctx, TripActivity.class);
                    ctx.startActivity(intent);
                    ctx.finish();
                }

                @Override
                public void failure(RetrofitError error) {
                    ctx.dismisLoadingDialog();
                    ctx.showMessage(ctx.getString(R.string.error));
                }
            });
        } else {
            ctx.showMessage("Pilih lokasi Awal Dan Akhir!");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Two separate checks on the request code; a cancelled picker leaves the field and
        // coordinates as they were.
        if (requestCode == 13) {
            if (resultCode == Activity.RESULT_OK) {
                Place place = PlacePicker.getPlace(data, ctx);

                etstart.setText(place.getAddress());
                // Coordinates are kept as decimal strings, for example a latitude of -6.2 becomes
                // "-6.2", which beginTrip parses back.
                ctx.latstart = String.valueOf(place.getLatLng().latitude);
                ctx.lonstart = String.valueOf(place.getLatLng().longitude);

            }
        }
        if (requestCode == 14) {
            if (resultCode == Activity.RESULT_OK) {

                Place place = PlacePicker.getPlace(data, ctx);

                etend.setText(place.getAddress());
                ctx.latend = String.valueOf(place.getLatLng().latitude);
                ctx.lonend = String.valueOf(place.getLatLng().longitude);

            }
        }
    }

}
