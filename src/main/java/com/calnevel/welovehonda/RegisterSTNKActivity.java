/*
 * A form screen for creating or editing an stnk record with a name and a validity date. onCreate
 * binds the views, hides the toolbar's search and notification widgets, and pre-fills the fields
 * from a serialized stnk in the Intent. Save runs validate. In create mode it returns a new stnk
 * to the caller through setResult and closes. In edit mode it calls updateSTNK on the server and,
 * on success, navigates to ActivityActivity. Tapping the date field opens a picker that writes
 * dd-MM-yyyy text.
 */
package com.calnevel.welovehonda;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.calnevel.welovehonda.API.APIServices;
import com.calnevel.welovehonda.data.stnk;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class RegisterSTNKActivity extends BaseActivity {
    @BindView(R.id.imgmenu)
    ImageView imgmenu;
    @BindView(R.id.imgsearch)
    ImageView imgsearch;
    @BindView(R.id.imgnotif) ImageView imgnotif;
    @BindView(R.id.tnotif) TextView tnotif;
    @BindView(R.id.tactionbartitle) TextView tactionbartitle;
    @BindView(R.id.etname) EditText etname;
    @BindView(R.id.etdate) EditText etdate;
    @BindView(R.id.btnsave) Button btnsave;

    /**
     * Taken from the "edit" extra, false when absent; it selects between returning a new record
     * and updating the server copy.
     */
    boolean edit;
    /**
     * The caller's record. In edit mode its id, vehicle type, year and email are sent unchanged,
     * while the name and date come from the fields.
     */
    stnk mSTNK;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_stnk);
        // Binding must come before the view fields are touched below, otherwise they are still
        // null.
        ButterKnife.bind(this);
        tactionbartitle.setText("STNK");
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

        edit = getIntent().getBooleanExtra("edit", false);

        mSTNK = (stnk) getIntent().getSerializableExtra("stnk");
        // Without a "stnk" extra the fields start empty.
        if(mSTNK!=null){
            etname.setText(mSTNK.getName());
            etdate.setText(mSTNK.getValidity_period());
        }

        etdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDateDialog();
            }
        });

        btnsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(validate()){
                    if(!edit){
                        // This local hides the field, so the result contains only the typed name
                        // and date, with the date text passed to setDate.
                        stnk mSTNK = new stnk();
                        mSTNK.setName(etname.getText().toString());
                        mSTNK.setDate(etdate.getText().toString());
                        Intent data = new Intent();
                        // The caller gets this record under the "stnk" key with RESULT_OK.
                        data.putExtra("stnk", mSTNK);
                        setResult(RESULT_OK,data);
                        finish();
                    }else{
                        showLoadingDialog();
                        // Refers to the field mSTNK, so edit mode needs the caller to have sent an
                        // stnk that has a vehicle type.
                        APIServices.generateService(ctx).updateSTNK(mSTNK.getId(),
                                mSTNK.getVehicle_type().getId(),
                                mSTNK.getYear(),
                                mSTNK.getEmail(),
                                etname.getText().toString(),
                                etdate.getText().toString(), new retrofit.Callback<stnk>() {
                            @Override
                            public void success(stnk stnkdata, Response response) {
                                dismisLoadingDialog();
                                Intent i = new Intent(ctx,ActivityActivity.class);
                                // CLEAR_TOP closes the activities above an existing
                                // ActivityActivity, so the user returns to it instead of getting a
                                // new copy on top of this form.
                                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(i);
                                finish();
                            }

                            @Override
                            public void failure(RetrofitError error) {
                                // The loading dialog closes on both paths. On failure the form
                                // keeps its input for another attempt.
                                dismisLoadingDialog();
                                showMessage(getResources().getString(R.string.error));
                            }
                        });
                    }
                }
            }
        });

        FirebaseAnalytics.getInstance(ctx).logEvent("Register_STNK", null);
    }

    /**
     * Opens a date picker starting at the current date, and writes the chosen date into the field.
     */
    void showDateDialog() {
        final Calendar mCal = Calendar.getInstance();
        int year = mCal.get(Calendar.YEAR);
        int month = mCal.get(Calendar.MONTH);
        int day = mCal.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
                // Prints a two-digit day and month; the picker's month is zero-based, so
                // selectedMonth 11 with selectedDay 3 gives 03-12 followed by the four-digit year.
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                GregorianCalendar greg = new GregorianCalendar(selectedYear, selectedMonth, selectedDay);
                Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(greg.getTime().getTime());
                etdate.setText(sdf.format(cal.getTime()));

            }
        }, year, month, day);

        dialog.show();
    }

    /**
     * Checks the name, then the date, and shows a message for the first empty one. Only an empty
     * string fails; spaces count as input.
     */
    boolean validate(){
        if(etname.getText().toString().length()==0){
            showMessage("Kolom Nama harus diisi");
            return false;
        }else if(etdate.getText().toString().length()==0){
            showMessage("Kolom Masa Berlaku harus diisi");
            return false;
        }else{
            return true;
        }
    }
}
