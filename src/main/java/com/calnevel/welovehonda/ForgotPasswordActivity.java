/*
 * Collects an email address, prefilled from the intent's "email" extra, and when validate passes
 * sends its text to the forgotPassword service call while a loading dialog is shown. Both callback
 * paths dismiss the dialog. Success shows the server's message if there is one, and failure shows
 * the error string resource.
 */
package com.calnevel.welovehonda;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.calnevel.welovehonda.API.APIServices;
import com.calnevel.welovehonda.data.listdata;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ForgotPasswordActivity extends BaseActivity {

    EditText etemail;
    Button btnsubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        ButterKnife.bind(this);

        String email = getIntent().getStringExtra("email");
        if(email!=null)
        {
            etemail.setText(email);
        }

        btnsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(validate())
                {
                    showLoadingDialog();
                    APIServices.generateService(ctx).forgotPassword(etemail.getText().toString(), new Callback<listdata<String>>() {
                        @Override
                        public void success(listdata<String> stringlistdata, Response response) {
                            dismisLoadingDialog();
                            // A response with a null body or a null message still closes the
                            // dialog but shows nothing.
                            if(stringlistdata!=null && stringlistdata.getMessage()!=null)
                            {
                                showMessage(stringlistdata.getMessage());
                            }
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

        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mFirebaseAnalytics.logEvent("Forgot_Password", null);
    }

    boolean validate()
    {
        // Only emptiness is checked. A value of two spaces has length 2 and is sent as is, with no
        // trimming or format check.
        if(etemail.getText().toString().length()==0)
        {
            showMessage("Email harus diisi");
            return false;
        }
        return true;
    }
}
