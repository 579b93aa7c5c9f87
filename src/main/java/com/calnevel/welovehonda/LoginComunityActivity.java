/*
 * Logs a community member in. The submit button first checks that both fields are filled. It then
 * sends the email, the HCID and the device's Firebase messaging token to the login service,
 * showing a loading dialog until the reply arrives. On success it stores the returned token, user
 * id and first name as preferences and closes the screen. The register text asks a yes/no question
 * and opens registration with the answer attached.
 */
package com.calnevel.welovehonda;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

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

public class LoginComunityActivity extends BaseActivity {

    EditText etemail;
    EditText ethcid;
    Button btnsubmit;
    TextView tregister;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_comunity);
        // Must follow setContentView, since the fields are looked up in the inflated layout and
        // the listeners below dereference them.
        ButterKnife.bind(this);

        btnsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(validate()) {
                    showLoadingDialog();

                    // The call is asynchronous, and both callbacks dismiss the dialog shown above,
                    // so every reply path closes it.
                    APIServices.generateService(ctx).loginComunity(etemail.getText().toString(),ethcid.getText().toString(), FirebaseInstanceId.getInstance().getToken(),new Callback<authentication>() {
                        @Override
                        public void success(authentication authentication, Response response) {
                            dismisLoadingDialog();

                            // A reply without a user object only dismisses the dialog; nothing is
                            // saved and the screen stays open.
                            if (authentication!=null&&authentication.getUser()!=null) {
                                function.savePreverence(ctx, "token",authentication.getToken());
                                function.savePreverence(ctx, "uid",authentication.getUser().getId());
                                function.savePreverence(ctx, "username", authentication.getUser().getFirst_name());
                                finish();
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            dismisLoadingDialog();
                            try{
                                // The error body is read as a string array and its first element
                                // is shown. If the body is absent, cannot be parsed or is an empty
                                // array, the resulting exception is caught and the fixed
                                // connection message is shown instead.
                                String[] errors=(String[]) error.getBodyAs(String[].class);
                                Log.e("LOGIN",errors[0]);
                                showMessage(errors[0]);
                            }catch (Exception ex){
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
                DialogUtil.createLoginChooserDialog(ctx, "Apakah anda tertarik menjadi anggota Komunitas Honda?", new DialogUtil.yesnointerface() {
                    @Override
                    public void onchoose(boolean isYes) {
                        Intent intent=new Intent(ctx,RegisterActivity.class);
                        // Either answer opens RegisterActivity; the choice travels as the boolean
                        // comunity extra.
                        intent.putExtra("comunity",isYes);
                        startActivity(intent);
                    }
                });
            }
        });

        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mFirebaseAnalytics.logEvent("Login_Comunity", null);

    }


    /**
     * Checks email first and returns at the first empty field, so when both are empty only the
     * email message appears.
     */
    boolean validate(){
        if(etemail.getText().toString()==null||etemail.getText().toString().length()==0) {
            showMessage("Email Harus diisi");
            return false;
        }

        if(ethcid.getText().toString()==null||ethcid.getText().toString().length()==0) {
            showMessage("HCID Harus diisi");
            return false;
        }

        return true;
    }
}
