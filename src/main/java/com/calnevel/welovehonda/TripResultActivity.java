/*
 * Shows the result of one recorded trip: addresses, duration, a red route on a map with total
 * distance and average speed, plus photo upload and image sharing. The trip arrives as a
 * serializable intent extra, and the activity closes at once without it. The map and the trip's
 * check-in list load asynchronously and independently; makeLine is called from both callbacks and
 * returns until the map exists, so whichever finishes last draws the route, provided there are at
 * least two check-ins. A picked photo returns through onActivityResult with request code 12, and
 * sharing draws the content layout, with a map snapshot, into a JPEG.
 */
package com.calnevel.welovehonda;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.calnevel.welovehonda.API.APIServices;
import com.calnevel.welovehonda.data.checkin;
import com.calnevel.welovehonda.data.listdata;
import com.calnevel.welovehonda.data.trip;
import com.calnevel.welovehonda.util.function;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedFile;

public class TripResultActivity extends BaseActivity {

    ImageView imgmenu;
    TextView tactionbartitle;
    TextView taddrfrom;
    TextView taddrdest;
    TextView ttime;
    ImageView imgpreview;
    ImageView imgaddfoto;
    TextView taddfoto;
    ImageView imgshare;

    GoogleMap map;
    ImageView imgcheckin;
    RelativeLayout llcontent;
    ImageView imgmap;
    TextView tspeed;
    TextView tdistance;

    /**
     * Check-in points in the order the server returned them; makeLine joins each one to the one
     * before it. The list stays empty unless a response brings at least two points.
     */
    List<checkin> lsCheckin = new ArrayList<>();
    /**
     * Set from the intent in onCreate and read by every later method; onCreate stops early when it
     * is null.
     */
    trip mTrip;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trip_result);

        ButterKnife.bind(this);

        tactionbartitle.setText("Hasil Perjalanan");
        imgmenu.setImageResource(R.drawable.button_back_menu);
        imgmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        // A trip opened with the history extra, or a case where function.getPreverence returns an
        // empty uid, gets no check-in button. INVISIBLE keeps the button's space in the layout.
        if(getIntent().getBooleanExtra("history", false)==true){
            imgcheckin.setVisibility(View.INVISIBLE);
        }
        if(function.getPreverence(ctx, "uid").isEmpty()){
            imgcheckin.setVisibility(View.INVISIBLE);
        }

        mTrip = (trip) getIntent().getSerializableExtra("trip");

        // The return matters: everything below reads mTrip, and finish alone would let onCreate
        // keep running.
        if(mTrip==null){
            finish();
            return;
        }


        // A failure here is only logged; the status check below still decides whether a map is
        // requested.
        try {
            MapsInitializer.initialize(ctx);
        } catch (Exception e) {
            Log.e("Address Map", "Could not initialize google play", e);
        }

        // Only SUCCESS leads to a map. The other branches only show a toast, the default one with
        // the numeric status, and map then stays null, so makeLine never draws.
        int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(ctx);

        switch (status) {
            case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED:
                Toast.makeText(ctx, "UPDATE REQUIRED", Toast.LENGTH_SHORT).show();
                break;

            case ConnectionResult.SERVICE_MISSING:
                Toast.makeText(ctx, "SERVICE MISSING", Toast.LENGTH_SHORT).show();
                break;

            case ConnectionResult.SUCCESS:
                SupportMapFragment smf = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);

                // If the layout has no such fragment, no map is requested and the route, distance
                // and speed are never filled in.
                if (smf != null) {
                    smf.getMapAsync(new OnMapReadyCallback() {
                        @Override
                        public void onMapReady(GoogleMap googleMap) {
                            // Storing the map is what lets makeLine proceed from here on.
                            ctx.log("map loaded");
                            map = googleMap;

                            map.getUiSettings().setMyLocationButtonEnabled(false);
                            // setMyLocationEnabled throws without a location permission. So when
                            // both fine and coarse are denied, the camera is not moved and only
                            // the route is drawn.
                            if (ActivityCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                                // without a location permission the my-location layer stays off
                                if (lsCheckin.size() > 1) makeLine();
                                return;
                            }
                            map.setMyLocationEnabled(true);
                            // Starts the view at a fixed point and zoom 6; when a route is drawn,
                            // makeLine animates again to the route's bounds.
                            LatLng latLng = new LatLng(-4, 112);
                            CameraUpdate updt = CameraUpdateFactory.newLatLngZoom(latLng, 6);
                            map.animateCamera(updt);
                            // If the check-ins arrived first, the route is drawn here; otherwise
                            // getCheckin's callback draws it later.
                            if (lsCheckin.size() > 1) makeLine();
                        }
                    });
                }
                break;
            default:
                Toast.makeText(ctx, String.valueOf(GooglePlayServicesUtil.isGooglePlayServicesAvailable(ctx)), Toast.LENGTH_SHORT).show();
                break;
        }

        // Requested after the map, but its response may arrive before or after the map is ready.
        getCheckin();

        initiateTrip();

        imgaddfoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Gallery picker for any image type, wrapped in a chooser that also offers the
                // camera capture intent. Both return through onActivityResult with request code
                // 12.
                final Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT, null);
                galleryIntent.setType("image/*");
                galleryIntent.addCategory(Intent.CATEGORY_OPENABLE);

                final Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
                chooserIntent.putExtra(Intent.EXTRA_INTENT, galleryIntent);
                chooserIntent.putExtra(Intent.EXTRA_TITLE, "title");

                final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{intent});

                ctx.startActivityForResult(chooserIntent, 12);
            }
        });
        imgshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                captureScreen();
            }
        });

        // Kept hidden except during captureScreen, which shows it only while the shared image is
        // being drawn.
        imgmap.setVisibility(View.INVISIBLE);

        // Opens the check-in screen for the same trip, passing it under the same "trip" key.
        imgcheckin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ctx, TripCheckinActivity.class);
                intent.putExtra("trip", mTrip);
                startActivity(intent);
            }
        });

        // Logged on each creation that gets past the missing-trip check.
        FirebaseAnalytics.getInstance(ctx).logEvent("Tour_Plan_End", null);
    }

    /**
     * Fills the text fields from mTrip. A non-empty image means a photo is already attached, so
     * the add-photo controls are hidden and Glide loads the photo into the preview; null and empty
     * are treated alike.
     */
    void initiateTrip(){
        taddrfrom.setText(mTrip.getStart_address());
        taddrdest.setText(mTrip.getEnd_address());
        ttime.setText(mTrip.getLongTime());
        log(String.valueOf(mTrip.getLongHour()));
        if(mTrip.getImage()!=null&&mTrip.getImage().length()>0){
            imgaddfoto.setVisibility(View.GONE);
            taddfoto.setVisibility(View.GONE);

            Glide.with(ctx)
                    .load(mTrip.getImage())
                    .into(imgpreview);

        }
    }

    /**
     * Requests the trip's check-ins with the fixed token "1". Here uid holds the trip id, not the
     * uid preference.
     */
    void getCheckin() {
        String token = "1";
        String uid = mTrip.getId();

        APIServices.generateService(ctx).getCheckIn(token, uid, new Callback<listdata<checkin>>() {
            @Override
            public void success(listdata<checkin> checkinlistdata, Response response) {

                // Zero or one point cannot form a segment, so the list and the distance and speed
                // texts are left as they were.
                if (checkinlistdata == null || checkinlistdata.getData() == null || checkinlistdata.getData().size() <= 1)
                    return;

                // Replacing rather than appending keeps a repeated response from duplicating
                // points.
                lsCheckin.clear();
                lsCheckin.addAll(checkinlistdata.getData());

                // Returns at once if the map is not ready yet; onMapReady draws the line in that
                // case.
                makeLine();
            }

            @Override
            public void failure(RetrofitError error) {
                showErrorConectionMessage();
            }
        });
    }

    /**
     * Clears the map, then for each pair of neighbouring check-ins adds a red segment, adds its
     * length to a running total and adds both points to the bounds. It then writes the distance in
     * km and the speed as distance divided by mTrip.getLongHour, and fits the camera to the
     * points.
     */
    void makeLine() {
        ctx.log("making line");

        if (map == null) return;

        // Removes any earlier line, so a second call does not draw the route twice.
        map.clear();

        int i = 0;
        float distnc = 0;


        String stlat, stlong, endlat, endlong;

        LatLngBounds.Builder bld = new LatLngBounds.Builder();

        for (i = 1; i < lsCheckin.size(); i++) {
            // Index i-1 is named end and i is named start, so n points give n-1 segments; for
            // example, 4 points give 3.
            endlat = lsCheckin.get(i - 1).getLatitude();
            endlong = lsCheckin.get(i - 1).getLongitude();

            stlat = lsCheckin.get(i).getLatitude();
            stlong = lsCheckin.get(i).getLongitude();

            try {
                // Only the start strings are length-checked. A bad or null end value fails in
                // parseDouble before the distance is added, so each pair counts fully or not at
                // all, and any exception skips only that pair.
                if (stlong.length() > 1 && stlat.length() > 1) {

                    Location loc1 = new Location("");
                    loc1.setLatitude(Double.parseDouble(stlat));
                    loc1.setLongitude(Double.parseDouble(stlong));

                    Location loc2 = new Location("");
                    loc2.setLatitude(Double.parseDouble(endlat));
                    loc2.setLongitude(Double.parseDouble(endlong));

                    // Distance in metres along the earth's surface between the two points.
                    float d = loc1.distanceTo(loc2);

                    // The total is cut to whole metres after each addition: 0 + 1234.7 gives 1234,
                    // then adding 500.6 gives 1734, not 1735.3.
                    distnc = (int) (distnc + d);

                    bld.include(new LatLng(Double.parseDouble(stlat), Double.parseDouble(stlong)));

                    LatLng start = new LatLng(Double.parseDouble(stlat), Double.parseDouble(stlong));
                    LatLng end = new LatLng(Double.parseDouble(endlat), Double.parseDouble(endlong));
                    bld.include(end);
                    PolylineOptions op = new PolylineOptions()
                            .add(start, end)
                            .width(10)
                            .color(Color.RED);
                    map.addPolyline(op);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Metres to kilometres; for example, 1734 becomes 1.734 and shows as "1.734KM".
        float distanceKm = distnc / 1000;
        tdistance.setText(String.valueOf(distanceKm)+"KM");

        // For example, 1.734 km with a getLongHour of 2 gives 0.867.
        float speedKpj = distanceKm/mTrip.getLongHour();
        tspeed.setText(String.valueOf(speedKpj)+"\nKM/Jam");

        try{
            // Fits all included points with 50 pixels of padding. build throws when no pair was
            // included, and the camera call can throw before the map view is laid out; both cases
            // fall through to the fixed view below.
            CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bld.build(), 50);
            map.animateCamera(cu);
        }catch (Exception e){
            e.printStackTrace();
            // The fallback centres on a fixed point and then zooms to level 5.
            LatLng latLngTmp = new LatLng(-6.447631, 106.6679465);
            CameraUpdate cu = CameraUpdateFactory.newLatLng(latLngTmp);
            CameraUpdate zoom = CameraUpdateFactory.zoomTo(5);
            map.moveCamera(cu);
            map.animateCamera(zoom);
        }
    }

    /**
     * The last image written for upload and its multipart wrapper. Both are replaced on each
     * picked image, and file is null after a failed write.
     */
    public File file = null;
    public TypedFile typedFile;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 12 is the request code the add-photo chooser uses; cancelled picks are ignored.
        if (requestCode == 12 && resultCode == RESULT_OK) {

            Log.e("IMAGE", "result ok");

            Bitmap imageBitmap = null;

            // A gallery pick returns a content Uri that is decoded in full. The camera intent,
            // started without an output location, returns only a small bitmap in the "data" extra.
            if (data.getData() != null) {
                try {
                    InputStream imageStream = getContentResolver().openInputStream(data.getData());
                    imageBitmap = BitmapFactory.decodeStream(imageStream);
                    imageStream.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                imageBitmap = (Bitmap) data.getExtras().get("data");
            }

            // If the stream cannot be opened or decoded, the bitmap stays null and nothing is
            // saved or uploaded.
            if (imageBitmap != null) {
                imgpreview.setImageBitmap(imageBitmap);
            } else {
                return;
            }

            try {
                // PNG is lossless, so the quality value 100 has no effect; the same file name is
                // overwritten on each pick.
                file = new File(Environment.getExternalStorageDirectory() + "/myimage.png");

                FileOutputStream out = new FileOutputStream(file);
                imageBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
                file = null;
            }

            // upload
            if (file != null) {
                // Uploaded with the trip id, the uid preference and the device id. The loading
                // dialog is dismissed on both outcomes, and only success hides the add-photo
                // controls.
                typedFile = new TypedFile("multipart/form-data", file);

                showLoadingDialog();

                APIServices.generateService(ctx).addImageTrip(
                        mTrip.getId(),
                        typedFile,
                        function.getPreverence(ctx, "uid"),
                        getDeviceID(),
                        new Callback<trip>() {
                            @Override
                            public void success(trip mytrip, Response response) {
                                dismisLoadingDialog();
                                imgaddfoto.setVisibility(View.INVISIBLE);
                                taddfoto.setVisibility(View.INVISIBLE);
                            }

                            @Override
                            public void failure(RetrofitError error) {
                                dismisLoadingDialog();
                                showErrorConectionMessage();
                            }
                        }
                );
            }

        }

    }

    /**
     * Renders llcontent at its current size into a new bitmap, painting its background first, or
     * white when it has none. createBitmap throws if the layout has zero width or height, and
     * captureScreen's try block catches that.
     */
    public Bitmap getBitmapFromView() {
        Bitmap returnedBitmap = Bitmap.createBitmap(llcontent.getWidth(), llcontent.getHeight(),Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        Drawable bgDrawable =llcontent.getBackground();
        if (bgDrawable!=null) {
            bgDrawable.draw(canvas);
        }   else{
            canvas.drawColor(Color.WHITE);
        }
        llcontent.draw(canvas);
        return returnedBitmap;
    }

    public void captureScreen(){
        // The snapshot arrives asynchronously. It is shown in imgmap while getBitmapFromView draws
        // llcontent, and imgmap is hidden again once the share chooser starts or fails.
        GoogleMap.SnapshotReadyCallback callback = new GoogleMap.SnapshotReadyCallback() {
            @Override
            public void onSnapshotReady(Bitmap snapshot) {
                imgmap.setVisibility(View.VISIBLE);
                imgmap.setImageBitmap(snapshot);

                try{

                    Bitmap bm = getBitmapFromView();
                    Intent photoShare = new Intent(Intent.ACTION_SEND);
                    photoShare.setType("image/jpeg");

                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    // Compresses to JPEG at quality 100 in memory, then writes it to a fixed file
                    // in external storage that each share replaces. A write error is only logged,
                    // and the share still goes ahead.
                    bm.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                    File f = new File(Environment.getExternalStorageDirectory() + File.separator + "welovehonda_share_tmp.jpg");
                    try {
                        f.createNewFile();
                        FileOutputStream fo = new FileOutputStream(f);
                        fo.write(bytes.toByteArray());
                        fo.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    photoShare.putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///sdcard/welovehonda_share_tmp.jpg"));

                    photoShare.putExtra(Intent.EXTRA_TEXT, "Hasil Perjalanan");
                    startActivity(Intent.createChooser(photoShare, "Share Image"));

                }catch(Exception eif){
                    eif.printStackTrace();
                    Toast.makeText(ctx, "Gagal membagikan gambar", Toast.LENGTH_SHORT).show();
                }

                imgmap.setVisibility(View.INVISIBLE);
            }
        };
        // Without a ready map, the share button does nothing, not even drawing the layout.
        if (map == null) return;
        map.snapshot(callback);
    }
}
