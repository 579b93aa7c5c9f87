/*
 * Collects an email and password, checks that both are filled, and sends them with the device's
 * Firebase messaging token to the login service. A successful answer that carries a user stores
 * the token, user id and first name in preferences and closes the screen. A failure shows the
 * server's first error string, or a generic connection message. Two text links open registration,
 * after a yes/no question, and password recovery with the typed email.
 */
package com.calnevel.welovehonda;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.calnevel.welovehonda.API.APIServices;
import com.calnevel.welovehonda.data.authentication;
import com.calnevel.welovehonda.util.DialogUtil;
import com.calnevel.welovehonda.util.function;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.etemail) EditText etemail;
    @BindView(R.id.etpassword) EditText etpassword;
    @BindView(R.id.tforgot) TextView tforgot;
    @BindView(R.id.btnsubmit) Button btnsubmit;
    @BindView(R.id.tregister) TextView tregister;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        btnsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (validate()) {

                    showLoadingDialog();

                    // The loading dialog is shown before the call and dismissed first in both
                    // callbacks.
                    APIServices.generateService(ctx).login(etemail.getText().toString(), etpassword.getText().toString(), FirebaseInstanceId.getInstance().getToken(), new Callback<authentication>() {
                        @Override
                        public void success(authentication model, Response response) {
                            dismisLoadingDialog();

                            // When the response or its user is missing, the dialog is already
                            // gone, nothing is saved or shown, and the screen stays open.
                            if (model != null && model.getUser() != null) {

                                function.savePreverence(ctx, "token", model.getToken());
                                function.savePreverence(ctx, "uid", model.getUser().getId());
                                function.savePreverence(ctx, "username", model.getUser().getFirst_name());

                                finish();
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            dismisLoadingDialog();
                            try {
                                //get error response from server
                                String[] errorresponse = (String[]) error.getBodyAs(String[].class);

                                Log.e("LOGIN", errorresponse[0]);
                                showMessage(errorresponse[0]);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                showMessage("Mohon maaf ada masalah dengan koneksi internet anda, silahkan coba kembali beberapa saat lagi");
                            }
                        }
                    });
                }
            }
        });

        tregister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                DialogUtil.createLoginChooserDialog(ctx,"Apakah anda tertarik menjadi anggota Komunitas Honda?", new DialogUtil.yesnointerface() {
                    @Override
                    public void onchoose(boolean comunity) {
                        // The chosen answer is passed on as the boolean extra comunity.
                        Intent intent =  new Intent(ctx,RegisterActivity.class);
                        intent.putExtra("comunity",comunity);

                        startActivity(intent);
                    }
                });
            }
        });

        tforgot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ctx ,ForgotPasswordActivity.class);
                // Passes the typed email, which may be empty, under the extra email.
                intent.putExtra("email",etemail.getText().toString());
                startActivity(intent);
            }
        });

        FirebaseAnalytics.getInstance(this).logEvent("Login",null);
    }

    /**
     * Checks only that each field is non-empty, email first, and stops with one message at the
     * first empty field. No format check is done. For example, if both fields are empty, only the
     * email message is shown.
     */
    boolean validate(){
        if (etemail.getText().toString() == null || etemail.getText().toString().length() == 0){
            showMessage("Email Harus diisi");
            return false;
        }

        if (etpassword.getText().toString() == null || etpassword.getText().toString().length() == 0){
            showMessage("Password Harus diisi");
            return false;
        }

        return true;
    }
}
