/*
 * Shows the user's notifications, reloading them from the server on every resume, and routes a
 * tapped entry to a screen chosen by its type_notif code. An unread entry is first marked read
 * through updateNotificationStatus, and routing then uses the notification the server returns.
 * Read entries, and every type "3" entry, route straight from the local list. Type "2" runs a
 * survey: showRating fetches it, generatesurveyquestion shows one dialog per question and gathers
 * ids and answers into two parallel lists, and submitsurvey posts them once every question is
 * answered. The delete button removes all notifications after confirmation and then reloads.
 */
package com.calnevel.welovehonda;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.calnevel.welovehonda.API.APIServices;
import com.calnevel.welovehonda.adapter.NotificationListAdapter;
import com.calnevel.welovehonda.data.data;
import com.calnevel.welovehonda.data.listdata;
import com.calnevel.welovehonda.data.notification;
import com.calnevel.welovehonda.data.nv;
import com.calnevel.welovehonda.data.survey;
import com.calnevel.welovehonda.data.surveyquestion;
import com.calnevel.welovehonda.util.DialogUtil;
import com.calnevel.welovehonda.util.function;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class NotificationActivity extends BaseActivity {


    @BindView(R.id.imgmenu)
    ImageView imgmenu;
    @BindView(R.id.tactionbartitle)
    TextView tactionbartitle;
    @BindView(R.id.ListView)
    ListView listView;
    @BindView(R.id.imgnotif)
    ImageView imgnotif;
    @BindView(R.id.imgsearch)
    ImageView imgsearch;
    @BindView(R.id.tnotif)
    TextView tnotif;

    /**
     * Number of survey questions still to ask. It counts down from the question count to zero, and
     * the current question is at index size - scount.
     */
    int scount;

    /**
     * Backing list handed to the adapter. It is changed in place with clear and addAll, so the
     * adapter sees the new entries after notifyDataSetChanged.
     */
    List<notification> lsNotif = new ArrayList<notification>();
    /**
     * Parallel to lsanswer: the entry at each index pairs a question id with the answer given to
     * it.
     */
    ArrayList<String> lsquiestionid = new ArrayList<>();
    ArrayList<String> lsanswer = new ArrayList<>();
    NotificationListAdapter adp;
    survey msurvey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        ButterKnife.bind(this);

        tactionbartitle.setText("Notifikasi");
        imgmenu.setImageResource(R.drawable.button_back_menu);
        imgmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        imgnotif.setVisibility(View.GONE);
        imgsearch.setVisibility(View.GONE);
        tnotif.setVisibility(View.GONE);

        // btndelete is not a bound field, so it is looked up directly in the inflated layout.
        findViewById(R.id.btndelete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.createYesNoDialog(ctx,"Hapus Semua?","Ketika kamu menghapus semua notifikasi, kamu tidak dapat mengembalikannya","Hapus Semua","Batal", new DialogUtil.yesnoListener() {
                    @Override
                    public void onChoose(boolean isyes) {
                        if (isyes) {
                            showLoadingDialog();
                            APIServices.generateService(ctx).deleteAllNotification(new Callback<String>() {
                                @Override
                                public void success(String s, Response response) {
                                    dismisLoadingDialog();
                                    showMessage("Notifikasi Berhasil Dihapus");
                                    // Reloads from the server so the list shows whatever remains
                                    // after the delete.
                                    loadNotif();
                                }

                                @Override
                                public void failure(RetrofitError error) {
                                    showMessage("Notifikasi Gagal Dihapus");
                                    dismisLoadingDialog();
                                }
                            });
                        }
                    }
                });
            }
        });

        adp = new NotificationListAdapter(ctx,R.layout.item_notification,lsNotif);
        listView.setAdapter(adp);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {
                // The server call is skipped when the entry is already read ("1") or is type "3".
                // For example, an unread type "3" entry opens ShakeandWinActivity without being
                // marked read.
                if (lsNotif.get(i).getIs_read().equalsIgnoreCase("1") || lsNotif.get(i).getType_notif().equalsIgnoreCase("3")){
                    if (lsNotif.get(i).getType_notif().equalsIgnoreCase("3")){
                        showShakeAndWin(lsNotif.get(i));
                    } else if (lsNotif.get(i).getType_notif().equalsIgnoreCase("2")){
                        showRating(lsNotif.get(i));
                    } else if (lsNotif.get(i).getType_notif().equalsIgnoreCase("4")){
                        showDetailNotifProduct(lsNotif.get(i));
                    } else if (lsNotif.get(i).getType_notif().equalsIgnoreCase("6")){
                        showDetailNotifWIn(lsNotif.get(i));
                    } else {
                        showDetailNotif(lsNotif.get(i));
                    }
                    // Returning here keeps an already handled entry from also being marked read
                    // below.
                    return;
                }
                showLoadingDialog();
                // Marks the entry read with status "1". The type check below uses the notification
                // returned by the server, not the list item.
                APIServices.generateService(ctx).updateNotificationStatus(lsNotif.get(i).getId(),"1",new Callback<notification>() {
                    @Override
                    public void success(notification notif, Response response) {
                        dismisLoadingDialog();
                        if (notif.getType_notif().equalsIgnoreCase("3")){
                            showShakeAndWin(notif);
                        } else if (notif.getType_notif().equalsIgnoreCase("2")){
                            showRating(notif);
                        }  else if (notif.getType_notif().equalsIgnoreCase("4")){
                            showDetailNotifProduct(notif);
                        } else if (notif.getType_notif().equalsIgnoreCase("6")){
                            showDetailNotifWIn(notif);
                        } else {
                            showDetailNotif(notif);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        dismisLoadingDialog();
                        // Falls back to a fixed text when Retrofit supplies no message.
                        if (error.getMessage() != null){
                            showMessage(error.getMessage());
                        } else {
                            showMessage("Connection Problem");
                        }
                    }
                });
            }
        });

        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // A null bundle logs the event with no parameters.
        Bundle bundle = null;

        mFirebaseAnalytics.logEvent("Notification", bundle);

    }

    void showDetailNotifProduct(notification noti){
        Intent i = new Intent(ctx,NotificationProductActivity.class);
        i.putExtra("notif",noti);
        startActivity(i);
    }
    void showDetailNotifWIn(notification noti){
        Intent i = new Intent(ctx,NotificationWinnerActivity.class);
        i.putExtra("notif",noti);
        startActivity(i);
    }
    void showDetailNotif(notification noti){
        Intent i = new Intent(ctx,NotificationDetailActivity.class);
        i.putExtra("notif",noti);
        startActivity(i);
    }
    void showShakeAndWin(notification noti){
        Intent i = new Intent(ctx,ShakeandWinActivity.class);
        i.putExtra("notif",noti);
        startActivity(i);
    }
    void showRating(notification i){
        // Fetches survey "1", then resets the answer lists and question counter before the first
        // dialog is shown. A failed fetch shows nothing.
        APIServices.generateService(ctx).getSurvey("1", new Callback<data<survey>>() {
            @Override
            public void success(data<survey> surveyData, Response response) {
                msurvey = surveyData.getData();
                // Clearing both lists keeps answers from an earlier run out of this submission.
                lsquiestionid.clear();
                lsanswer.clear();
                scount = msurvey.getSurvey_question().size();
                generatesurveyquestion();
            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
    }
    void generatesurveyquestion(){
        if (scount > 0){
            // Example: with 3 questions, scount 3 gives index 0, then 2 gives index 1, then 1
            // gives index 2.
            surveyquestion q = msurvey.getSurvey_question().get(msurvey.getSurvey_question().size()-scount);
            // Only type "1" (description dialog) and type "3" (feature dialog) open a dialog. Any
            // other type leaves scount unchanged, so the sequence stops at that question and
            // nothing is submitted.
            if (q.getType_question().equalsIgnoreCase("1")){
                DialogUtil.createRatingDescDialog(ctx,q, msurvey.getSurvey_question().size(), scount, new DialogUtil.ratingListener() {
                    @Override
                    public void onRate(String value, surveyquestion question) {
                        // Each answer is recorded, the counter is decremented, and the method
                        // recurses to show the next question.
                        lsquiestionid.add(question.getId());
                        lsanswer.add(value);
                        scount--;
                        generatesurveyquestion();
                    }
                });
            } else
            if (q.getType_question().equalsIgnoreCase("3")){
                DialogUtil.createRatingFeatureDialog(ctx,q, msurvey.getSurvey_question().size(), scount,new DialogUtil.ratingListener() {
                    @Override
                    public void onRate(String value, surveyquestion question) {
                        lsquiestionid.add(question.getId());
                        lsanswer.add(value);
                        scount--;
                        generatesurveyquestion();
                    }
                });
            }
        } else if (scount == 0 && lsquiestionid.size() > 0){
            submitsurvey();
        }
    }

    void submitsurvey(){
        ctx.showLoadingDialog();
        // Sends the survey id together with the parallel question-id and answer lists.
        APIServices.generateService(ctx).submitsurvey(msurvey.getId(),  lsquiestionid, lsanswer, new Callback<nv>() {
            @Override
            public void success(nv response, Response response2) {
                ctx.dismisLoadingDialog();
                DialogUtil.createRatingResultDialog(ctx,"Terimakasih atas masukan anda.\nKami akan terus meningkatkan performa sesuai dengan yang anda harapkan");
                // Stores the "hassurvey" preference as true only after the server accepts the
                // answers.
                function.savePreverence(ctx,"hassurvey",true);
                FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(ctx);

                Bundle bundle = null;

                mFirebaseAnalytics.logEvent("Submit_Rating", bundle);
            }

            @Override
            public void failure(RetrofitError error) {
                ctx.dismisLoadingDialog();
                ctx.showMessage("Conection Break");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        imgnotif.setVisibility(View.GONE);
        imgsearch.setVisibility(View.GONE);
        tnotif.setVisibility(View.GONE);

        // Reloading on every resume refreshes the list after returning from a detail screen, for
        // example after a single notification was deleted there.
        loadNotif();
    }

    void loadNotif(){
        showLoadingDialog();
        // When a non-empty "uid" preference exists the token stays null. Otherwise the device's
        // Firebase instance token is sent with the request.
        String token = null;
        if (function.getPreverence(ctx,"uid") != null &&function.getPreverence(ctx,"uid").length()!=0){

        } else {
            token = FirebaseInstanceId.getInstance().getToken();
        }
        APIServices.generateService(ctx).getNotefication("1",token,new Callback<listdata<notification>>() {
            @Override
            public void success(listdata<notification> list, Response response) {
                dismisLoadingDialog();
                // A null response or null data leaves the current entries on screen.
                if (list == null || list.getData() == null){

                } else {
                    lsNotif.clear();
                    lsNotif.addAll(list.getData());
                    adp.notifyDataSetChanged();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // On failure only the loading dialog is closed, and the list keeps its previous
                // contents.
                dismisLoadingDialog();
            }
        });
    }
}
