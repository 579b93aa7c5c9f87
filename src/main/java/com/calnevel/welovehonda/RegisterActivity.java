/*
 * Runs an account sign-up form. validate() checks the fields in order, the values go to the API
 * service's register call, and the callback shows either the server's message or its first error.
 * The comunity flag is read once in onCreate and used in three places: whether the HCID field is
 * visible, whether validate() requires it, and whether its text or null is sent. Success finishes
 * the activity when the message dialog is dismissed; failure keeps the form for another try.
 */
package com.calnevel.welovehonda;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.calnevel.welovehonda.API.APIServices;
import com.calnevel.welovehonda.data.listdata;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Registers a new account. With the boolean extra "comunity" the form also asks for the HCID
 * number that the community login uses. After a successful registration the screen closes, so the
 * user can log in with the new account.
 */
public class RegisterActivity extends BaseActivity {

    @BindView(R.id.etfirstname) EditText etfirstname;
    @BindView(R.id.etlastname) EditText etlastname;
    @BindView(R.id.etemail) EditText etemail;
    @BindView(R.id.etpassword) EditText etpassword;
    @BindView(R.id.ethcid) EditText ethcid;
    @BindView(R.id.btnsubmit) Button btnsubmit;

    /**
     * Set in onCreate before any click can happen. validate() and the request both read it, so it
     * stays in step with the HCID field's visibility.
     */
    boolean comunity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Binding must come first, because the visibility call below dereferences ethcid.
        ButterKnife.bind(this);

        // Missing extra means a plain (non-community) registration.
        comunity = getIntent().getBooleanExtra("comunity", false);
        // GONE rather than INVISIBLE, so the hidden field takes no space in the layout.
        ethcid.setVisibility(comunity ? View.VISIBLE : View.GONE);

        btnsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (validate()) {
                    showLoadingDialog();

                    // A null hcid is left out of the request.
                    String hcid = comunity ? ethcid.getText().toString() : null;
                    // Values are sent untrimmed, including the password. For example, a first name
                    // typed as " x " passes validation and is sent with its spaces.
                    APIServices.generateService(ctx).register(etfirstname.getText().toString(),
                            etlastname.getText().toString(),
                            etemail.getText().toString(),
                            etpassword.getText().toString(),
                            hcid, new Callback<listdata<String>>() {
                        @Override
                        public void success(listdata<String> result, Response response) {
                            // In both callbacks the loading dialog closes before the result is
                            // shown.
                            dismisLoadingDialog();
                            // Used when the body or its message is null; a non-null server message
                            // replaces it whole.
                            String message = "<b>Pendaftaran Berhasil</b><br/><br/>Silahkan masuk dengan akun anda";
                            if (result != null && result.getMessage() != null) {
                                message = result.getMessage();
                            }
                            // The screen closes once the message is dismissed.
                            showMessageDialog(message).setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    finish();
                                }
                            });
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            dismisLoadingDialog();
                            try {
                                // The error body is a JSON array of strings; its first entry is
                                // shown.
                                String[] errors = (String[]) error.getBodyAs(String[].class);
                                // Logged under the REGISTER tag as well as shown. An empty array
                                // throws on this line, and the catch handles it.
                                Log.e("REGISTER", errors[0]);
                                showMessage(errors[0]);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                // Fixed connection-problem text, shown for any failure whose body
                                // cannot be read as a string array, including server errors with
                                // another body shape.
                                showMessage("Mohon maaf ada masalah dengan koneksi internet anda, silahkan coba kembali beberapa saat lagi");
                            }
                        }
                    });
                }
            }
        });

        // One event per onCreate, with no parameters.
        FirebaseAnalytics.getInstance(this).logEvent("Register", null);
    }

    /**
     * Stops at the first empty or malformed field and shows its message.
     */
    boolean validate() {
        // The names are trimmed before the length test, so spaces alone fail. Email and password
        // are tested untrimmed, so a password of spaces passes.
        if (etfirstname.getText().toString().trim().length() == 0) {
            showMessage("Nama Depan Harus diisi");
            return false;
        }

        if (etlastname.getText().toString().trim().length() == 0) {
            showMessage("Nama Belakang Harus diisi");
            return false;
        }

        if (etemail.getText().toString().length() == 0) {
            showMessage("Email Harus diisi");
            return false;
        }

        // Runs after the empty check, so an empty email gets the required message. For example,
        // "a@b" fails here because it has no dotted domain part.
        if (!Patterns.EMAIL_ADDRESS.matcher(etemail.getText().toString()).matches()) {
            showMessage("Format Email tidak valid");
            return false;
        }

        if (etpassword.getText().toString().length() == 0) {
            showMessage("Password Harus diisi");
            return false;
        }

        // Checked only when the HCID field is shown, so a plain registration never stops here.
        if (comunity && ethcid.getText().toString().trim().length() == 0) {
            showMessage("HCID Harus diisi");
            return false;
        }

        return true;
    }
}
