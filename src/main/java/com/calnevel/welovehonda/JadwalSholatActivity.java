/*
 * Shows one day's prayer schedule for a chosen city, loaded from the API and drawn by a list
 * adapter. The screen opens on city id 667, labelled Jakarta, and on today's date. Every change of
 * date (an arrow or the date picker) or of city (a searchable dialog) ends in listScheduleSholat,
 * which replaces the list contents. The current date lives only in the tvdateCity text as
 * yyyy-MM-dd, and the city id lives in the id field, which the arrows and picker read. The city
 * dialog keeps a full city list and a filtered copy, both static and so shared by every instance
 * of this screen.
 */
package com.calnevel.welovehonda;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.calnevel.welovehonda.API.APIServices;
import com.calnevel.welovehonda.adapter.ScheduleCityAdapter;
import com.calnevel.welovehonda.adapter.ScheduleSholatAdapter;
import com.calnevel.welovehonda.data.datalist;
import com.calnevel.welovehonda.data.listdata;
import com.calnevel.welovehonda.data.schedule_sholat;
import com.calnevel.welovehonda.data.schedule_sholat_city;
import com.calnevel.welovehonda.util.function;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class JadwalSholatActivity extends BaseActivity implements SearchView.OnQueryTextListener{

    @BindView(R.id.imgmenu) ImageView imgmenu;
    @BindView(R.id.imgsearch) ImageView imgsearch;
    @BindView(R.id.imgnotif) ImageView imgnotif;
    @BindView(R.id.tactionbartitle) TextView tactionbartitle;
    @BindView(R.id.tnotif) TextView tnotif;
    @BindView(R.id.tvkota) TextView tvkota;
    @BindView(R.id.tvIdCity) TextView tvIdCity;
    @BindView(R.id.lsjadwal) ListView lsjadwal;
    @BindView(R.id.tvdateCity) TextView tvdateCity;
    @BindView(R.id.imgleft_slide) ImageView imgleftSlide;
    @BindView(R.id.tvtanggal) TextView tvtanggal;
    @BindView(R.id.imgright_slide) ImageView imgrightSlide;
    /**
     * Backing list for the schedule adapter. It is cleared and refilled in place, so the adapter
     * keeps the same list reference.
     */
    List<schedule_sholat> lsSholat = new ArrayList<schedule_sholat>();
    ScheduleSholatAdapter adb;

    AlertDialog.Builder dialog;
    LayoutInflater inflater;
    View dialogView;
    /**
     * Full city list from the last successful fetch, and the source that search filtering reads
     * from.
     */
    public static List<schedule_sholat_city> lsCity = new ArrayList<>();
    /**
     * Filtered copy that the city dialog's adapter actually shows, so positions in that dialog
     * index into this list, not into lsCity.
     */
    public static List<schedule_sholat_city> lsCity_ = new ArrayList<>();
    ListView listCity;
    boolean listclick = false;
    ScheduleCityAdapter adapter;
    SearchView scView;
    /**
     * City id and name of the last pick in the dialog. The id field below is what schedule
     * requests use, and date holds only the initial date.
     */
    String id_,nama_;
    String id,date;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_jadwal_sholat);
        ButterKnife.bind(this);

        tactionbartitle.setText("Jadwal Sholat");
        imgmenu.setImageResource(R.drawable.button_back_menu);
        imgmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        imgnotif.setVisibility(View.INVISIBLE);
        imgsearch.setVisibility(View.INVISIBLE);
        tnotif.setVisibility(View.INVISIBLE);

        adb = new ScheduleSholatAdapter(ctx,R.layout.item_jadwalsholat,lsSholat);
        lsjadwal.setAdapter(adb);

        tvkota.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id text is blanked when the dialog opens, but id keeps the previous city.
                // Cancelling the dialog therefore leaves requests on the old city while tvIdCity
                // shows nothing.
                tvIdCity.setText(null);
                CityDialog();
            }
        });

        //show city as Jakarta first
        nama_ = "Jakarta";
        id_ = "667";
        tvIdCity.setText("667");
        tvkota.setText(nama_);

        //show date today first
        Calendar c = Calendar.getInstance();

        // This pattern must match the one used by the arrows and the date picker, because they
        // parse tvdateCity back with yyyy-MM-dd.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String formattedDate = df.format(c.getTime());
        tvdateCity.setText(formattedDate);
        id = tvIdCity.getText().toString();
        date = tvdateCity.getText().toString();

        imgleftSlide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Reads the date back from the displayed text rather than from a field, then moves
                // it one day earlier. Calendar.add carries across month and year ends, so the
                // first of a month steps to the last day of the month before.
                Date date = function.parseDate(tvdateCity.getText().toString(),"yyyy-MM-dd");
                Calendar mdate = function.getCalendar(date);
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                mdate.add(Calendar.DAY_OF_MONTH, -1);
                String finalDate = df.format(mdate.getTime());
                tvdateCity.setText(finalDate);
                String date_ = tvdateCity.getText().toString();

                // Requests the new day for the city in id, the same one used by the picker and the
                // right arrow.
                listScheduleSholat(id,date_);
            }
        });

        imgrightSlide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same steps as the left arrow but one day later, again taking the current date
                // from tvdateCity.
                Date date = function.parseDate(tvdateCity.getText().toString(),"yyyy-MM-dd");

                Calendar mdate = function.getCalendar(date);

                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");

                // Move calendar to tomorrow
                mdate.add(Calendar.DAY_OF_MONTH, 1);

                String finalDate = df.format(mdate.getTime());
                tvdateCity.setText(finalDate);
                String date_ = tvdateCity.getText().toString();

                listScheduleSholat(id,date_);
            }
        });

        tvtanggal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DateDialog();
            }
        });

        listScheduleSholat(id,date);

        FirebaseAnalytics.getInstance(this).logEvent("Jadwal_Sholat_Page",null);
    }

    //show datepicker dialog
    private void DateDialog(){
        // The picker always opens on today, not on the date currently shown.
        Calendar newCalendar = Calendar.getInstance();

        DatePickerDialog datePickerDialog = new DatePickerDialog(ctx,  new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                // DatePicker months are zero-based like Calendar's, so they pass straight through,
                // and MM then prints them one-based. For example, monthOfYear 0 and day 5 give
                // -01-05 in the text.
                newDate.set(year, monthOfYear, dayOfMonth);
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                tvdateCity.setText(df.format(newDate.getTime()));
                String date_ = tvdateCity.getText().toString();
                listScheduleSholat(id,date_);
            }
        },newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        datePickerDialog.show();
    }

    /**
     * Shows the loading dialog and requests the schedule for one city id and a yyyy-MM-dd date.
     * Both paths dismiss the dialog; a failure empties the list and shows a message.
     */
    void listScheduleSholat(String id,String date){

        showLoadingDialog();

        APIServices.generateService(ctx).listScheduleSholat("1","1",id,date,new Callback<datalist>() {
            @Override
            public void success(datalist model, Response response) {
                dismisLoadingDialog();
                // The list changes only for a non-null model with non-null data; otherwise the old
                // schedule stays. The data is a single day object, so after this the list holds at
                // most one row.
                if (model != null) {
                    if (model.getData() != null) {
                        lsSholat.clear();
                        lsSholat.add(model.getData());
                        // The heading date comes from the server's tanggal value, not from
                        // tvdateCity.
                        tvtanggal.setText(model.getData().getTanggal());
                        System.out.println("list sholat : "+lsSholat);
                        adb.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dismisLoadingDialog();
                // Clearing on failure stops an old day from being shown under the newly chosen
                // date or city.
                lsSholat.clear();
                adb.notifyDataSetChanged();
                Toast.makeText(ctx, "Gagal memuat jadwal sholat", Toast.LENGTH_SHORT).show();
            }
        });
    }

    void CityDialog(){
        // Builds a new dialog and adapter on each open. The adapter wraps lsCity_, which still
        // holds the last filtered result until the fetch below replaces it.
        dialog = new AlertDialog.Builder(this);
        inflater = getLayoutInflater();
        dialogView = inflater.inflate(R.layout.dialog_praycity, null);

        dialog.setView(dialogView);
        dialog.setCancelable(true);
        final AlertDialog alertDialog = dialog.create();

        listCity = (ListView) dialogView.findViewById(R.id.lsCity);
        adapter = new ScheduleCityAdapter(ctx, R.layout.item_citysholat,lsCity_);
        listCity.setAdapter(adapter);

        listCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView,
                                    int position, long rowId) {
                // position refers to the filtered lsCity_, which matches what the adapter shows,
                // so a pick made while searching gets the right city.
                id_ = String.valueOf(lsCity_.get(position).getId());
                nama_ = String.valueOf(lsCity_.get(position).getNama());

                listKota(id_,nama_);

                alertDialog.dismiss();
            }
        });

        scView = (SearchView) dialogView.findViewById(R.id.search_city);
        scView.setOnQueryTextListener(this);


        showLoadingDialog();

        // Fetches the city list each time the dialog opens. Both lists are replaced only when the
        // response has at least one city, so an empty or failed answer leaves whatever was loaded
        // before.
        APIServices.generateService(ctx).scheduleSholatcity("1","1", new Callback<listdata<schedule_sholat_city>>() {
            @Override
            public void success(listdata<schedule_sholat_city> model, Response response) {
                dismisLoadingDialog();
                if (model != null) {
                    if (model.getData() != null) {
                        if (model.getData().size() > 0) {
                            lsCity.clear();// clear lsCity sebelum add semua data
                            lsCity_.clear();
                            lsCity.addAll(model.getData());
                            lsCity_.addAll(model.getData());
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dismisLoadingDialog();
                Toast.makeText(ctx, "Gagal memuat daftar kota", Toast.LENGTH_SHORT).show();
            }
        });

        // The dialog is shown before the fetch returns, and the list appears once success notifies
        // the adapter.
        alertDialog.show();
    }

    /**
     * Updates both labels and the id field before requesting, so later arrow and picker requests
     * use the new city. The request keeps the date now shown.
     */
    void listKota(String idKota, String namaKota){

        tvkota.setText(namaKota);
        tvIdCity.setText(idKota);
        id = idKota;
        listScheduleSholat(tvIdCity.getText().toString(),tvdateCity.getText().toString());
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false lets the SearchView handle submit itself, since filtering already
        // happens on every keystroke.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        // Rebuilds lsCity_ from lsCity on each change using a case-insensitive substring match.
        // For example, the query JAK becomes jak and keeps Jakarta, and an empty query restores
        // the full list.
        String charText = query.toLowerCase(Locale.getDefault());
        lsCity_.clear();
        if(charText.length() == 0) {
            lsCity_.addAll(lsCity);
        }else {
            for (schedule_sholat_city wp : lsCity){

                if(wp.getNama().toLowerCase(Locale.getDefault()).contains(charText)){
                    lsCity_.add(wp);
                }
            }
        }

        Log.e("charText",charText);
        Log.e("lsCity",String.valueOf(lsCity.size()));
        Log.e("lsCity_",String.valueOf(lsCity_.size()));

        // The adapter must be notified after the rebuild because it reads lsCity_ directly and
        // that list was changed in place.
        adapter.notifyDataSetChanged();
        return false;
    }
}
