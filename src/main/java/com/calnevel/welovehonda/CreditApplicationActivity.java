/*
 * Collects a credit application in seven text fields, checks them locally, then posts them through
 * the API service and reacts to the server's answer. A submit tap runs validate(), which stops at
 * the first bad field; only when it passes is the loading dialog shown and the request sent. Both
 * callbacks dismiss that dialog first. Success shows the server message, or a built-in thank-you
 * text, and finishes the activity once that dialog closes. Failure leaves the form filled in.
 */
package com.calnevel.welovehonda;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.calnevel.welovehonda.API.APIServices;
import com.calnevel.welovehonda.data.listdata;
import com.calnevel.welovehonda.util.function;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Credit application form opened from the product menu. The application is sent to the server,
 * whose message is shown; the screen closes when that message is dismissed.
 */
public class CreditApplicationActivity extends BaseActivity {

    @BindView(R.id.etname) EditText etname;
    @BindView(R.id.etphone) EditText etphone;
    @BindView(R.id.etemail) EditText etemail;
    @BindView(R.id.etcity) EditText etcity;
    @BindView(R.id.etproduct) EditText etproduct;
    @BindView(R.id.etdownpayment) EditText etdownpayment;
    @BindView(R.id.ettenor) EditText ettenor;
    @BindView(R.id.btnsubmit) Button btnsubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_application);
        // Must run after setContentView, because the fields are looked up in the layout just set;
        // the click listener below dereferences btnsubmit and would fail on null without it.
        ButterKnife.bind(this);

        btnsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (validate()) {
                    showLoadingDialog();

                    // Sent with the logged-in user's id; a guest sends none.
                    String userid = function.isLogin(ctx) ? function.getPreverence(ctx, "uid") : null;
                    // The seven values are sent as typed and untrimmed. validate() only checked
                    // that each one trims to non-empty. The call is asynchronous, so onClick
                    // returns at once.
                    APIServices.generateService(ctx).submitCredit(etname.getText().toString(),
                            etphone.getText().toString(),
                            etemail.getText().toString(),
                            etcity.getText().toString(),
                            etproduct.getText().toString(),
                            etdownpayment.getText().toString(),
                            ettenor.getText().toString(),
                            userid, new Callback<listdata<String>>() {
                        @Override
                        public void success(listdata<String> result, Response response) {
                            // Dismissed before the result is shown, so the loading dialog does not
                            // sit under the message dialog.
                            dismisLoadingDialog();
                            // Default text, used when the body or its message is null; it carries
                            // HTML tags such as <b> and <br/>.
                            String message = "<b>Terima Kasih</b><br/><br/>Pengajuan kredit anda sudah kami terima";
                            if (result != null && result.getMessage() != null) {
                                message = result.getMessage();
                            }
                            // finish() is tied to dismissal rather than to a button, so any way of
                            // closing the message dialog ends the screen.
                            showMessageDialog(message).setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    finish();
                                }
                            });
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            // The form stays open with its entries, so the user can retry.
                            dismisLoadingDialog();
                            try {
                                // Reads the error body as a JSON string array and shows its first
                                // entry. An unconvertible body, a null result or an empty array
                                // throws here or on errors[0], and the catch then shows the
                                // generic error string.
                                String[] errors = (String[]) error.getBodyAs(String[].class);
                                showMessage(errors[0]);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                showMessage(getResources().getString(R.string.error));
                            }
                        }
                    });
                }
            }
        });

        // Runs each time onCreate runs, with a null parameter bundle.
        FirebaseAnalytics.getInstance(this).logEvent("Credit_Application", null);
    }

    /**
     * Stops at the first empty or malformed field and shows its message.
     */
    boolean validate() {
        // Checks run in this order: name, phone, email, email format, city, product, down payment,
        // tenor. For example, an empty phone together with a bad email reports only the phone.
        if (isEmpty(etname)) {
            showMessage("Nama Harus diisi");
            return false;
        }
        if (isEmpty(etphone)) {
            showMessage("Nomor Telepon Harus diisi");
            return false;
        }
        if (isEmpty(etemail)) {
            showMessage("Email Harus diisi");
            return false;
        }
        // Runs only after the empty check, so a blank email gets the required-field message, not
        // the format one. The untrimmed text is matched, so surrounding spaces fail the format
        // test.
        if (!Patterns.EMAIL_ADDRESS.matcher(etemail.getText().toString()).matches()) {
            showMessage("Format Email tidak valid");
            return false;
        }
        if (isEmpty(etcity)) {
            showMessage("Kota Harus diisi");
            return false;
        }
        if (isEmpty(etproduct)) {
            showMessage("Motor Harus diisi");
            return false;
        }
        if (isEmpty(etdownpayment)) {
            showMessage("Uang Muka Harus diisi");
            return false;
        }
        if (isEmpty(ettenor)) {
            showMessage("Tenor Harus diisi");
            return false;
        }
        return true;
    }

    /**
     * True when the text is blank after trimming, so a field of spaces counts as empty; for
     * example, "   " trims to length 0.
     */
    boolean isEmpty(EditText et) {
        return et.getText().toString().trim().length() == 0;
    }
}
