/*
 * Receives Firebase Cloud Messaging messages and turns each data payload into a system
 * notification. onMessageReceived reads the optional image and click_action entries, downloads the
 * image, copies the whole payload into a HashMap and hands everything to showNotification.
 * showNotification builds a PendingIntent that opens HCIDLogin with the payload and action as
 * extras, creates the channel on Android O and later, posts the notification and plays the default
 * notification sound. A failed image download only drops the picture; the notification is still
 * shown.
 */
package com.app.aji.hcid.Utils

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.RingtoneManager
import android.os.Build
import android.support.v4.app.NotificationCompat
import android.util.Log

import com.app.aji.hcid.HCIDLogin
import com.app.aji.hcid.R
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import java.net.URL
import java.util.HashMap
import java.util.Random

class FirebaseMessageService : FirebaseMessagingService() {
    val TAG = "FirebaseMessagingService"

    @SuppressLint("LongLogTag")
    override fun onMessageReceived(remoteMessage: RemoteMessage) {

        Log.d(TAG, "Dikirim dari: " + remoteMessage.from)

        var image: String = ""
        // A missing image key becomes "", and URL("") then throws inside getBitmapfromUrl, which
        // returns null.
        image = remoteMessage.data.get("image") ?: ""

        // The download runs before the notification is built, so a slow image server delays the
        // notification.
        var imageBitmap = getBitmapfromUrl(image)

        var action: String = ""
        action = remoteMessage.data.get("click_action") ?: ""

        val mapData = HashMap<String, String>()


        if (remoteMessage.getData() != null) {

            // The entries are copied into a HashMap because putExtra accepts it as a Serializable,
            // which the plain Map from getData() is not typed as.
            for ((key, value) in remoteMessage.getData()) {
                mapData.put(key, value)
            }

            showNotification(
                remoteMessage.data.get("title"),
                remoteMessage.data.get("body"),
                imageBitmap,
                mapData,
                action
            )
        }

    }

    private fun showNotification(
        title: String?,
        body: String?,
        img: Bitmap?,
        mapData: HashMap<String, String>,
        action: String
    ) {

        val intent = Intent(this, HCIDLogin::class.java)
        intent.putExtra("data", mapData)
        intent.putExtra("notif_action", action)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        // A random request code keeps each PendingIntent distinct, so a new notification does not
        // reuse an older one's extras. FLAG_ONE_SHOT lets it fire once, and FLAG_IMMUTABLE is
        // required on Android 12 and later.
        val pendingIntent =
            PendingIntent.getActivity(this, Random().nextInt(), intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)
        val mNotificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Notification channels only exist from Android O on. Re-creating an existing channel
        // leaves its importance and other user-visible settings as they were.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val mChannel = NotificationChannel(
                "com.example.pushchannel",
                "Notification",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            mChannel.description = "HCID"
            mChannel.enableLights(true)
            mChannel.lightColor = Color.WHITE
            mChannel.vibrationPattern = longArrayOf(0, 1000, 500, 1000)
            mNotificationManager.createNotificationChannel(mChannel)
        }

        // This channel id must match the id used when the channel is created above, or the
        // notification is not shown on Android O and later.
        val notificationBuilder = NotificationCompat.Builder(this, "com.example.pushchannel")

        var defaultSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        notificationBuilder.setAutoCancel(true)
            .setDefaults(Notification.DEFAULT_ALL)
            .setWhen(System.currentTimeMillis())
            .setSmallIcon(R.drawable.logo)
            .setContentTitle(title)
            .setContentText(body)
            .setContentInfo("Info")
            .setSound(defaultSound)
            .setStyle(NotificationCompat.BigPictureStyle().bigPicture(img))
            .setColor(resources.getColor(R.color.colorPrimary))
            .setContentIntent(pendingIntent)

        // A random notification id keeps a new notification from replacing an earlier one on
        // screen.
        mNotificationManager.notify(Random().nextInt(), notificationBuilder.build())

        playSound()

    }

    /**
     * Opens a connection to the URL and decodes the response into a Bitmap, closing the stream
     * through use. It returns null if the URL is malformed, the connection fails, or the data is
     * not an image that BitmapFactory can decode.
     */
    fun getBitmapfromUrl(imageUrl: String): Bitmap? {
        try {
            val url = URL(imageUrl)
            val connection = url.openConnection()
            connection.setDoInput(true)
            connection.connect()
            val input = connection.inputStream
            val bitmap = input.use { BitmapFactory.decodeStream(it) }
            return bitmap

        } catch (e: Exception) {
            e.printStackTrace()

            return null

        }

    }

    /**
     * Plays the default notification sound directly. A null ringtone or a playback error is caught
     * and only logged, so sound problems never stop the notification.
     */
    private fun playSound() {
        try {
            val notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            val r = RingtoneManager.getRingtone(this, notification)
            r.play()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
