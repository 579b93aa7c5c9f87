/*
 * A form screen for creating or editing a sim record with a name, a number and a validity date.
 * onCreate binds the views, hides the toolbar's search and notification widgets, and pre-fills the
 * fields from a serialized sim in the Intent. The save button runs validate first. In create mode
 * the new record goes back to the caller through setResult and the screen closes. In edit mode the
 * record is sent to the server through APIServices, and on success the app navigates to
 * ActivityActivity. Tapping the date field opens a date picker that writes dd-MM-yyyy text.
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
import com.calnevel.welovehonda.data.sim;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class RegisterSIMActivity extends BaseActivity {

    @BindView(R.id.imgmenu)
    ImageView imgmenu;
    @BindView(R.id.imgsearch)
    ImageView imgsearch;
    @BindView(R.id.imgnotif) ImageView imgnotif;
    @BindView(R.id.tnotif)
    TextView tnotif;
    @BindView(R.id.tactionbartitle) TextView tactionbartitle;
    @BindView(R.id.etname)
    EditText etname;
    @BindView(R.id.etsim) EditText etsim;
    @BindView(R.id.etdate) EditText etdate;
    @BindView(R.id.btnsave) Button btnsave;

    /**
     * Read from the "edit" Intent extra; it decides between returning a new record and updating
     * the existing one on the server.
     */
    boolean edit;
    /**
     * The record passed in by the caller. In edit mode its id, vehicle type, year and email are
     * sent unchanged, and the other three values come from the fields.
     */
    sim mSIM;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_sim);
        // Binding must happen before any view field is used below, because until then those fields
        // are null.
        ButterKnife.bind(this);
        tactionbartitle.setText("SIM");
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

        // Defaults to false when the extra is absent, so a caller that passes nothing gets create
        // mode.
        edit = getIntent().getBooleanExtra("edit", false);

        mSIM = (sim) getIntent().getSerializableExtra("sim");
        // Null when no "sim" extra was sent, and the fields then start empty.
        if(mSIM!=null){
            etname.setText(mSIM.getName());
            etsim.setText(mSIM.getLicense_number());
            etdate.setText(mSIM.getValidity_period());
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
                        // This local shadows the field, so the returned record is built only from
                        // the three inputs; the date text is stored through setDate.
                        sim mSIM = new sim();
                        mSIM.setName(etname.getText().toString());
                        mSIM.setDate(etdate.getText().toString());
                        mSIM.setLicense_number(etsim.getText().toString());
                        Intent data = new Intent();
                        // The caller receives this record under the "sim" key together with
                        // RESULT_OK.
                        data.putExtra("sim", mSIM);
                        setResult(RESULT_OK,data);
                        finish();
                    }else{
                        showLoadingDialog();
                        // Uses the field mSIM, so edit mode needs the caller to have passed a sim
                        // whose vehicle type is set; the three text fields supply the new name,
                        // number and validity period.
                        APIServices.generateService(ctx).updateSIM(mSIM.getId(),
                                mSIM.getVehicle_type().getId(),
                                mSIM.getYear(),
                                mSIM.getEmail(),
                                etname.getText().toString(),
                                etsim.getText().toString(),
                                etdate.getText().toString(), new retrofit.Callback<sim>() {
                            @Override
                            public void success(sim simdata, Response response) {
                                dismisLoadingDialog();
                                Intent i = new Intent(ctx,ActivityActivity.class);
                                // CLEAR_TOP closes the activities above an existing
                                // ActivityActivity in the back stack, so the user returns to it
                                // instead of stacking another copy on top of this form.
                                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(i);
                                finish();
                            }

                            @Override
                            public void failure(RetrofitError error) {
                                // The loading dialog is dismissed on both outcomes. On failure the
                                // form stays open with its input, so the user can save again.
                                dismisLoadingDialog();
                                showMessage(getResources().getString(R.string.error));
                            }
                        });
                    }
                }
            }
        });

        FirebaseAnalytics.getInstance(ctx).logEvent("Register_SIM", null);
    }

    /**
     * Opens a date picker preset to the current date; the picked date replaces the field's text.
     */
    void showDateDialog() {
        final Calendar mCal = Calendar.getInstance();
        int year = mCal.get(Calendar.YEAR);
        int month = mCal.get(Calendar.MONTH);
        int day = mCal.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
                // Day and month are printed as two digits. The picker's month is zero-based, so
                // selectedMonth 0 with selectedDay 7 prints as 07-01 followed by the four-digit
                // year.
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
     * Checks the name, then the number, then the date, and stops at the first empty one with a
     * message for that field. Only an empty string fails, so text made only of spaces passes.
     */
    boolean validate(){
        if(etname.getText().toString().length()==0){
            showMessage("Kolom Nama harus diisi");
            return false;
        }else if(etsim.getText().toString().length()==0){
            showMessage("Kolom Nomor SIM harus diisi");
            return false;
        }else if(etdate.getText().toString().length()==0){
            showMessage("Kolom Masa Berlaku harus diisi");
            return false;
        }else{
            return true;
        }
    }
}
