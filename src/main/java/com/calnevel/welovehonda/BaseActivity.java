/*
 * Shared base for the app's screens. On creation it locks portrait orientation, hides the soft
 * keyboard and stores itself in ctx, which every helper then uses as its Context. In onResume, a
 * layout with an imgmenu view gets a left sliding menu whose item clicks start other activities
 * and usually finish this one unless it is MainActivity. onResume also binds the notification and
 * search icons, and the notification badge is filled by an asynchronous Retrofit call that counts
 * unread items. Subclasses also get toast and dialog helpers, one reusable loading dialog, and
 * start and stop calls for the tracking service.
 */
package com.calnevel.welovehonda;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.iid.FirebaseInstanceId;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.calnevel.welovehonda.API.APIServices;
import com.calnevel.welovehonda.adapter.SlideMenuListAdapter;
import com.calnevel.welovehonda.data.listdata;
import com.calnevel.welovehonda.data.notification;
import com.calnevel.welovehonda.services.TrackingServices;
import com.calnevel.welovehonda.util.DialogUtil;
import com.calnevel.welovehonda.util.function;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class BaseActivity extends AppCompatActivity {
    /**
     * Set to this in onCreate; the helpers below read it, so they must not run before onCreate.
     */
    public BaseActivity ctx;
    /**
     * Holds the single loading dialog from showLoadingDialog so dismisLoadingDialog can close the
     * same instance.
     */
    public Dialog dialog;
    /**
     * Created on the first setupSlidingMenu call and kept for the activity's life; it stays null
     * on layouts without imgmenu, which is why onBackPressed checks it.
     */
    public SlidingMenu menu;

    /**
     * Menu labels; item clicks are matched back to these with equalsIgnoreCase, so the shown text
     * is also the dispatch key.
     */
    String HOME = "Home";
    String PROFIL= "Profil";
    String PRODUCTCAT="Produk Katalog";
    String DEALERLOC = "Lokasi Dealer";
    String TOURPLAN="Rencana Perjalanan";
    String RACING = "Racing";
    String SAVERIDE = "Safety Riding";
    String CS = "Hubungi Kami";
    /**
     * When true, onAttachedToWindow makes the status bar transparent; a subclass must set it false
     * before its window is attached to keep the default bars.
     */
    public boolean setsystembar = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        ctx = this;
    }

    /**
     * Shows a long toast and always returns null, so the Dialog return gives callers nothing to
     * dismiss.
     */
    public Dialog showMessage(String message) {
        Toast.makeText(ctx, message, Toast.LENGTH_LONG).show();
        return null;
    }

    public Dialog showMessageDialog(String message) {
        return DialogUtil.createAlertDialog(ctx,message,"OK");
    }

    /**
     * Shows the error string resource as a long toast and, like showMessage, returns null.
     */
    public Dialog showErrorConectionMessage(){
        Toast.makeText(ctx,ctx.getResources().getString(R.string.error),Toast.LENGTH_LONG).show();
        return null;
    }

    /**
     * A new ProgressDialog is made only when none exists or the last one is hidden, so repeated
     * calls while loading show one dialog; the last argument makes it cancelable by the user.
     */
    public void showLoadingDialog(){
        if(dialog==null ||!dialog.isShowing()) {
            dialog = ProgressDialog.show(ctx, "Loading", "Please Wait...", true, true);
        }
    }

    /**
     * Exceptions thrown by dismiss are caught and ignored.
     */
    public void dismisLoadingDialog(){
        if(dialog!=null && dialog.isShowing()){
            try{
                dialog.dismiss();
            }catch (Exception e){

            }
        }
    }

    /**
     * Runs once the window exists, which the window flags and system UI changes below need.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if(setsystembar) {
            setupTransparentSystemBarsForLmp();
        }
    }

    public static boolean isLmpOrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
    /**
     * Lets content draw under the status bar and makes that bar transparent. The flag and the
     * colour method are reached by reflection, and any exception is swallowed, leaving the default
     * bars.
     */
    private void setupTransparentSystemBarsForLmp() {
        if (isLmpOrAbove()) {
            try {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

                // The flag is a static field, hence getInt(null).
                Field field = WindowManager.LayoutParams.class.getField("FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS");
                getWindow().addFlags(field.getInt(null));

                Method window_setStatusBarColorMethod = Window.class.getDeclaredMethod("setStatusBarColor",
                        new Class[]{Integer.TYPE});
                Method window_setNavigationBarColorMethod = Window.class.getDeclaredMethod("setNavigationBarColor",
                        new Class[]{Integer.TYPE});


                    window_setStatusBarColorMethod.invoke(getWindow(), Color.TRANSPARENT);

            } catch (Exception e) {

            }
        }
    }

    /**
     * Both overloads log at error level under the tag "Log".
     */
    public void log(String s){
        Log.e("Log",s);
    }
    public void log(int s){
        Log.e("Log",String.valueOf(s));
    }


    /**
     * Builds the SlidingMenu only on the first call; later calls, such as each onResume, just
     * rebuild the item list and adapter so the Logout entry follows the current login state.
     */
    public void setupSlidingMenu(){
        if (menu == null) {
        menu = new SlidingMenu(this);
        menu.setMode(SlidingMenu.LEFT);
        menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
        menu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT, true);
        menu.setMenu(R.layout.slide_menu);
        menu.setFadeDegree(0.35f);
        // Example: on a 1080 px wide display the panel is 1080*3/4 = 810 px; multiplying before
        // dividing keeps integer precision.
        int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        menu.setBehindWidth(screenWidth*3/4);
        menu.setShadowWidth(35);
        }

        // ls is a field that persists across calls, so without clearing it every resume would
        // append the items again.
        ls.clear();
        ls.add(HOME);
        ls.add(PRODUCTCAT);
        ls.add(DEALERLOC);
         ls.add(RACING);
         ls.add(SAVERIDE);
         ls.add(CS);
        // Logout is added only for a logged-in user, as the last item.
        if (function.isLogin(ctx)){ls.add("Logout");}

        final SlideMenuListAdapter adapter = new SlideMenuListAdapter(this,
                android.R.layout.simple_list_item_1, ls);

        final ListView list = (ListView) menu.findViewById(R.id.ListView);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The menu is closed before any navigation happens.
                menu.toggle();

                // Each branch compares the clicked label, not its position, so reordering ls does
                // not change where an item leads.
                if(ls.get(position).equalsIgnoreCase(PROFIL)){
                    if (function.isLogin(ctx)) {
                        Intent i = new Intent(ctx, ProfileActivity.class);
                        // FLAG_ACTIVITY_CLEAR_TOP reuses an instance of the target already in the
                        // task and removes the activities above it.
                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(i);
                        finishIfNotMain();
                    } else {
                        // For a guest, a yes/no dialog picks the login screen: yes opens
                        // LoginComunityActivity, no opens LoginActivity; either way this activity
                        // then finishes unless it is MainActivity.
                        DialogUtil.createLoginChooserDialog(ctx, "Apakah anda termasuk Komunitas Honda?", new DialogUtil.yesnointerface() {
                            @Override
                            public void onchoose(boolean chooce) {
                                if (chooce) {
                                    Intent i = new Intent(ctx,LoginComunityActivity.class);
                                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(i);
                                } else {
                                    Intent i = new Intent(ctx, LoginActivity.class);
                                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(i);
                                }finishIfNotMain();
                            }
                        });
                    }

                }else if(ls.get(position).equalsIgnoreCase(HOME)){
                    try {
                        // The cast throws ClassCastException when this is not MainActivity, so the
                        // catch restarts MainActivity and finishes; on MainActivity the cast
                        // succeeds, m is non-null and nothing happens.
                        MainActivity m = (MainActivity) ctx;
                        if(m==null){
                            Intent i = new Intent(ctx,MainActivity.class);
                            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(i);
                            finish();
                        }
                    }catch (Exception e){
                        Intent i = new Intent(ctx,MainActivity.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(i);
                        finish();
                    }
                }else if(ls.get(position).equalsIgnoreCase(PRODUCTCAT)){
                    Intent i  =new Intent(ctx,ProductClassActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                    finishIfNotMain();
                }else if(ls.get(position).equalsIgnoreCase(DEALERLOC)){
                    Intent i  =new Intent(ctx,DealerChooserActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                    finishIfNotMain();
                }else if(ls.get(position).equalsIgnoreCase(TOURPLAN)){
                    // A non-empty tripid preference opens TripActivity; otherwise
                    // TourPlanStartActivity opens.
                    String tripid = function.getPreverence(ctx,"tripid");
                    if(tripid.length()>0){
                        Intent i  =new Intent(ctx,TripActivity.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(i);
                    }else {
                        Intent i  =new Intent(ctx,TourPlanStartActivity.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(i);
                    }
                    finishIfNotMain();
                }else if(ls.get(position).equalsIgnoreCase(RACING)){
                    Intent i  =new Intent(ctx,RacingActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                    finishIfNotMain();
                }else if(ls.get(position).equalsIgnoreCase(SAVERIDE)){
                    Intent i  =new Intent(ctx,SafetyRidingActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                    finishIfNotMain();
                }else if(ls.get(position).equalsIgnoreCase(CS)){
                    Intent i  =new Intent(ctx,ContactUsActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                    finishIfNotMain();
                } else if (position == 888888888) {
                    if (function.isLogin(ctx)) {
                        Intent i = new Intent(ctx, ActivityActivity.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(i);
                        finishIfNotMain();
                    } else {
                        DialogUtil.createLoginChooserDialog(ctx, "Apakah anda termasuk Komunitas Honda?", new DialogUtil.yesnointerface() {
                            @Override
                            public void onchoose(boolean chooce) {
                                if (chooce) {
                                    Intent i = new Intent(ctx,LoginComunityActivity.class);
                                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(i);
                                } else {
                                    Intent i = new Intent(ctx, LoginActivity.class);
                                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(i);
                                }finishIfNotMain();
                            }
                        });
                    }
                }  else if (ls.get(position).equalsIgnoreCase("Logout")) {
                    // function.doLogout runs first, then MainActivity is started; unlike the other
                    // entries, this activity finishes unconditionally.
                    function.doLogout(ctx);
                    Intent i = new Intent(ctx,MainActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                    finish();
                }
            }
        });

    }

    // Finishes this activity unless it is the MainActivity
    void finishIfNotMain(){
        // Same cast test as the Home item: a ClassCastException leaves main false, so any activity
        // other than MainActivity finishes.
        boolean main = false;
        try {
            MainActivity m = (MainActivity) ctx;
            if(m==null){
            }else {
                main = true;
            }
        }catch (Exception e){
        }
        if(!main){
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only layouts that contain imgmenu get the sliding menu and visible notification and
        // search icons.
        ImageView imgmenu = (ImageView) ctx.findViewById(R.id.imgmenu);
        if(imgmenu!=null){

            setupSlidingMenu();
            imgmenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    menu.toggle();
                }
            });
            imgmenu.setImageResource(R.drawable.button_menu_sidebar);
            if (ctx.findViewById(R.id.imgnotif)!=null){
                ctx.findViewById(R.id.imgnotif).setVisibility(View.VISIBLE);
            }
            if (ctx.findViewById(R.id.imgsearch)!=null){
                ctx.findViewById(R.id.imgsearch).setVisibility(View.VISIBLE);
            }
            if (ctx.findViewById(R.id.imgsearch)!=null){
                ctx.findViewById(R.id.imgsearch).setVisibility(View.VISIBLE);
            }
        }
        // Exceptions from the notification and search setup are swallowed so they cannot abort
        // onResume.
        try{
            initiateNotif();
            initiateSearch();
        }catch (Exception e){

        }
    }

    /**
     * Binds the search icon only when the current layout has one.
     */
    public void initiateSearch(){
        ImageView imgsearch = (ImageView) ctx.findViewById(R.id.imgsearch);
        if(imgsearch!=null){
            imgsearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(ctx,SearchActivity.class);
                    startActivity(i);
                }
            });
        }
    }

    /**
     * Binds the notification icon and, while it is not GONE, refreshes the unread badge tnotif
     * from the server.
     */
    public void initiateNotif(){
        final ImageView imgnotif =(ImageView) ctx.findViewById(R.id.imgnotif);
        if(imgnotif!=null){
            imgnotif.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Same cast test as finishIfNotMain: a tap while already on
                        // NotificationActivity starts nothing.
                        NotificationActivity m = (NotificationActivity) ctx;
                        if(m==null){
                            startActivity(new Intent(ctx,NotificationActivity.class));
                        }
                    }catch (Exception e){
                        startActivity(new Intent(ctx,NotificationActivity.class));
                    }

                }
            });
            if(imgnotif.getVisibility()!=View.GONE) {
                final TextView t = (TextView) ctx.findViewById(R.id.tnotif);
                if (t!= null) {
                    // The badge is hidden before the request, so it only reappears when the
                    // response reports unread items.
                    t.setVisibility(View.GONE);
                    String userid = null;
                    // Without a stored uid, the Firebase instance token is sent as the user id;
                    // with a uid, userid stays null.
                    if(function.getPreverence(ctx,"uid")==null||function.getPreverence(ctx,"uid").length()==0){
                        userid = FirebaseInstanceId.getInstance().getToken();
                    }
                    Log.e("DEVICEID",String.valueOf(userid));
                    APIServices.generateService(ctx).getNotefication("1", userid, new Callback<listdata<notification>>() {
                        @Override
                        public void success(listdata<notification> l, Response response) {
                            if (l != null && l.getData() != null) {
                                // Counts items whose is_read is anything other than "1"
                                // (case-insensitive); e.g. flags "1", "0", "0" give a badge of 2.
                                int unreadnotif = 0;
                                for (notification n : l.getData()) {
                                    if (!n.getIs_read().equalsIgnoreCase("1")) {
                                        unreadnotif += 1;
                                    }
                                }
                                // Shown only for a positive count and only if the icon is still
                                // not GONE when the response arrives.
                                if (unreadnotif > 0 && imgnotif.getVisibility() != View.GONE) {
                                    t.setText(String.valueOf(unreadnotif));
                                    t.setVisibility(View.VISIBLE);
                                }

                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            t.setVisibility(View.GONE);
                        }
                    });
                }
            }
        }
    }

    /**
     * Returns the fcmid preference as stored by other code.
     */
    public String getFCMID(){
        return function.getPreverence(ctx,"fcmid");
    }

    /**
     * Starts TrackingServices with START_PLAY set to true; stopTripServices stops it by class.
     */
    public void startTripServices(){
        Intent intent = new Intent(ctx, TrackingServices.class);
        intent.putExtra(TrackingServices.START_PLAY,true);
        startService(intent);
    }

    public void stopTripServices(){
        stopService(new Intent(ctx, TrackingServices.class));
    }

    /**
     * Labels behind the menu adapter; the click listener reads the same list by position.
     */
    List<String> ls = new ArrayList<String>();

    /**
     * Back first closes an open sliding menu; only when it is closed or was never built does the
     * normal back run. Exceptions are swallowed.
     */
    @Override
    public void onBackPressed() {
        try {
            if (menu!=null && menu.isMenuShowing()) {
                menu.toggle();
            } else {
                super.onBackPressed();
            }
        }catch (Exception e){}
    }

    /**
     * Returns the telephony device id, or the empty string when getDeviceId throws, such as a
     * SecurityException without the phone-state permission.
     */
    public String getDeviceID(){
        String s="";
        TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        try {
            s =tm.getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }
}
