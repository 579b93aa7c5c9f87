/*
 * Presents a form for posting a restaurant with a name, a location, a price, a review and an
 * optional photo. onCreate binds the views, reduces the action bar to a back button and a title,
 * and attaches handlers to the location field, the photo button and the submit button. Results
 * come back through onActivityResult, which fills latitude and longitude from the place picker and
 * turns a chosen image into a PNG file wrapped in typedFile. Submit calls addResto with those
 * values once validate passes. On success, clearfield empties the form and resets the stored
 * values.
 */
package com.calnevel.welovehonda;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.libraries.places.compat.Place;
import com.google.android.libraries.places.compat.ui.PlacePicker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.calnevel.welovehonda.API.APIServices;
import com.calnevel.welovehonda.data.place;
import com.calnevel.welovehonda.util.function;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedFile;

public class AddRestoActivity extends BaseActivity {

    // views are bound by AddRestoActivity$$ViewBinder
    ImageView imgaddfoto;
    EditText etname;
    EditText etlocation;
    EditText etprice;
    EditText etreview;
    Button btnsubmit;
    ImageView imgmenu;
    ImageView imgsearch;
    ImageView imgnotif;
    TextView tnotif;
    TextView tactionbartitle;

    /**
     * Points at the PNG saved from the latest decoded photo. It is null until a photo is saved,
     * after a write error and after clearfield.
     */
    public File file = null;

    /**
     * Coordinates as text, passed unchanged to addResto. They start empty here, while clearfield
     * sets them to "-". Both values are shorter than two characters, so validate rejects either
     * one.
     */
    String longitude = "", latitude = "";
    ImageView imgpreview;
    /**
     * Upload wrapper for file. It is null when there is no saved photo, and addResto then gets
     * null.
     */
    public TypedFile typedFile;
    TextView taddfoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_resto);

        // Every bound field is null until this call, so it has to come before the view setup
        // below.
        ButterKnife.bind(this);

        tactionbartitle.setText("Tambah Resto");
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
        // Kept unfocusable so a tap launches the place picker and not text entry. Focus is enabled
        // only if Play Services cannot build the picker, so the user can type a location instead.
        etlocation.setFocusable(false);
        etlocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PlacePicker.IntentBuilder builder = new PlacePicker.IntentBuilder();
                try {
                    // Request code 13 sends the result into the place branch of onActivityResult.
                    startActivityForResult(builder.build(ctx), 13);
                } catch (GooglePlayServicesRepairableException | GooglePlayServicesNotAvailableException e) {
                    Toast.makeText(ctx, "Maaf ponsel anda tidak mendukung pemilihan map, silahkan input manual", Toast.LENGTH_LONG).show();
                    etlocation.setFocusable(true);
                }
            }
        });

        imgaddfoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // create custom list items to pick from
                Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT, null);
                contentSelectionIntent.setType("image/*");
                contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
                Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // Offers image-returning apps and adds the camera as an extra choice. Either way
                // the result comes back with request 12, and a missing Uri marks a camera capture.
                Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
                chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
                chooserIntent.putExtra(Intent.EXTRA_TITLE, "title");
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{intentCamera});
                ctx.startActivityForResult(chooserIntent, 12);
            }
        });

        btnsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When validate fails it has already shown the reason, so no request and no
                // loading dialog follow.
                if (validate()) {
                    showLoadingDialog();
                    // Order matters: name, review, price, then longitude ahead of latitude.
                    // typedFile may be null when no photo was attached.
                    APIServices.generateService(ctx).addResto(etname.getText().toString(), etreview.getText().toString(), etprice.getText().toString()
                            , longitude, latitude, typedFile, new Callback<place>() {
                        @Override
                        public void success(place place, Response response) {
                            // The loading dialog is closed first on either outcome.
                            dismisLoadingDialog();
                            showMessageDialog("<b>Terima Kasih</b><br/><br/><br/> Hai " + function.getPreverence(ctx, "username") + ",<br/><br/>Terima kasih atas review nya, postingan ini akan melalui proses verifikasi");
                            // Clearing happens only on success. A failed post keeps what the user
                            // typed, so it can be sent again.
                            clearfield();
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            dismisLoadingDialog();
                            showMessage(getResources().getString(R.string.error));
                        }
                    });
                }
            }
        });

        FirebaseAnalytics.getInstance(this).logEvent("Resto_ADD", null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. A cancelled picker or chooser changes nothing.
        if (requestCode == 13 && resultCode == -1) {
            Place place = com.google.android.libraries.places.compat.ui.PlacePicker.getPlace(data, this);
            // For example, latitude -6.2 and longitude 106.8 put "-6.2, 106.8" in the field and
            // store "106.8" as longitude. That value passes validate's length check.
            etlocation.setText(String.valueOf(place.getLatLng().latitude) + ", " + String.valueOf(place.getLatLng().longitude));
            latitude = String.valueOf(place.getLatLng().latitude);
            longitude = String.valueOf(place.getLatLng().longitude);
        }
        if (requestCode == 12 && resultCode == -1) {
            Log.e("IMAGE", "result ok");
            Bitmap bitmap = null;
            // A content Uri from the gallery is decoded from its input stream. Without a Uri, the
            // camera's small bitmap is taken from the "data" extra.
            if (data.getData() != null) {
                try {
                    InputStream is = getContentResolver().openInputStream(data.getData());
                    bitmap = BitmapFactory.decodeStream(is);
                    is.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                bitmap = (Bitmap) data.getExtras().get("data");
            }
            if (bitmap != null) {
                imgpreview.setImageBitmap(bitmap);
            }
            // A photo that can't be decoded leaves the prompt and any earlier photo as they were.
            if (bitmap == null) {
                return;
            }
            // The add-photo prompt is hidden once a photo has been decoded.
            imgaddfoto.setVisibility(View.INVISIBLE);
            taddfoto.setVisibility(View.INVISIBLE);
            try {
                // The fixed name under external storage means each new photo replaces the one
                // saved before.
                file = new File(Environment.getExternalStorageDirectory() + "/myimage.png");
                FileOutputStream outStream = new FileOutputStream(file);
                // The quality value of 100 does nothing for PNG, which is always lossless.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
                outStream.close();
            } catch (IOException e) {
                e.printStackTrace();
                // After a failed write both are reset, so the next submit carries no photo and not
                // a file that was only partly written.
                file = null;
                typedFile = null;
            }
            // Reached with a non-null file only when the PNG was written without error.
            if (file != null) {
                typedFile = new TypedFile("multipart/form-data", file);
            }
        }

    }

    /**
     * Tests name, location, price and review in that order and stops at the first failure, so the
     * user sees one message at a time. Location is judged by the length of longitude: the starting
     * "" (length 0) and "-" after clearfield (length 1) both fail, while a picked value such as
     * "106.8" passes.
     */
    boolean validate() {
        boolean va = true;
        if (etname.getText().toString().length() == 0) {
            va = false;
            showMessage("Nama Resto harus diisi");
        } else if (longitude.length() < 2) {
            showMessage("Lokasi harus dipilih");
            va = false;
        } else if (etprice.getText().toString().length() == 0) {
            showMessage("Harga harus diisi");
            va = false;
        } else if (etreview.getText().toString().length() == 0) {
            showMessage("Review harus diisi");
            va = false;
        }
        return va;
    }

    /**
     * Empties every input, sets the coordinates to "-", drops file and typedFile, clears the
     * preview and shows the add-photo prompt again.
     */
    void clearfield() {
        etname.setText("");
        etlocation.setText("");
        longitude = "-";
        latitude = "-";
        etprice.setText("");
        etreview.setText("");
        file = null;
        typedFile = null;
        imgpreview.setImageDrawable(null);
        imgaddfoto.setVisibility(View.VISIBLE);
        taddfoto.setVisibility(View.VISIBLE);
    }
}
