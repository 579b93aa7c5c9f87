/*
 * Shows a searchable list of entries fetched from the API for a latitude and longitude passed in
 * the intent, plus a chain of dialogs for one entry. onCreate binds the views, attaches an adapter
 * over the filtered list and starts listPosko, which fills both static lists; the search listener
 * then rebuilds the filtered list from the full one. Tapping an item opens detailDialog, whose
 * underlined link leads to fasilitasDialog, which links back to it or forward to
 * fasilitasbikerDialog. Each dialog method replaces the shared dialog, inflater and dialogView
 * fields and reuses lsFasilitas and lsfasImage. Every request shows the loading dialog, and both
 * of its callbacks dismiss it.
 */
package com.calnevel.welovehonda;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.calnevel.welovehonda.API.APIServices;
import com.calnevel.welovehonda.adapter.AllPoskoAdapter;
import com.calnevel.welovehonda.adapter.FasilitasposkoAdapter;
import com.calnevel.welovehonda.data.detail_posko;
import com.calnevel.welovehonda.data.detailpost;
import com.calnevel.welovehonda.data.fasilitasposko;
import com.calnevel.welovehonda.data.listdata;
import com.calnevel.welovehonda.data.listposko;
import com.calnevel.welovehonda.data.post_facilities_image;
import com.calnevel.welovehonda.util.function;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class AllPoskoActivity extends BaseActivity {

    /**
     * Full list from the last non-empty listPosko response; being static, it outlives this
     * activity and is shared by every instance, and the search filter always reads from it.
     */
    public  static List<listposko> lsPosko = new ArrayList<>();
    /**
     * Filtered subset that the list adapter was built over, so it must be changed in place with
     * clear and addAll rather than reassigned, or the adapter would keep showing the old list.
     */
    public  static List<listposko> lsPosko_ = new ArrayList<>();

    /**
     * Holds only the one entry from the latest detail response; the image is loaded from index 0.
     */
    List<detail_posko> lsDetail = new ArrayList<>();
    List<fasilitasposko> lsFasilitas = new ArrayList<>();
    /**
     * Images of the first facility record; both facility dialogs build a fresh adapter over this
     * same list.
     */
    List<post_facilities_image> lsfasImage = new ArrayList<>();

    AllPoskoAdapter adapter;
    FasilitasposkoAdapter fasilitasposkoAdapter;

    @BindView(R.id.imgmenu) ImageView imgmenu;
    @BindView(R.id.imgsearch) ImageView imgsearch;
    @BindView(R.id.imgnotif) ImageView imgnotif;
    @BindView(R.id.tnotif) TextView tnotif;
    @BindView(R.id.tactionbartitle) TextView tactionbartitle;

    @BindView(R.id.etsearch) SearchView etsearch;
    @BindView(R.id.lsAllposko) ListView lsAllposko;
    @BindView(R.id.tvid) TextView tvid;

    /**
     * id_ is set on item click; lat and lon start as the intent extras and are later overwritten
     * with the coordinates of the entry whose detail was loaded.
     */
    String id_,lat,lon;


    /**
     * Reassigned by every dialog method; the click listeners capture each method's local
     * alertDialog, so they never depend on these fields.
     */
    AlertDialog.Builder dialog;
    LayoutInflater inflater;
    View dialogView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_posko);
        ButterKnife.bind(this);

        // A missing extra gives null here, and that value goes unchanged to the adapter and to the
        // list request.
        lat = getIntent().getStringExtra("lat");
        lon = getIntent().getStringExtra("lon");

        tactionbartitle.setText(" POSKO HONDA ");
        imgmenu.setImageResource(R.drawable.button_back_menu);
        imgmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AllPoskoActivity.this.onBackPressed();
            }
        });

        // Only the back button and the title remain visible on this screen.
        imgnotif.setVisibility(View.INVISIBLE);
        imgsearch.setVisibility(View.INVISIBLE);
        tnotif.setVisibility(View.INVISIBLE);

        // The adapter must exist before listPosko runs, because the success callback calls
        // notifyDataSetChanged on it.
        adapter = new AllPoskoAdapter(ctx, R.layout.item_posko, lsPosko_,lat,lon);
        lsAllposko.setAdapter(adapter);

        // Asynchronous, so the list stays empty until the response arrives.
        listPosko();

        lsAllposko.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the list shows the filtered entries
                id_ = String.valueOf(lsPosko_.get(position).getId());
                detailDialog(id_);
            }
        });

        // Filtering happens as the text changes; returning false from submit leaves the
        // SearchView's default handling in place.
        etsearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Case-insensitive substring match in the default locale: typing "Jak" becomes
                // "jak", which matches a title like "Posko Jakarta".
                String charText = newText.toLowerCase(Locale.getDefault());
                // Rebuilt from scratch on every change, so an empty query restores every entry of
                // lsPosko.
                lsPosko_.clear();

                if (charText.length() == 0) {
                    lsPosko_.addAll(lsPosko);
                } else {
                    for (listposko wp : lsPosko) {
                        if (wp.getTitle().toLowerCase(Locale.getDefault()).contains(charText)) {
                            lsPosko_.add(wp);
                        }
                    }
                }

                Log.e("charText", charText);
                Log.e("lsCity", String.valueOf(lsPosko.size()));
                Log.e("lsCity_", String.valueOf(lsPosko_.size()));
                // The adapter reads lsPosko_ directly, so this redraws the filtered rows.
                adapter.notifyDataSetChanged();
                return false;
            }
        });


    }

    /**
     * The dialog is shown at once and filled in later when the detail response arrives, through
     * the final view references captured below.
     */
    private void detailDialog(String id_){
        dialog = new AlertDialog.Builder(this);
        inflater = getLayoutInflater();
        dialogView = inflater.inflate(R.layout.dialog_posko, null);
        dialog.setView(dialogView);
        dialog.setCancelable(true);

        // Created before the request so that the link listener below can dismiss this exact
        // dialog.
        final AlertDialog alertDialog = dialog.create();

        final ImageView img = (ImageView) dialogView.findViewById(R.id.imgposko);
        final TextView title = (TextView) dialogView.findViewById(R.id.tnameposko);
        final TextView taddress = (TextView) dialogView.findViewById(R.id.taddressposko);
        final TextView tbuka = (TextView) dialogView.findViewById(R.id.tbukaposko);
        final TextView tphone = (TextView) dialogView.findViewById(R.id.tpriceposko);

        final Button btnmap = (Button) dialogView.findViewById(R.id.bmapsposko);
        RelativeLayout layout = (RelativeLayout) dialogView.findViewById(R.id.frame);

        TextView tdesposko = (TextView) dialogView.findViewById(R.id.tdesposko);
        // Underlined to show it as a link to the facilities dialog.
        tdesposko.setPaintFlags(tdesposko.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        showLoadingDialog();

        APIServices.generateService(ctx).detail_posko(id_,"1", new Callback<detailpost>() {
            @Override
            public void success(final detailpost detail, Response response) {
                dismisLoadingDialog();
                // A null response or null data leaves the dialog with the layout's default texts.
                if (detail != null && detail.getData() != null) {
                    lsDetail.clear();
                    lsDetail.add(detail.getData());

                    title.setText(detail.getData().getTitle());

                    // Both dates are converted from year-month-day to day, full month name and
                    // year, then joined with " - ".
                    String startdate = function.converDateFormat(detail.getData().getStart_date(), "yyyy-MM-dd", "dd MMMM yyyy");
                    String enddate = function.converDateFormat(detail.getData().getEnd_date(), "yyyy-MM-dd", "dd MMMM yyyy");
                    String date = startdate+" - "+enddate;
                    tbuka.setText("Buka Posko : "+ date);
                    tphone.setText(detail.getData().getPhone());

                    // These overwrite the activity's coordinates with the selected entry's own.
                    lat =detail.getData().getLatitude();
                    lon =detail.getData().getLongitude();

                    // Reverse geocoding asks for a single result; a coordinate that is not
                    // numeric, an empty result list or a lookup error all land in the catch block
                    // and blank the address.
                    Geocoder gcd = new Geocoder(ctx, Locale.getDefault());
                    List<Address> addresses;
                    try {
                        addresses = gcd.getFromLocation(Double.parseDouble(detail.getData().getLatitude()),
                                Double.parseDouble(detail.getData().getLongitude()), 1);

                        String alamat = addresses.get(0).getAddressLine(0);
                        String locality = addresses.get(0).getLocality();
                        String adminArea = addresses.get(0).getAdminArea();
                        addresses.get(0).getCountryName();
                        String kodepos = addresses.get(0).getPostalCode();
                        taddress.setText(alamat+" "+locality+" "+adminArea+" "+kodepos);
                    } catch (Exception e) {
                        e.printStackTrace();
                        taddress.setText("");
                    }

                    // lsDetail index 0 is the entry added just above.
                    Glide.with(ctx).load(lsDetail.get(0).getImage())
                            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                            .into(img);
                    tphone.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The phone is checked when tapped; ACTION_DIAL opens the dialer with
                            // the number filled in, without placing the call.
                            if (detail.getData().getPhone()!=null) {
                                String n = detail.getData().getPhone().trim();
                                String dial = "tel:" + n;
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                intent.setData(Uri.parse(dial));
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                ctx.startActivity(intent);
                            } else {
                                ctx.showMessage("Maaf, Dealer ini belum memiliki nomor yang dapat dihubungi");
                            }
                        }
                    });

                    btnmap.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Coordinates are trimmed and joined as the destination, for example
                            // "-6.2" and "106.8" give daddr=-6.2,106.8; setPackage limits the view
                            // intent to the maps app.
                            if (detail.getData().getLatitude() != null && detail.getData().getLongitude() != null) {
                                String lat = detail.getData().getLatitude();
                                String lon = detail.getData().getLongitude();
                                String hasil = lat.trim() + "," + lon.trim();

                                String url = "http://maps.google.com/maps?daddr=" + hasil;
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                intent.setPackage("com.google.android.apps.maps");
                                ctx.startActivity(intent);
                            } else {
                                Toast.makeText(ctx, "Google Maps Belum Terinstal. Install Terlebih dahulu.", Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dismisLoadingDialog();
                ctx.showMessage("Gagal memuat data, periksa koneksi internet");
            }
        });

        // The current dialog is dismissed before the facilities dialog opens with the same id, so
        // only one dialog is shown at a time.
        tdesposko.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                fasilitasDialog(id_);

            }
        });

        alertDialog.show();
    }

    /**
     * First step of the facilities view: it shows the first record returned, and its links go back
     * to detailDialog or forward to fasilitasbikerDialog.
     */
    private void fasilitasDialog(String id_){
        dialog = new AlertDialog.Builder(this);
        inflater = getLayoutInflater();
        dialogView = inflater.inflate(R.layout.dialog_posko_fasilitas, null);
        dialog.setView(dialogView);
        dialog.setCancelable(true);

        final AlertDialog alertDialog = dialog.create();

        final TextView ttitle = (TextView) dialogView.findViewById(R.id.ttitlefasilitas);
        final TextView ttype = (TextView) dialogView.findViewById(R.id.ttype);
        final GridView customgrid = (GridView) dialogView.findViewById(R.id.customgrid);
        final TextView tdesc = (TextView) dialogView.findViewById(R.id.tdesc);
        RelativeLayout layout = (RelativeLayout) dialogView.findViewById(R.id.frame);

        final TextView tback = (TextView) dialogView.findViewById(R.id.tback);
        tback.setPaintFlags(tback.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        final TextView tnext = (TextView) dialogView.findViewById(R.id.tnext);
        tnext.setPaintFlags(tnext.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // A new adapter over the shared lsfasImage, which the success callback refills.
        fasilitasposkoAdapter = new FasilitasposkoAdapter(ctx, R.layout.item_fasilitas, lsfasImage);
        customgrid.setAdapter(fasilitasposkoAdapter);

        showLoadingDialog();

        // Only the last argument differs from the request in fasilitasbikerDialog ("1" here, "2"
        // there).
        APIServices.generateService(ctx).fasilities_posko("1","1",id_,"1", new Callback<listdata<fasilitasposko<post_facilities_image>>>() {
            @Override
            public void success(listdata<fasilitasposko<post_facilities_image>> fasilitasposko1, Response response) {
                dismisLoadingDialog();
                // Every record is kept in lsFasilitas, but only the first one is displayed.
                if (fasilitasposko1 != null && fasilitasposko1.getData() != null && fasilitasposko1.getData().size() > 0) {
                    lsFasilitas.clear();
                    lsfasImage.clear();
                    lsFasilitas.addAll(fasilitasposko1.getData());
                    lsfasImage.addAll(fasilitasposko1.getData().get(0).getPosts_facilities_image());
                    ttitle.setText(fasilitasposko1.getData().get(0).getTitle());
                    ttype.setText(fasilitasposko1.getData().get(0).getDesc_category());
                    tdesc.setText(fasilitasposko1.getData().get(0).getBody());
                    fasilitasposkoAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void failure(RetrofitError error) {
                dismisLoadingDialog();
                ctx.showMessage("Gagal memuat data, periksa koneksi internet");
            }
        });

        // Dismissing before reopening detailDialog also repeats its detail request.
        tback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                detailDialog(id_);

            }
        });

        // Moves forward to the last step of the chain.
        tnext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                fasilitasbikerDialog(id_);

            }
        });

        alertDialog.show();
    }

    /**
     * Last step of the chain: it reuses the facilities layout and the same display logic, hides
     * the forward link, and its back link returns to fasilitasDialog.
     */
    private void fasilitasbikerDialog(String id_){
        dialog = new AlertDialog.Builder(this);
        inflater = getLayoutInflater();
        dialogView = inflater.inflate(R.layout.dialog_posko_fasilitas, null);
        dialog.setView(dialogView);
        dialog.setCancelable(true);

        final AlertDialog alertDialog = dialog.create();

        final TextView ttitle = (TextView) dialogView.findViewById(R.id.ttitlefasilitas);
        final TextView ttype = (TextView) dialogView.findViewById(R.id.ttype);
        final GridView customgrid = (GridView) dialogView.findViewById(R.id.customgrid);
        final TextView tdesc = (TextView) dialogView.findViewById(R.id.tdesc);
        RelativeLayout layout = (RelativeLayout) dialogView.findViewById(R.id.frame);

        final TextView tback = (TextView) dialogView.findViewById(R.id.tback);
        tback.setPaintFlags(tback.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        final TextView tnext = (TextView) dialogView.findViewById(R.id.tnext);
        tnext.setVisibility(View.GONE);

        fasilitasposkoAdapter = new FasilitasposkoAdapter(ctx, R.layout.item_fasilitas, lsfasImage);
        customgrid.setAdapter(fasilitasposkoAdapter);

        showLoadingDialog();

        // Same request as fasilitasDialog except for the final "2" argument.
        APIServices.generateService(ctx).fasilities_posko("1","1",id_,"2", new Callback<listdata<fasilitasposko<post_facilities_image>>>() {
            @Override
            public void success(listdata<fasilitasposko<post_facilities_image>> fasilitasposkobiker, Response response) {
                dismisLoadingDialog();
                if (fasilitasposkobiker != null && fasilitasposkobiker.getData() != null && fasilitasposkobiker.getData().size() > 0) {
                    lsFasilitas.clear();
                    // Clearing the shared image list here also replaces what the earlier dialog's
                    // adapter held.
                    lsfasImage.clear();
                    lsFasilitas.addAll(fasilitasposkobiker.getData());
                    lsfasImage.addAll(fasilitasposkobiker.getData().get(0).getPosts_facilities_image());
                    ttitle.setText(fasilitasposkobiker.getData().get(0).getTitle());
                    ttype.setText(fasilitasposkobiker.getData().get(0).getDesc_category());
                    tdesc.setText(fasilitasposkobiker.getData().get(0).getBody());
                    fasilitasposkoAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void failure(RetrofitError error) {
                dismisLoadingDialog();
                ctx.showMessage("Gagal memuat data, periksa koneksi internet");
            }
        });

        // Going back reopens fasilitasDialog, which sends its request again.
        tback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                fasilitasDialog(id_);

            }
        });

        alertDialog.show();
    }

    /**
     * Fetches the entries for the current lat and lon; a null or empty response leaves both static
     * lists as they were, possibly filled by an earlier instance.
     */
    private void listPosko(){
        showLoadingDialog();
        APIServices.generateService(ctx).listposko("1", "1",lat, lon, new Callback<listdata<listposko>>() {
            @Override
            public void success(listdata<listposko> listposkolistdata, Response response) {
                dismisLoadingDialog();
                if (listposkolistdata != null && listposkolistdata.getData() != null && listposkolistdata.getData().size() > 0) {
                    // Both lists are refilled from the same data, so the filtered view resets to
                    // every entry and any text already typed in the search box is not applied
                    // again until it changes.
                    lsPosko.clear();
                    lsPosko_.clear();
                    lsPosko.addAll(listposkolistdata.getData());
                    lsPosko_.addAll(listposkolistdata.getData());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dismisLoadingDialog();
                ctx.showMessage("Gagal memuat data, periksa koneksi internet");
            }
        });
    }


}
