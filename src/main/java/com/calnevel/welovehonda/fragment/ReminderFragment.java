/*
 * Shows a vehicle registration form: a motorcycle-type spinner filled from a product list fetched
 * when the view is created, year and email fields, and buttons that open the SIM and STNK entry
 * screens. The host ActivityActivity holds the shared state: mSTNK, mSIM, the loading dialog and
 * message display. On register, validate checks the form and that mSTNK and mSIM exist. Then
 * registerSTNK runs, and registerSIM runs only if registerSTNK returns an id. Success of both
 * replaces the host with a new ActivityActivity.
 */
package com.calnevel.welovehonda.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.calnevel.welovehonda.API.APIServices;
import com.calnevel.welovehonda.ActivityActivity;
import com.calnevel.welovehonda.R;
import com.calnevel.welovehonda.RegisterSIMActivity;
import com.calnevel.welovehonda.RegisterSTNKActivity;
import com.calnevel.welovehonda.data.listdata;
import com.calnevel.welovehonda.data.product;
import com.calnevel.welovehonda.data.stnk;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ReminderFragment extends Fragment implements BaseFragmentInterface {

    String TITLE = "Reminder";

    // Bound by ReminderFragment$$ViewBinder
    Spinner sptype;
    EditText etyear;
    EditText etemail;
    Button btnstnk;
    Button btnsim;
    Button btnregister;

    /**
     * Spinner labels. Index 0 is the placeholder prompt added on load, so the label at position n
     * belongs to productType entry n-1.
     */
    List<String> types = new ArrayList<>();
    ArrayAdapter<String> typeadapter;
    /**
     * Products in the same order as types, minus the placeholder; the register call turns spinner
     * position into a product id through this list.
     */
    List<product> productType = new ArrayList<>();

    ActivityActivity ctx;
    Unbinder unbinder;

    public static ReminderFragment Instantiate() {
        ReminderFragment fragment = new ReminderFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reminder, container, false);

        // The cast ties this fragment to ActivityActivity; any other host throws
        // ClassCastException here.
        ctx = (ActivityActivity) getActivity();
        // Must come before the adapter and listener setup below, since sptype and the buttons are
        // null until ButterKnife fills them.
        unbinder = ButterKnife.bind(this, view);

        // The adapter wraps the types list itself, so refilling that list and calling
        // notifyDataSetChanged updates the spinner without a new adapter.
        typeadapter = new ArrayAdapter<>(ctx, android.R.layout.simple_spinner_item, types);
        typeadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sptype.setAdapter(typeadapter);

        // The dialog opened here is dismissed in both callbacks.
        ctx.showLoadingDialog();
        APIServices.generateService(ctx).getProductProfile("1", new Callback<listdata<product>>() {
            @Override
            public void success(listdata<product> productlistdata, Response response) {
                ctx.dismisLoadingDialog();
                // Both lists are cleared and refilled together so that their indexes stay aligned.
                // If the request fails, the spinner stays empty and validate rejects every
                // register attempt.
                productType.clear();
                types.clear();
                types.add("Pilih Tipe Motor");
                for (product p : productlistdata.getData()) {
                    productType.add(p);
                    types.add(p.getTitle());
                }
                typeadapter.notifyDataSetChanged();
            }

            @Override
            public void failure(RetrofitError error) {
                ctx.dismisLoadingDialog();
            }
        });

        btnsim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is started from the activity, so results for RC_SIM and RC_STNK reach
                // ActivityActivity's onActivityResult rather than this fragment.
                ctx.startActivityForResult(new Intent(ctx, RegisterSIMActivity.class), ctx.RC_SIM);
            }
        });

        btnstnk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ctx.startActivityForResult(new Intent(ctx, RegisterSTNKActivity.class), ctx.RC_STNK);
            }
        });

        btnregister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validate()) {
                    ctx.showLoadingDialog();
                    // Subtracting one skips the placeholder: picking position 3 sends
                    // productType.get(2).getId(). validate has already required position ≥ 1 and a
                    // non-null mSTNK. The loading dialog stays open through this call and, on
                    // success, through registerSIM.
                    APIServices.generateService(ctx).registerSTNK(productType.get(sptype.getSelectedItemPosition() - 1).getId(), etyear.getText().toString(), etemail.getText().toString(), ctx.mSTNK.getName(), ctx.mSTNK.getDate(), new Callback<stnk>() {
                        @Override
                        public void success(stnk userdata, Response response) {
                            // A response without an id counts as a failure; the dialog is closed
                            // here because registerSIM will not start.
                            if (userdata == null || userdata.getId() == null) {
                                ctx.dismisLoadingDialog();
                                ctx.showMessage("Mohon maaf ada masalah dengan koneksi internet anda, silahkan coba kembali beberapa saat lagi");
                            } else {
                                // Runs only after STNK registration returned an id. It sends the
                                // same product id, year and email, with the SIM data.
                                APIServices.generateService(ctx).registerSIM(productType.get(sptype.getSelectedItemPosition() - 1).getId(), etyear.getText().toString(), etemail.getText().toString(), ctx.mSIM.getName(), ctx.mSIM.getLicense_number(), ctx.mSIM.getDate(), new Callback<stnk>() {
                                    @Override
                                    public void success(stnk userdata, Response response) {
                                        ctx.dismisLoadingDialog();
                                        if (userdata == null || userdata.getId() == null) {
                                            ctx.showMessage("Mohon maaf ada masalah dengan koneksi internet anda, silahkan coba kembali beberapa saat lagi");
                                        } else {
                                            ctx.showMessage("Registrasi kendaraan berhasil");
                                            // Starting a new ActivityActivity and finishing the
                                            // current one replaces the host instance.
                                            ctx.startActivity(new Intent(ctx, ActivityActivity.class));
                                            ctx.finish();
                                        }
                                    }

                                    @Override
                                    public void failure(RetrofitError error) {
                                        ctx.dismisLoadingDialog();
                                        try {
                                            // The error body is read as a string array and its
                                            // first entry shown. A body of another shape, an empty
                                            // array or a missing body ends in the catch, which
                                            // shows the generic message.
                                            String[] items = (String[]) error.getBodyAs(String[].class);
                                            Log.e("LOGIN", items[0]);
                                            ctx.showMessage(items[0]);
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                            ctx.showMessage("Mohon maaf ada masalah dengan koneksi internet anda, silahkan coba kembali beberapa saat lagi");
                                        }
                                    }
                                });
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            ctx.dismisLoadingDialog();
                            try {
                                // Same handling as the SIM failure: the first string of the error
                                // body if readable, else the generic message.
                                String[] items = (String[]) error.getBodyAs(String[].class);
                                Log.e("LOGIN", items[0]);
                                ctx.showMessage(items[0]);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                ctx.showMessage("Mohon maaf ada masalah dengan koneksi internet anda, silahkan coba kembali beberapa saat lagi");
                            }
                        }
                    });
                }
            }
        });

        return view;
    }

    @Override
    public String getTitle() {
        return TITLE;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields. The unbinder comes from the latest onCreateView, and a
        // second unbind on it would throw.
        unbinder.unbind();
    }

    /**
     * Checks run in order and return at the first failure, so each attempt shows at most one
     * message.
     */
    boolean validate() {
        // Position 0 is the placeholder, and -1 means nothing is selected, as when the list never
        // loaded; both are rejected.
        if (sptype.getSelectedItemPosition() < 1) {
            ctx.showMessage("Tipe motor harus dipilih");
            return false;
        }

        // Only emptiness is checked; the year and email text are sent exactly as typed.
        if (etyear.getText().toString().length() == 0) {
            ctx.showMessage("Tahun kendaraan harus diisi");
            return false;
        }

        if (etemail.getText().toString().length() == 0) {
            ctx.showMessage("Email harus diisi");
            return false;
        }

        // These activity fields are only checked for null here; the register calls then read name,
        // date and license number from them.
        if (ctx.mSTNK == null) {
            ctx.showMessage("Silahkan isi data STNK terlebih dahulu");
            return false;
        }

        if (ctx.mSIM == null) {
            ctx.showMessage("Silahkan isi data SIM terlebih dahulu");
            return false;
        }

        return true;
    }
}
