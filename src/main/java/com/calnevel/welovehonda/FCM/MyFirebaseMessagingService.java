/*
 * Turns incoming push messages into one system notification that opens MainActivity when tapped.
 * onMessageReceived reads the JSON string stored under the data key "etc", parses it with Gson
 * into fcmdata, and passes the parsed title to the one-argument sendNotification. That overload
 * delegates with a null title, so the default "WeloveHonda" title is used. The two-argument
 * overload builds the tap intent, registers the notification channel on Android O and later, and
 * posts the notification under a fixed id.
 */
package com.calnevel.welovehonda.FCM;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.calnevel.welovehonda.MainActivity;
import com.calnevel.welovehonda.R;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        //Calling method to generate notification
        if (remoteMessage.getData().size() > 0){
            String rdata = remoteMessage.getData().get("etc");

            if (rdata != null && rdata.length() > 0){
                // Malformed JSON throws JsonSyntaxException, which is printed and swallowed, so a
                // bad payload posts nothing.
                try{
                    fcmdata data = (new Gson()).fromJson(rdata,fcmdata.class);
                    // Gson returns null when the payload is the JSON literal null, so this check
                    // keeps getTitle from being called on null.
                    if (data != null){
                        sendNotification(data.getTitle());
                    }
                }catch(JsonSyntaxException e){
                    e.printStackTrace();
                }
            }else{
                // This branch runs when "etc" is missing or empty, so the logged value is null or
                // an empty string.
                Log.e("NOTIF","Json unparse:"+remoteMessage.getData().get("etc"));
            }
        }
    }
    //This method is only generating push notification

    private void sendNotification(String messageBody) {
        sendNotification(messageBody,null);
    }

    private void sendNotification(String messageBody,String Title) {

        String dvcTitle;
        Intent intent = new Intent(this, MainActivity.class);
        // REORDER_TO_FRONT brings an already running MainActivity to the front instead of stacking
        // a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // The boolean extra "notif" marks the launch as coming from a notification tap.
        intent.putExtra("notif",true);
        // FLAG_ONE_SHOT lets the pending intent fire only once. FLAG_IMMUTABLE is required when
        // targeting Android 12 and later.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        if(Title == null ) {
            dvcTitle = "WeloveHonda";
        } else {
            dvcTitle = Title;
        }

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        Notification.Builder builder = new Notification.Builder(this)
                .setContentIntent(pendingIntent)
                .setContentTitle(dvcTitle)
                .setContentText(Html.fromHtml(messageBody))
                .setSmallIcon(R.drawable.icon_apps);


        // Channels are mandatory from Android O. Creating a channel with an existing id does not
        // duplicate it; it only updates its name, here the current title.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = getString(R.string.default_notification_channel_id);
            NotificationChannel channel = new NotificationChannel(channelId,dvcTitle,NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription("");
            notificationManager.createNotificationChannel(channel);
            builder.setChannelId(channelId);
        }

        Notification notification = builder.build();
        // AUTO_CANCEL removes the notification from the shade once the user taps it.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;


        // The id is always 1, so each new message replaces the previous notification instead of
        // adding another.
        notificationManager.notify(1, notification);
    }

}
