/*
 * Base for the tour-plan screens, which share a six-tab bottom bar where each tab, llbar1 to
 * llbar6, maps to one screen. A subclass sets a layout containing the bar views, tactionbartitle
 * and imgmenu, then calls init with its own tab number. init sets the title, builds the sliding
 * menu, binds each tab and finally highlights the current one through setSellected. Tapping
 * another tab starts its activity and finishes this one, tapping the current tab does nothing, and
 * tab 5 first requires a login.
 */
package com.calnevel.welovehonda;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnevel.welovehonda.util.DialogUtil;
import com.calnevel.welovehonda.util.function;

public class BaseTourPlanActivity extends BaseActivity {
    /**
     * Tab containers that take the clicks; the img and t fields are each tab's icon and label.
     */
    LinearLayout llbar1,llbar2,llbar3,llbar4,llbar5,llbar6;
    public ImageView img1,img2,img3,img4,img5,img6;
    public TextView t1,t2,t3,t4,t5,t6;
    /**
     * Number from 1 to 6 of the current tab; every tab listener compares against it to ignore taps
     * on the current tab.
     */
    public int sellected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Must run after setContentView, since every view looked up here is used directly; a missing
     * view throws a NullPointerException when its title or listener is set.
     */
    public void init(int sellected){
        TextView ttitle = (TextView) findViewById(R.id.tactionbartitle);
        ImageView imgmenu = (ImageView) findViewById(R.id.imgmenu);

        ttitle.setText("Rencana Perjalanan");
        // The sliding menu is built here as well; BaseActivity.onResume calls setupSlidingMenu
        // again when imgmenu exists, which then only refreshes the items.
        setupSlidingMenu();
        imgmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menu.toggle();
            }
        });

        img1 = (ImageView) findViewById(R.id.imgbar1);
        img2 = (ImageView) findViewById(R.id.imgbar2);
        img3 = (ImageView) findViewById(R.id.imgbar3);
        img4 = (ImageView) findViewById(R.id.imgbar4);
        img5 = (ImageView) findViewById(R.id.imgbar5);
        img6 = (ImageView) findViewById(R.id.imgbar6);
        t1 = (TextView) findViewById(R.id.tbar1);
        t2 = (TextView) findViewById(R.id.tbar2);
        t3 = (TextView) findViewById(R.id.tbar3);
        t4 = (TextView) findViewById(R.id.tbar4);
        t5 = (TextView) findViewById(R.id.tbar5);
        t6 = (TextView) findViewById(R.id.tbar6);

        llbar1 = (LinearLayout) findViewById(R.id.llbar1);
        llbar2 = (LinearLayout) findViewById(R.id.llbar2);
        llbar3 = (LinearLayout) findViewById(R.id.llbar3);
        llbar4 = (LinearLayout) findViewById(R.id.llbar4);
        llbar5 = (LinearLayout) findViewById(R.id.llbar5);
        llbar6 = (LinearLayout) findViewById(R.id.llbar6);

        llbar1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tab starts its screen without flags and finishes this one, so switching
                // tabs replaces the screen instead of stacking it.
                if (BaseTourPlanActivity.this.sellected != 1) {
                    Intent i = new Intent(ctx, TourPlanStartActivity.class);
                    startActivity(i);
                    finish();
                }
            }
        });

        llbar2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseTourPlanActivity.this.sellected != 2) {
                    Intent i = new Intent(ctx, TourPlanHotelActivity.class);
                    startActivity(i);
                    finish();
                }
            }
        });
        llbar3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(BaseTourPlanActivity.this.sellected!=3){
                    Intent i = new Intent(ctx,TourPlanRestoActivity.class);
                    startActivity(i);
                    finish();
                }
            }
        });

        llbar4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(BaseTourPlanActivity.this.sellected!=4){
                    Intent i = new Intent(ctx,TourPlanSPBUActivity.class);
                    startActivity(i);
                    finish();
                }
            }
        });

        llbar5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(BaseTourPlanActivity.this.sellected!=5){
                    // For a guest, tab 5 shows an alert; the community login screen opens once
                    // that alert is dismissed, and this screen stays open.
                    if(!function.isLogin(ctx)){
                        DialogUtil.createAlertDialog(ctx,"Silahkan login terlebih dahulu untuk menggunakan fitur ini","Log In")
                                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        startActivity(new Intent(ctx,LoginComunityActivity.class));
                                    }
                                });
                    }else {
                        Intent i = new Intent(ctx, TourPlanHistoryActivity.class);
                        startActivity(i);
                        finish();
                    }
                }
            }
        });

        llbar6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(BaseTourPlanActivity.this.sellected!=6){
                    Intent i = new Intent(ctx,TourPlanTopUserActivity.class);
                    startActivity(i);
                    finish();
                }
            }
        });

        // Highlighting runs last so the icon and label fields it changes are already bound.
        setSellected(sellected);
    }

    /**
     * Changes only the chosen tab; other tabs keep their current look. A value outside 1 to 6 is
     * stored but changes no view, and with it every tab click navigates.
     */
    public void setSellected(int sellected){
        this.sellected = sellected;
        switch (sellected){
            case 1:
                img1.setImageResource(R.drawable.button_perjalanan);
                t1.setTextColor(Color.WHITE);
                break;
            case 2:
                img2.setImageResource(R.drawable.button_hotel);
                t2.setTextColor(Color.WHITE);
                break;
            case 3:
                img3.setImageResource(R.drawable.button_resto);
                t3.setTextColor(Color.WHITE);
                break;
            case 4:
                img4.setImageResource(R.drawable.button_spbu);
                t4.setTextColor(Color.WHITE);
                break;
            case 5:
                img5.setImageResource(R.drawable.button_history);
                t5.setTextColor(Color.WHITE);
                break;
            case 6:
                img6.setImageResource(R.drawable.button_top_user);
                t6.setTextColor(Color.WHITE);
                break;
        }
    }
}
